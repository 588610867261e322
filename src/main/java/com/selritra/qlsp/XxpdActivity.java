/*
 * Lets the user pick their own and a partner's blood type from two list dialogs, then looks up the
 * matching compatibility entry and shows its title, rating and text. Each pick is written into a
 * text view, and chdata reads those text views, not the dialog fields, when the confirm button is
 * pressed. It strips the trailing 型 so that search can query the DAO with bare types. onCreate
 * sets up sharing with a general message, and search replaces it with one describing the current
 * result, so a share made after a lookup carries that result.
 */
package com.selritra.qlsp;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import com.selritra.qlsp.db.XxloveDao;
import com.selritra.qlsp.model.XxLove;
import com.selritra.qlsp.network.Mess;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.RequestType;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.UMWXHandler;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.QZoneSsoHandler;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.sso.TencentWBSsoHandler;

public class XxpdActivity extends Activity{
	
	View ryt_self;//点击选择自己的
	View ryt_other;//点击选择他/她的
	
	TextView txt_self;//选中的自己血型
	TextView txt_other;//选中的他/她的血型
	TextView txt_title;//结果标题
	TextView txt_pf;//星评
	TextView txt_msg;//结果内容
	ScrollView slv_result;//结果
	
	ImageButton btn_ok;
	ImageButton btn_back;//返回
	ImageButton btn_share;//分享
	
	AlertDialog dialog1;
	AlertDialog dialog2;
	/**
	 * Both dialogs list these four labels in this order; each ends in 型, which chdata removes
	 * before the query.
	 */
	String [] strs={"AB型","A型","B型","O型"};
	/**
	 * Holds the chosen label after a dialog pick, then the bare type once chdata succeeds; xx2
	 * follows the same rule.
	 */
	String xx1="";
	String xx2="";
	XxloveDao xxloveDao;
	XxLove xxLove;
	
