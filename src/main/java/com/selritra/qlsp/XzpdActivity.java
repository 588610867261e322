/*
 * Lets the user pick their own and a partner's star sign from two list dialogs filled from the
 * xz_names string array, then looks up their compatibility entry and shows its title and two text
 * parts. The chosen names are kept in two text views. The confirm button first runs chdata, which
 * reads them back and requires both. It then runs search, which queries the DAO with the names as
 * displayed. onCreate sets up sharing with a general message, and search swaps in a length-capped
 * message describing the current result.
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

import com.selritra.qlsp.db.XzloveDao;
import com.selritra.qlsp.model.XzLove;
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

public class XzpdActivity extends Activity{
	

	View ryt_self;//点击选择自己的
	View ryt_other;//点击选择他/她的
	
	TextView txt_self;//选中的自己星座
	TextView txt_other;//选中的他/她的星座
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
	 * Filled from resources in onCreate; stays null until then.
	 */
	String [] strs;
	/**
	 * Holds the sign picked in the first dialog, overwritten by the trimmed text-view value in
	 * chdata; xz2 follows the same rule for the second dialog.
	 */
	String xz1="";
	String xz2="";
	XzloveDao xzloveDao;
	XzLove xzlove;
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
		
		setContentView(R.layout.a_xzpd);
		
		
		ryt_self=findViewById(R.id.a_xzpd_ryt_self);
		ryt_other=findViewById(R.id.a_xzpd_ryt_other);
		txt_self=(TextView) findViewById(R.id.a_xzpd_txt_self);
		txt_other=(TextView) findViewById(R.id.a_xzpd_txt_other);
		btn_ok=(ImageButton) findViewById(R.id.a_xzpd_btn_ok);
		
		// Must be loaded before the dialogs are built, because both use this array as their item
		// list.
		strs=XzpdActivity.this.getResources().getStringArray(R.array.xz_names);
		
		txt_title=(TextView) findViewById(R.id.a_xzpd_txt_content);
		txt_pf=(TextView) findViewById(R.id.a_xzpd_txt_pf);
		txt_msg=(TextView) findViewById(R.id.a_xzpd_txt_msg);

		btn_back=(ImageButton) findViewById(R.id.a_xzpd_btn_back);
		btn_share=(ImageButton) findViewById(R.id.a_xzpd_btn_share);
		btn_back.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				XzpdActivity.this.finish();
			}
		});
		
		//分享
		appName=getResources().getString(R.string.app_name);
		mController.getConfig().removePlatform(SHARE_MEDIA.EMAIL,SHARE_MEDIA.DOUBAN);//移除不需要的平台
		mController.getConfig().setPlatformOrder(SHARE_MEDIA.WEIXIN,SHARE_MEDIA.TENCENT, SHARE_MEDIA.SINA,SHARE_MEDIA.QZONE);//设置显示顺序，前几个会按顺序显示
		
		// Default share text, used if the user shares before any lookup; search replaces it.
		mController.setShareContent(appName+"是提供星座对对配，姓名配对，姓名五格配对，生肖配对，血型配对，QQ号码缘分测试等，供广大周易爱好者参阅。由示例站("+contentUrl+")提供");
		
		// 设置分享图片
		mController.setShareMedia(new UMImage(XzpdActivity.this,R.drawable.ic_launcher));
		
		// Shared by the WeChat chat handler and the WeChat Moments handler.
		String appID = "YOUR_WECHAT_APP_ID";
		// 添加微信平台
		UMWXHandler wxHandler = mController.getConfig().supportWXPlatform(XzpdActivity.this, appID, contentUrl);
		wxHandler.setWXTitle(appName);
		
		// 支持微信朋友圈
		UMWXHandler circleHandler = mController.getConfig().supportWXCirclePlatform(XzpdActivity.this, appID, contentUrl);
		circleHandler.setCircleTitle(appName);
		
		mController.getConfig().supportQQPlatform(XzpdActivity.this,contentUrl);
		
		mController.getConfig().setSsoHandler(new QZoneSsoHandler(XzpdActivity.this));
		mController.getConfig().setSsoHandler(new SinaSsoHandler());
		mController.getConfig().setSsoHandler(new TencentWBSsoHandler());
		
		
		
		btn_share.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mController.openShare(XzpdActivity.this, false);
			}
		});
		
		
		
		// Only opens the dialog; the dialogs are created later in onCreate, before any click can
		// arrive.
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
		.setTitle("请选择您的星座").setIcon(R.drawable.ic_launcher)
		.setItems(strs, new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// which indexes strs in the order of the xz_names array.
				xz1=strs[which];
				txt_self.setText(xz1);
				dialog1.dismiss();
			}
		}) 
		.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			
			// Left empty; the dialog still closes after the button's listener runs.
			@Override
			public void onClick(DialogInterface dialog, int which) {
				
			}

		}).create();
		dialog2 =new AlertDialog.Builder(this) 
		.setTitle("请选择他／她的星座").setIcon(R.drawable.ic_launcher)
		.setItems(strs, new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				xz2=strs[which];
				txt_other.setText(xz2);
				dialog2.dismiss();
			}
		}) 
		.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				
			}

		}).create();
		
		// search runs only if chdata finds both signs chosen, so it never queries with an empty
		// name.
		btn_ok.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(chdata()){
					search();
				}
			}
		});
		xzloveDao=new XzloveDao(XzpdActivity.this);
		slv_result=(ScrollView) findViewById(R.id.a_xzpd_slv_result);
	}
	boolean chdata(){
		// Unlike blood types, the sign names are used as read, with only surrounding whitespace
		// trimmed.
		xz1=txt_self.getText().toString().trim();
		if(xz1.equals("")){
			Mess.Show("请选择您的星座");
			return false;
		}
		
		xz2=txt_other.getText().toString().trim();
		if(xz2.equals("")){
			Mess.Show("请选择他／她的星座");
			return false;
		}
		return true;
	}
	/**查**/
	void search(){
		// Title heads the result, Content1 fills the rating line and Content2 the body.
		xzlove=xzloveDao.query(xz1, xz2);
		txt_title.setText(xzlove.getTitle());
		txt_pf.setText(xzlove.getContent1());
		txt_msg.setText(xzlove.getContent2());
		
		// Places a line break before the result parts so they start on their own line in the
		// shared text.
		String content=appName+"是提供星座对对配，姓名配对，姓名五格配对，生肖配对，血型配对，QQ号码缘分测试等，供广大周易爱好者参阅。由示例站("+contentUrl+")提供。"+xz1+"和"+xz2+"的配对结果：\n"+xzlove.getContent1()+xzlove.getContent2();
		// Caps the text at 140 characters plus "...", so a 180-character message becomes 143
		// characters.
		if(content.length()>140){
			content=content.substring(0,140)+"...";
		}
		mController.setShareContent(content);
		// Revealed on the first successful lookup; later lookups only refresh the text.
		if(slv_result.getVisibility()==View.GONE)
			slv_result.setVisibility(View.VISIBLE);
	}
}
