/*
 * Collects two names from the user (the first sent with sex 1, the second with sex 0), checks them
 * and opens WgpdDetailActivity with the names and compound-surname flags as extras. onCreate wires
 * the OK, back and share buttons, configures the Umeng share panel and looks up the text views.
 * chdata validates both inputs and fills name1 and name2, which the OK handler then reads. search
 * sums per-character stroke counts from BihuaDao for both names, queries QlpdbhDao with that total
 * and writes the result into txt_title and txt_msg.
 */
package com.selritra.qlsp;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.selritra.qlsp.db.BihuaDao;
import com.selritra.qlsp.db.QlpdbhDao;
import com.selritra.qlsp.model.Qlpdbh;
import com.selritra.qlsp.network.Mess;
import com.selritra.qlsp.utils.Logs;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.RequestType;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.UMWXHandler;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.QZoneSsoHandler;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.sso.TencentWBSsoHandler;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WgpdActivity extends Activity {

    ImageButton btn_ok, btn_back,btn_share;
    RadioGroup btns_surname1, btns_surname2;
    EditText edt_name1, edt_name2;
    String name1 = "";
    String name2 = "";
    TextView txt_pf, txt_msg, txt_title;
    Qlpdbh qlpdbh;
    QlpdbhDao qlpdbhDao;
    View ryt_self, ryt_other;
    AlertDialog dialog1,dialog2;
    /**
     * One social service instance, obtained with the "com.umeng.share" descriptor. All platform,
     * content and SSO settings made in onCreate are applied to it before the share button can open
     * its panel.
     */
    final UMSocialService mController = UMServiceFactory.getUMSocialService("com.umeng.share", RequestType.SOCIAL);
    String[] strs;
    String appName="",contentUrl=" http://www.share-site.example ";
    @Override
    protected void onCreate(Bundle savedInstanceState) { // 重写 onCreate 方法
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_wgpd);
        btn_ok = (ImageButton) findViewById(R.id.a_wgpd_btn_ok);
        btns_surname1 = (RadioGroup) findViewById(R.id.a_wgpd_btns_surname1);
        btns_surname2 = (RadioGroup) findViewById(R.id.a_wgpd_btns_surname2);
        btn_ok.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // chdata has side effects: it reads, trims and stores name1 and name2. The extras
                // below therefore carry the validated, trimmed values.
                if(chdata()){
                    Intent intent = new Intent(WgpdActivity.this,WgpdDetailActivity.class);
                    //信息1
                    intent.putExtra("name1",name1);
                    Logs.e("name1="+name1);
                    // The sex values are fixed by input position, not chosen by the user: 1 here
                    // and 0 for the second name.
                    intent.putExtra("sex1",1);
                    // True only when the compound-surname button of the first group is checked.
                    // This is the same test chdata uses to pick the allowed length range.
                    intent.putExtra("fx1",btns_surname1.getCheckedRadioButtonId() == R.id.a_wgpd_btn_compound1);
                    //信息2
                    intent.putExtra("name2",name2);
                    intent.putExtra("sex2", 0);
                    intent.putExtra("fx2", btns_surname2.getCheckedRadioButtonId() == R.id.a_wgpd_btn_compound2);
                    startActivity(intent);
                }
            }
        });
        
        
        btn_back = (ImageButton) findViewById(R.id.a_wgpd_btn_back);
        btn_share = (ImageButton) findViewById(R.id.a_wgpd_btn_share);
        
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        
        
        //友盟分享
        appName=getResources().getString(R.string.app_name);
        //移除相应平台
        mController.getConfig().removePlatform(SHARE_MEDIA.EMAIL,SHARE_MEDIA.DOUBAN);
		//分享平台排序：微信，腾讯微博，新浪，QQ空间
		mController.getConfig().setPlatformOrder(SHARE_MEDIA.WEIXIN,SHARE_MEDIA.TENCENT, SHARE_MEDIA.SINA, SHARE_MEDIA.QZONE);
		//设置分享的文字内容
		mController.setShareContent(appName+"是提供星座对对配，姓名配对，姓名五格配对，生肖配对，血型配对，QQ号码缘分测试等，供广大周易爱好者参阅。由示例网("+contentUrl+")提供");
        //设置分享图片，参数2为图片资源Id
		mController.setShareMedia(new UMImage(this,R.drawable.ic_launcher));
		String appID = "YOUR_WX_APP_ID";// 微信appID
		// 添加微信平台
		UMWXHandler wxHandler = mController.getConfig().supportWXPlatform(this, appID, contentUrl);
		wxHandler.setWXTitle(appName);
		// 添加微信朋友圈分享
		UMWXHandler circleHandler = mController.getConfig().supportWXCirclePlatform(this, appID, contentUrl);
		circleHandler.setCircleTitle(appName);
		// 支持QQ分享
		mController.getConfig().supportQQPlatform(this,contentUrl);
		// 注入QZone、新浪、腾讯微博的SSO处理
		mController.getConfig().setSsoHandler(new QZoneSsoHandler(this));
		mController.getConfig().setSsoHandler(new SinaSsoHandler());
		mController.getConfig().setSsoHandler(new TencentWBSsoHandler());
		btn_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	//打开分享面板
            	mController.openShare(WgpdActivity.this, false);
			}
        });
		
        qlpdbhDao = new QlpdbhDao(this);
        // These views are looked up after the OK listener is set. That is still fine, because the
        // listener only runs on a click, after onCreate has returned.
        edt_name1 = (EditText) findViewById(R.id.a_wgpd_edt_name1);
        edt_name2 = (EditText) findViewById(R.id.a_wgpd_edt_name2);
        txt_title = (TextView) findViewById(R.id.a_wgpd_txt_content);
        txt_pf = (TextView) findViewById(R.id.a_wgpd_txt_pf);
        txt_msg = (TextView) findViewById(R.id.a_wgpd_txt_msg);

    }

    // 检测姓名
    boolean chdata() {
        name1 = edt_name1.getText().toString().trim();
        if (name1.equals("")) {
            Mess.Show("请输入您的姓名");
            return false;
        } else {
            // The pattern is anchored at both ends, so find succeeds only if every character of
            // the name lies in the given range. Empty input was rejected just above, so at least
            // one character is required.
            Pattern pa = Pattern.compile("^[一-龥]*$");
            Matcher matcher = pa.matcher(name1);
            if (!matcher.find()) {
                Mess.Show("姓名必须是汉字，否则无法测算");
                return false;
            }
            //验证男生姓名长度是否符合规定
            if (btns_surname1.getCheckedRadioButtonId() == R.id.a_wgpd_btn_compound1) {// 复姓时
                if (name1.length() < 3) {
                    Mess.Show("复姓时男生姓名长度不能小于3");
                    return false;
                }
                if (name1.length() > 4) {
                    Mess.Show("复姓时男生姓名长度不能大于4");
                    return false;
                }
            } else {// 单姓时
                if (name1.length() < 2) {
                    Mess.Show("单姓时男生姓名长度不能小于2");
                    return false;
                }
                if (name1.length() > 3) {
                    Mess.Show("单姓时男生姓名长度不能大于3");
                    return false;
                }
            }
            
        	//验证女生姓名长度是否符合规定
    		name2 = edt_name2.getText().toString().trim();
    		if (name2.equals("")) {
    			Mess.Show("请输入您爱人的姓名");
    			return false;
    		} else {
    			// The compiled pattern from the first name is reused, so both names follow the
    			// same character rule.
    			Matcher matcher2 = pa.matcher(name2);
    			if (!matcher2.find()) {
    				Mess.Show("姓名必须是汉字，否则无法测算");
    				return false;
    			}
    			if (btns_surname2.getCheckedRadioButtonId() == R.id.a_wgpd_btn_compound2) {// 复姓时
    				if (name2.length() < 3) {
    					Mess.Show("复姓时女生姓名长度不能小于3");
    					return false;
    				}
    				if (name2.length() > 4) {
    					Mess.Show("复姓时女生姓名长度不能大于4");
    					return false;
    				}
    			}
				else {// 单姓时
					if (name2.length() < 2) {
						Mess.Show("单姓时女生姓名长度不能小于2");
						return false;
					}
					if (name2.length() > 3) {
						Mess.Show("单姓时女生姓名长度不能大于3");
						return false;
					}
				}
            }
          //验证后返回
            return true;
        }
    }

    // 利用双方姓名总笔画数查询配对结果并显示
    void search() {
    	int sum1=0,sum2=0;
        // 1.求姓名总笔画数
        BihuaDao bihuaDao = new BihuaDao(this);
    	for (int i = 0; i < name1.length(); i++) {
    		// Each one-char substring is looked up on its own, and its stroke count is added to
    		// that name's total.
    		sum1+=bihuaDao.getNum(name1.substring(i, i+1));
    	}
    	for (int i = 0; i < name2.length(); i++) {
    		sum2+=bihuaDao.getNum(name2.substring(i, i+1));
    	}
        // sum1 now holds the combined stroke count of both names and is the value used for the
        // lookup.
        sum1+=sum2;
        // Totals above 100 are reduced modulo 100. For example, 123 becomes 23 and 200 becomes 0,
        // while exactly 100 stays 100.
        if (sum1 > 100) {
			sum1=sum1%100;
		}
        // 2.按总笔画数查询
        qlpdbh = qlpdbhDao.query(sum1+"");
        // The two names are joined with no separator in the title.
        txt_title.setText("双方姓名："+name1+name2);
        txt_msg.setText("关系揭秘:"+qlpdbh.getIntro());
    }

}