	//-------友盟分享应用--------//
	final UMSocialService mController = UMServiceFactory.getUMSocialService("com.umeng.share",
			RequestType.SOCIAL);

	
	String appName="";
	/**
	 * Put into both share messages and passed to the WeChat and QQ setup calls below.
	 */
	String contentUrl =" http://www.sample-site.example ";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.a_xxpd);
		
		
		ryt_self=findViewById(R.id.a_xxpd_ryt_self);
		ryt_other=findViewById(R.id.a_xxpd_ryt_other);
		txt_self=(TextView) findViewById(R.id.a_xxpd_txt_self);
		txt_other=(TextView) findViewById(R.id.a_xxpd_txt_other);
		
		btn_ok=(ImageButton) findViewById(R.id.a_xxpd_btn_ok);
		
		txt_title=(TextView) findViewById(R.id.a_xxpd_txt_content);
		txt_pf=(TextView) findViewById(R.id.a_xxpd_txt_pf);
		txt_msg=(TextView) findViewById(R.id.a_xxpd_txt_msg);

		btn_back=(ImageButton) findViewById(R.id.a_xxpd_btn_back);
		btn_share=(ImageButton) findViewById(R.id.a_xxpd_btn_share);
		
		btn_back.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				XxpdActivity.this.finish();
			}
		});
		
		//分享
		appName=getResources().getString(R.string.app_name);
		mController.getConfig().removePlatform(SHARE_MEDIA.EMAIL,SHARE_MEDIA.DOUBAN);//移除不需要的平台
		mController.getConfig().setPlatformOrder(SHARE_MEDIA.WEIXIN,SHARE_MEDIA.TENCENT,SHARE_MEDIA.SINA,SHARE_MEDIA.QZONE);//设置显示顺序，前几个会按顺序显示
		
		// Default share text, used if the user shares before any lookup; search overwrites it.
		mController.setShareContent(appName+"是提供星座对对配，姓名配对，姓名五格配对，生肖配对，血型配对，QQ号码缘分测试等，供广大周易爱好者参阅。由示例站("+contentUrl+")提供");
		
		// 设置分享图片
		mController.setShareMedia(new UMImage(XxpdActivity.this,R.drawable.ic_launcher));
		
		// The same ID is given to both the WeChat chat handler and the WeChat Moments handler.
		String appID = "YOUR_WECHAT_APP_ID";
		// 添加微信平台
		UMWXHandler wxHandler = mController.getConfig().supportWXPlatform(XxpdActivity.this, appID, contentUrl);
		wxHandler.setWXTitle(appName);
		
		// 支持微信朋友圈
		UMWXHandler circleHandler = mController.getConfig().supportWXCirclePlatform(XxpdActivity.this, appID, contentUrl);
		circleHandler.setCircleTitle(appName);
		
		mController.getConfig().supportQQPlatform(XxpdActivity.this,contentUrl);
		
		mController.getConfig().setSsoHandler(new QZoneSsoHandler(XxpdActivity.this));
		mController.getConfig().setSsoHandler(new SinaSsoHandler());
		mController.getConfig().setSsoHandler(new TencentWBSsoHandler());
		
		btn_share.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mController.openShare(XxpdActivity.this, false);
			}
		});
		
		// Each row only opens its dialog. dialog1 and dialog2 are assigned further down, which
		// works because no click is delivered until onCreate has returned.
		ryt_self.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				dialog1.show();
			}
		});
		ryt_other.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog2.show();
			}
		});
		
		dialog1 =new AlertDialog.Builder(this) 
		.setTitle("请选择您的血型").setIcon(R.drawable.ic_launcher)
		.setItems(strs, new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// which indexes strs in list order, e.g. 1 gives "A型".
				xx1=strs[which];
				txt_self.setText(xx1);
				dialog1.dismiss();
			}
		}) 
		.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			
			// Left empty; AlertDialog buttons still close the dialog after their listener runs.
			@Override
			public void onClick(DialogInterface dialog, int which) {
				
			}

		}).create();
		dialog2 =new AlertDialog.Builder(this) 
		.setTitle("请选择他／她的血型").setIcon(R.drawable.ic_launcher)
		.setItems(strs, new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				xx2=strs[which];
				txt_other.setText(xx2);
				dialog2.dismiss();
			}
		}) 
		.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				
			}

		}).create();
		
		// The lookup runs only when both types are chosen; otherwise chdata shows a message naming
		// the missing one.
		btn_ok.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(chdata()){
					search();
				}
			}
		});
		xxloveDao=new XxloveDao(XxpdActivity.this);
		slv_result=(ScrollView) findViewById(R.id.a_xxpd_slv_result);
	}
	boolean chdata(){
		// Reads back from the text view instead of reusing xx1, so each press starts from the full
		// label and the suffix is never stripped twice.
		xx1=txt_self.getText().toString().trim();
		if(xx1.equals("")){
			Mess.Show("请选择您的血型");
			return false;
		}
		
		xx2=txt_other.getText().toString().trim();
		if(xx2.equals("")){
			Mess.Show("请选择他／她的血型");
			return false;
		}
		// Drops the last character, the 型: "AB型" becomes "AB" and "O型" becomes "O".
		xx1=xx1.substring(0, xx1.length()-1);
		xx2=xx2.substring(0, xx2.length()-1);
		return true;
	}
	/**查**/
	void search(){
		// Only reached after chdata returned true, so xx1 and xx2 hold bare types like "AB" and
		// "O".
		xxLove=xxloveDao.query(xx1, xx2);
		// Title1 goes to the heading, Title2 to the rating line and Content to the body.
		txt_title.setText(xxLove.getTitle1());
		txt_pf.setText(xxLove.getTitle2());
		txt_msg.setText(xxLove.getContent());
		
		// Joins the default intro, both bare types with 型 added back, the rating and the body.
		String content=appName+"是提供星座对对配，姓名配对，姓名五格配对，生肖配对，血型配对，QQ号码缘分测试等，供广大周易爱好者参阅。由示例站("+contentUrl+")提供。"+xx1+"型+"+xx2+"型的配对结果:"+xxLove.getTitle2()+xxLove.getContent();
		// Caps the text at 140 characters before adding "...": a 200-character message keeps its
		// first 140 and ends up 143 long.
		if(content.length()>140){
			content=content.substring(0,140)+"...";
		}
		mController.setShareContent(content);
		// The result area is revealed on the first successful lookup and stays visible for later
		// ones.
		if(slv_result.getVisibility()==View.GONE)
			slv_result.setVisibility(View.VISIBLE);
	}
}
