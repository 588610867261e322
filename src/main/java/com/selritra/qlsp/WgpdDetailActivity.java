/*
 * Shows two people's name analyses side by side and a compatibility score derived from them, and
 * sets up the Umeng share panel to post that result. onCreate reads both names and their flags
 * from the launching Intent, binds every view, configures the share service with generic text, and
 * then calls init. init runs XmpdService.xmcsBase once per name, renders the results, scores the
 * pair and replaces the share text. The share controller is shared state: onCreate gives it its
 * platforms and first text, and init overwrites that text. init needs the views bound in onCreate,
 * so it must run after them.
 */
package com.selritra.qlsp;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selritra.qlsp.model.HanZi;
import com.selritra.qlsp.utils.DensityUtil;
import com.selritra.qlsp.utils.Function;
import com.selritra.qlsp.utils.Logs;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.RequestType;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.UMWXHandler;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.QZoneSsoHandler;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.sso.TencentWBSsoHandler;

import java.util.HashMap;

/**
 * 描述：姓名五格配对 详情页面
 *
 * @ClassName WgpdDetailActivity
 */
public class WgpdDetailActivity extends Activity {

    String name1;   //姓名1 -主
    int sex1;       //性别1
    /**
     * Read from the "fx1" extra, default false, and passed unchanged as the second argument of
     * XmpdService.xmcsBase together with name1; fx2 does the same for name2.
     */
    boolean fx1;
    String name2;   //姓名2 -副
    int sex2;       //性别2
    boolean fx2;

    /**
     * init only appends one row per character to these containers and never clears existing
     * children.
     */
    LinearLayout lyt_name1;     //姓名排列区域1
    LinearLayout lyt_name2;     //姓名排列区域2

    TextView txt_msg1;      //基本信息1
    TextView txt_msg2;      //基本信息2

    TextView txt_content1;  //主要内容1
    TextView txt_content2;  //主要内容2

    ImageButton btn_back;   //返回按钮
    ImageButton btn_share;  //分享按钮

    /**
     * Each grid line reads "label->value(wx)->(jx)", built from three map keys per grid, such as
     * tiange, tgwx and tgjx.
     */
    TextView txt_tiange1;   //天格简述1
    TextView txt_renge1;    //人格简述1
    TextView txt_dige1;     //地格简述1
    TextView txt_waige1;    //外格简述1
    TextView txt_zongge1;   //总格简述1

    TextView txt_tiange2;   //天格简述2
    TextView txt_renge2;    //人格简述2
    TextView txt_dige2;     //地格简述2
    TextView txt_waige2;    //外格简述2
    TextView txt_zongge2;   //总格简述2

    /**
     * Holds "姓名缘份指数：" followed by the rounded score computed at the end of init.
     */
    TextView txt_yfzs;      //缘分指数
    TextView yfzs_msg;      //缘分指数解释

    // 友盟分享
    final UMSocialService mController = UMServiceFactory.getUMSocialService("com.umeng.share", RequestType.SOCIAL);
    /**
     * Empty until onCreate reads R.string.app_name; it is used in both share texts and as the
     * WeChat and circle titles.
     */
    String appName = "";       //应用程序名称
    /**
     * Embedded in the share text and passed as the target link to the WeChat, WeChat circle and QQ
     * handlers.
     */
    String contentUrl = " http://www.share.example ";    //分享链接

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_wgpddetail);

        // A missing sex1 extra defaults to 1, shown as 男, and a missing sex2 defaults to 0, shown
        // as 女; any value other than 1 is shown as 女.
        name1 = getIntent().getStringExtra("name1");
        sex1 = getIntent().getIntExtra("sex1", 1);
        fx1 = getIntent().getBooleanExtra("fx1",false);
        name2 = getIntent().getStringExtra("name2");
        sex2 = getIntent().getIntExtra("sex2", 0);
        fx2 = getIntent().getBooleanExtra("fx2",false);

        lyt_name1 = (LinearLayout) findViewById(R.id.a_wgpddetail_lyt_names1);
        lyt_name2 = (LinearLayout) findViewById(R.id.a_wgpddetail_lyt_names2);

        txt_msg1 = (TextView) findViewById(R.id.a_wgpddetail_txt_msg1);
        txt_msg2 = (TextView) findViewById(R.id.a_wgpddetail_txt_msg2);

        txt_content1 = (TextView) findViewById(R.id.a_wgpddetail_txt_content1);
        txt_content2 = (TextView) findViewById(R.id.a_wgpddetail_txt_content2);

        btn_back = (ImageButton) findViewById(R.id.a_wgpddetail_btn_back);
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing the activity is the only action the back button takes.
                finish();
            }
        });

        btn_share = (ImageButton) findViewById(R.id.a_wgpddetail_btn_share);
        // Read before the share text is composed below, since that text and the WeChat titles
        // start with the app name.
        appName = getResources().getString(R.string.app_name);

        // 设置分享内容
        mController.getConfig().removePlatform( SHARE_MEDIA.EMAIL,SHARE_MEDIA.DOUBAN);
        // EMAIL and DOUBAN are removed from the panel and the four remaining named platforms are
        // listed first, in this order.
        mController.getConfig().setPlatformOrder( SHARE_MEDIA.WEIXIN, SHARE_MEDIA.TENCENT, SHARE_MEDIA.SINA, SHARE_MEDIA.QZONE );
        // This generic text is a placeholder until init finishes, when it is replaced with text
        // that includes both names and the score.
        mController.setShareContent( appName + "是提供星座对对配，姓名配对，姓名五格配对，生肖配对，血型配对，QQ号码缘分测试等，供广大周易爱好者参阅。由示例网(" + contentUrl + ")提供" );
        mController.setShareMedia(new UMImage(this, R.drawable.ic_launcher));

        // The same app ID is passed to both the WeChat friend handler and the WeChat circle
        // handler.
        String appID = "YOUR_WX_APP_ID";
        // 添加微信平台
        UMWXHandler wxHandler = mController.getConfig().supportWXPlatform(this, appID, contentUrl );
        wxHandler.setWXTitle(appName);
        // 支持微信朋友圈
        UMWXHandler circleHandler = mController.getConfig().supportWXCirclePlatform(this, appID, contentUrl);
        circleHandler.setCircleTitle(appName);

        // QQ及QQ空间
        mController.getConfig().supportQQPlatform(this, contentUrl);
        // QZone, Sina and Tencent Weibo each get a single sign-on handler registered on the same
        // config.
        mController.getConfig().setSsoHandler(new QZoneSsoHandler(this));

        //新浪微博
        mController.getConfig().setSsoHandler(new SinaSsoHandler());

        //腾讯微博
        mController.getConfig().setSsoHandler(new TencentWBSsoHandler());

        // The panel posts whatever content was set last, and init runs synchronously at the end of
        // onCreate, so a tap sends the score text.
        btn_share.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // 弹出分享窗口
                mController.openShare(WgpdDetailActivity.this, false);
            }
        });

        //---------------------------------------------------
        txt_tiange1 = (TextView) findViewById(R.id.a_wgpddetail_txt_tg1);
        txt_renge1 = (TextView) findViewById(R.id.a_wgpddetail_txt_rg1);
        txt_dige1 = (TextView) findViewById(R.id.a_wgpddetail_txt_dg1);
        txt_waige1 = (TextView) findViewById(R.id.a_wgpddetail_txt_wg1);
        txt_zongge1 = (TextView) findViewById(R.id.a_wgpddetail_txt_zg1);

        txt_tiange2 = (TextView) findViewById(R.id.a_wgpddetail_txt_tg2);
        txt_renge2 = (TextView) findViewById(R.id.a_wgpddetail_txt_rg2);
        txt_dige2 = (TextView) findViewById(R.id.a_wgpddetail_txt_dg2);
        txt_waige2 = (TextView) findViewById(R.id.a_wgpddetail_txt_wg2);
        txt_zongge2 = (TextView) findViewById(R.id.a_wgpddetail_txt_zg2);

        txt_yfzs = (TextView) findViewById(R.id.a_wgpddetail_txt_yfzs);
        yfzs_msg = (TextView) findViewById(R.id.a_wgpddetail_txt_yfzs_msg);

        // Called last because init writes to every view field bound above; calling it earlier
        // would dereference null fields.
        init();
    }

    /**
     * Fills the screen from two xmcsBase result maps and scores them, reading keys "hanzi"
     * (HanZi[]), five grid values with their wx and jx labels, and "gxfx". A missing "hanzi" or
     * "gxfx" key causes a NullPointerException here; other missing keys just print "null".
     */
    void init() {
        Logs.e("name1=" + name1);
        HashMap<String, Object> map1 = XmpdService.xmcsBase(name1, fx1);
        HashMap<String, Object> map2 = XmpdService.xmcsBase(name2, fx2);

        //////////打印显示 主要内容///////////////////
        HanZi[] hanZis1 = (HanZi[]) map1.get("hanzi");
        // A 3dp padding is converted to pixels so the cells keep the same spacing at every screen
        // density.
        int pjz = DensityUtil.dip2px(this, 3);
        int yanseM = getResources().getColor(R.color.content_msg);
        // TextView.setTextSize(float) takes scaled pixels, so 16 follows the user's font-size
        // setting.
        float ziwz = 16;        //字体大小

        //打印名称1
        txt_msg1.setText("姓名：" + name1 + " 性别：" + ((sex1==1)?"男":"女") + " ");
        // Each character becomes one horizontal row of five cells: jt in red, then ht, py, bh and
        // wx in the content colour.
        for (HanZi hz : hanZis1) {
            LinearLayout zlyt = new LinearLayout(WgpdDetailActivity.this);
            // All five cells share this params object: each has a base width of 50 px and weight
            // 1, so the spare width is split evenly and the cells come out equal.
            LinearLayout.LayoutParams lpzz = new LinearLayout.LayoutParams(50, LinearLayout.LayoutParams.WRAP_CONTENT);
            lpzz.weight = 1;

            TextView txt1 = new TextView(WgpdDetailActivity.this);
            txt1.setGravity(Gravity.CENTER);
            txt1.setTextColor(Color.RED);   // 设置成红色
            txt1.setTextSize(ziwz);
            txt1.setPadding(pjz, pjz, pjz, pjz);
            txt1.setText(hz.getJt());
            txt1.setLayoutParams(lpzz);
            zlyt.addView(txt1);

            TextView txt2 = new TextView(WgpdDetailActivity.this);
            txt2.setGravity(Gravity.CENTER);
            txt2.setTextColor(yanseM);
            txt2.setTextSize(ziwz);
            txt2.setPadding(pjz, pjz, pjz, pjz);
            txt2.setText(hz.getHt());
            txt2.setLayoutParams(lpzz);
            zlyt.addView(txt2);

            TextView txt3 = new TextView(WgpdDetailActivity.this);
            txt3.setGravity(Gravity.CENTER);
            txt3.setTextColor(yanseM);
            txt3.setTextSize(ziwz);
            txt3.setPadding(pjz, pjz, pjz, pjz);
            txt3.setText(hz.getPy());
            txt3.setLayoutParams(lpzz);
            zlyt.addView(txt3);

            TextView txt4 = new TextView(WgpdDetailActivity.this);
            txt4.setGravity(Gravity.CENTER);
            txt4.setTextColor(yanseM);
            txt4.setTextSize(ziwz);
            txt4.setPadding(pjz, pjz, pjz, pjz);
            // bh is concatenated with "" to turn the number into text, because setText with an int
            // would look it up as a resource ID.
            txt4.setText(hz.getBh() + "");
            txt4.setLayoutParams(lpzz);
            zlyt.addView(txt4);

            TextView txt5 = new TextView(WgpdDetailActivity.this);
            txt5.setGravity(Gravity.CENTER);
            txt5.setTextColor(yanseM);
            txt5.setTextSize(ziwz);
            txt5.setPadding(pjz, pjz, pjz, pjz);
            txt5.setText(hz.getWx());
            txt5.setLayoutParams(lpzz);
            zlyt.addView(txt5);

            // The row fills the parent's width, which gives the weighted cells spare width to
            // share.
            LinearLayout.LayoutParams mlpzz = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            zlyt.setLayoutParams(mlpzz);
            lyt_name1.addView(zlyt);
        }
        // Values are joined by string concatenation; with tiange 12, tgwx X and tgjx Y the line
        // reads "天格->12(X)->(Y)".
        txt_tiange1.setText("天格->" + map1.get("tiange") + "(" + map1.get("tgwx") + ")->(" + map1.get("tgjx") + ")");
        txt_renge1.setText("人格->" + map1.get("renge") + "(" + map1.get("rgwx") + ")->(" + map1.get("rgjx") + ")");
        txt_dige1.setText("地格->" + map1.get("dige") + "(" + map1.get("dgwx") + ")->(" + map1.get("dgjx") + ")");
        txt_waige1.setText("外格->" + map1.get("waige") + "(" + map1.get("wgwx") + ")->(" + map1.get("wgjx") + ")");
        txt_zongge1.setText("总格->" + map1.get("zongge") + "(" + map1.get("zgwx") + ")->(" + map1.get("zgjx") + ")");
        txt_content1.setText(map1.get("gxfx").toString());

        //打印名称2
        txt_msg2.setText("姓名：" + name2 + " 性别：" + ((sex2==1)?"男":"女") + " ");
        // Name two is built exactly like name one, but from map2 into lyt_name2 and the *2 views.
        HanZi[] hanZis2 = (HanZi[]) map2.get("hanzi");
        for (HanZi hz : hanZis2) {
            LinearLayout zlyt = new LinearLayout(WgpdDetailActivity.this);
            LinearLayout.LayoutParams lpzz = new LinearLayout.LayoutParams(50, LinearLayout.LayoutParams.WRAP_CONTENT);
            lpzz.weight = 1;

            TextView txt1 = new TextView(WgpdDetailActivity.this);
            txt1.setGravity(Gravity.CENTER);
            txt1.setTextColor(Color.RED);   // 设置成红色
            txt1.setTextSize(ziwz);
            txt1.setPadding(pjz, pjz, pjz, pjz);
            txt1.setText(hz.getJt());
            txt1.setLayoutParams(lpzz);
            zlyt.addView(txt1);

            TextView txt2 = new TextView(WgpdDetailActivity.this);
            txt2.setGravity(Gravity.CENTER);
            txt2.setTextColor(yanseM);
            txt2.setTextSize(ziwz);
            txt2.setPadding(pjz, pjz, pjz, pjz);
            txt2.setText(hz.getHt());
            txt2.setLayoutParams(lpzz);
            zlyt.addView(txt2);

            TextView txt3 = new TextView(WgpdDetailActivity.this);
            txt3.setGravity(Gravity.CENTER);
            txt3.setTextColor(yanseM);
            txt3.setTextSize(ziwz);
            txt3.setPadding(pjz, pjz, pjz, pjz);
            txt3.setText(hz.getPy());
            txt3.setLayoutParams(lpzz);
            zlyt.addView(txt3);

            TextView txt4 = new TextView(WgpdDetailActivity.this);
            txt4.setGravity(Gravity.CENTER);
            txt4.setTextColor(yanseM);
            txt4.setTextSize(ziwz);
            txt4.setPadding(pjz, pjz, pjz, pjz);
            txt4.setText(hz.getBh() + "");
            txt4.setLayoutParams(lpzz);
            zlyt.addView(txt4);

            TextView txt5 = new TextView(WgpdDetailActivity.this);
            txt5.setGravity(Gravity.CENTER);
            txt5.setTextColor(yanseM);
            txt5.setTextSize(ziwz);
            txt5.setPadding(pjz, pjz, pjz, pjz);
            txt5.setText(hz.getWx());
            txt5.setLayoutParams(lpzz);
            zlyt.addView(txt5);

            LinearLayout.LayoutParams mlpzz = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            zlyt.setLayoutParams(mlpzz);
            lyt_name2.addView(zlyt);
        }
        txt_tiange2.setText("天格->" + map2.get("tiange") + "(" + map2.get("tgwx") + ")->(" + map2.get("tgjx") + ")");
        txt_renge2.setText("人格->" + map2.get("renge") + "(" + map2.get("rgwx") + ")->(" + map2.get("rgjx") + ")");
        txt_dige2.setText("地格->" + map2.get("dige") + "(" + map2.get("dgwx") + ")->(" + map2.get("dgjx") + ")");
        txt_waige2.setText("外格->" + map2.get("waige") + "(" + map2.get("wgwx") + ")->(" + map2.get("wgjx") + ")");
        txt_zongge2.setText("总格->" + map2.get("zongge") + "(" + map2.get("zgwx") + ")->(" + map2.get("zgjx") + ")");
        txt_content2.setText(map2.get("gxfx").toString());

        //来计算配对结果
        //人格、地格、总格的分差之和，加上天格、外格分差之和的五分之一，以100减之并四舍五入：
        double a1 = Math.abs(Function.getpf(map1.get("rgjx").toString())-Function.getpf(map2.get("rgjx").toString()));
        double a2 = Math.abs(Function.getpf(map1.get("dgjx").toString())-Function.getpf(map2.get("dgjx").toString()));
        double a3 = Math.abs(Function.getpf(map1.get("zgjx").toString())-Function.getpf(map2.get("zgjx").toString()));
        double a4 = Math.abs(Function.getpf(map1.get("tgjx").toString())-Function.getpf(map2.get("tgjx").toString()));
        double a5 = Math.abs(Function.getpf(map1.get("wgjx").toString())-Function.getpf(map2.get("wgjx").toString()));
        // Renge, dige and zongge gaps count in full, and tiange and waige gaps count one fifth;
        // gaps of 10, 0, 5, 20 and 5 give 15 + 25/5 = 20.
        double zf = (a1+a2+a3)+(a4+a5)/5;
        // Math.round returns a long, stored back into a double; yfft shows it as a whole number.
        zf = Math.round(100-zf);
        String yfft = "姓名缘份指数：" + (long) zf;

        txt_yfzs.setText(yfft);
        // Starts from the generic share text plus both names and the score line, and the branch
        // chosen below appends its verdict.
        String shareContent = appName + "是提供星座对对配，姓名配对，姓名五格配对，生肖配对，血型配对，QQ号码缘分测试等，供广大周易爱好者参阅。由示例网(" + contentUrl + ")提供。" + name1 +"和" + name2 + "的" + yfft;
        // Bands are half-open: 80 falls in the "< 90" band, not "< 80", and any score below 60,
        // including a negative one, takes this first branch.
        if (zf < 60) {
            yfzs_msg.setText("本站是按中国民俗学的一些测算方法来计算的，暂时不支持同性缘份的测试\n你们的姓名五格可能不是太合，不过八字配合所起的作用更大，另外彼此的努力也会让你们改善关系，记住：事在人为！");
            shareContent += "你们的姓名五格可能不是太合，不过八字配合所起的作用更大，另外彼此的努力也会让你们改善关系，记住：事在人为！";
        } else if (zf < 70) {
            yfzs_msg.setText("本站是按中国民俗学的一些测算方法来计算的，暂时不支持同性缘份的测试\n你们的姓名五格相合程度马马虎虎，不过八字配合所起的作用更大，继续努力改善关系，会对你们的关系有帮助的！ ");
            shareContent += "你们的姓名五格相合程度马马虎虎，不过八字配合所起的作用更大，继续努力改善关系，会对你们的关系有帮助的！ ";
        } else if (zf < 80) {
            yfzs_msg.setText("本站是按中国民俗学的一些测算方法来计算的，暂时不支持同性缘份的测试\n你们的姓名五格相合程度还不错哟！");
            shareContent += "你们的姓名五格相合程度还不错哟！";
        } else if (zf < 90) {
            yfzs_msg.setText("本站是按中国民俗学的一些测算方法来计算的，暂时不支持同性缘份的测试\n你们的姓名五格相合程度相当棒！");
            shareContent += "你们的姓名五格相合程度相当棒！";
        } else if (zf <= 100) {
            yfzs_msg.setText("本站是按中国民俗学的一些测算方法来计算的，暂时不支持同性缘份的测试\n你们的姓名五格相合程度太棒了！！恭喜！");
            shareContent += "你们的姓名五格相合程度太棒了！！恭喜！";
        }

        Logs.e(shareContent);

        //准备 友盟分享内容，超过140字截断
        if (shareContent.length()>140) {
            shareContent = shareContent.substring(0,140) + "...";
        }
        // Replaces the generic text set in onCreate, and the share button posts this version from
        // then on.
        mController.setShareContent(shareContent);
    }

    //友盟统计
    @Override
    public void onResume() {
        super.onResume();
        // Each MobclickAgent.onResume is paired with onPause below so Umeng can time how long this
        // screen is shown.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
