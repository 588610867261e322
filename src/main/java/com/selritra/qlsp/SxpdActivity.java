/*
 * Pairs two chosen zodiac signs. onCreate loads the sign names from sx_names, builds two list
 * dialogs over that array and opens them from the self and other rows. A pick stores the name in
 * sx1 or sx2 and shows it in the row's label. The ok button runs chdata, which reads both labels
 * back, and when both are set search fetches the pairing text from SxloveDao. search shows it and
 * builds a share message capped in length.
 */
package com.selritra.qlsp;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import com.selritra.qlsp.db.SxloveDao;
import com.selritra.qlsp.model.SxLove;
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

public class SxpdActivity extends Activity {
	String sx1 = "";
	String sx2 = "";

	ImageButton btn_ok;
	ImageButton btn_back;
	ImageButton btn_share;
	TextView txt_self;
	TextView txt_other;
	TextView txt_title;
	TextView txt_pf;
	TextView txt_msg;
	ScrollView slv_result;

	String[] strs;
	View ryt_self;
	View ryt_other;
	AlertDialog dialog1;
	AlertDialog dialog2;

	SxloveDao sxloveDao;
	SxLove sxLove;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a_sxpd);
		ryt_self = findViewById(R.id.a_sxpd_ryt_self);
		ryt_other = findViewById(R.id.a_sxpd_ryt_other);
		txt_self = (TextView)findViewById(R.id.a_sxpd_txt_self);
		txt_other = (TextView)findViewById(R.id.a_sxpd_txt_other);
		btn_ok = (ImageButton)findViewById(R.id.a_sxpd_btn_ok);
		// The same array feeds both dialogs, so a tapped index maps straight back to a sign name.
		strs = getResources().getStringArray(R.array.sx_names);
		txt_title = (TextView)findViewById(R.id.a_sxpd_txt_content);
		txt_pf = (TextView)findViewById(R.id.a_sxpd_txt_pf);
		txt_msg = (TextView)findViewById(R.id.a_sxpd_txt_msg);
		btn_back = (ImageButton)findViewById(R.id.a_sxpd_btn_back);
		btn_share = (ImageButton)findViewById(R.id.a_sxpd_btn_share);
		btn_back.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		// Must be read before the share setup below, which puts appName into the message and the
		// WeChat titles.
		appName = getResources().getString(R.string.app_name);
		
		mController.getConfig().removePlatform(SHARE_MEDIA.EMAIL, SHARE_MEDIA.DOUBAN);
		mController.getConfig().setPlatformOrder(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.TENCENT, SHARE_MEDIA.SINA, SHARE_MEDIA.QZONE);
		mController.setShareContent(appName+"客户端提供了占卜之用的卦象详解，供广大周易爱好者参阅。由示范站("+contentUrl+")提供");
		mController.setShareMedia(new UMImage(this,R.drawable.ic_launcher));
		
		String appID = "YOUR_WECHAT_APP_ID";
		UMWXHandler wxHandler = mController.getConfig().supportWXPlatform(this,appID,contentUrl);
		wxHandler.setWXTitle(appName);
		
		UMWXHandler circleHandler = mController.getConfig().supportWXCirclePlatform(this,appID,contentUrl);
		circleHandler.setCircleTitle(appName);
		
		mController.getConfig().supportQQPlatform(this,contentUrl);
		mController.getConfig().setSsoHandler(new QZoneSsoHandler(this));
		mController.getConfig().setSsoHandler(new SinaSsoHandler()); 
		mController.getConfig().setSsoHandler(new TencentWBSsoHandler());
		btn_share.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mController.openShare(SxpdActivity.this, false);
			}
		});

		// These listeners use dialog1 and dialog2 before they are assigned. This works because
		// clicks can only arrive after onCreate has finished building both dialogs.
		ryt_self.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				dialog1.show();
			}
		});
		ryt_other.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog2.show();
			}
		});
		// setItems passes the tapped row index as which, used to index strs. Cancel has an empty
		// handler, since an AlertDialog button closes the dialog on its own.
		dialog1 = new AlertDialog.Builder(this).setTitle("请选择您的生肖").setIcon(R.drawable.ic_launcher).
				setItems(strs, new DialogInterface.OnClickListener()
				{

					public void onClick(DialogInterface dialog, int which) {
						sx1 = strs[which];
						txt_self.setText(sx1);
						dialog1.dismiss();
					}
				})
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						
					}
				}).create();
		dialog2 = new AlertDialog.Builder(this).setTitle("请选择他／她的生肖").setIcon(R.drawable.ic_launcher).
				setItems(strs, new DialogInterface.OnClickListener()
				{

					public void onClick(DialogInterface dialog, int which) {
						sx2 = strs[which];
						txt_other.setText(sx2);
						dialog2.dismiss();
					}
				})
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				}).create();

		btn_ok.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (chdata()) {
					search();
				}
			}
		});
		sxloveDao = new SxloveDao(this);
		slv_result = (ScrollView)findViewById(R.id.a_sxpd_slv_result);
	}
	boolean chdata(){
		// Reads the labels rather than trusting sx1 and sx2, so a value counts only once a dialog
		// has written it to the screen; an empty label is rejected.
		sx1 = txt_self.getText().toString().trim();
		boolean result = false;
		if (sx1.equals("")) {
			Mess.Show("请选择您的生肖");
		}else{
			sx2 = txt_other.getText().toString().trim();
			if (sx2.equals("")) {
				Mess.Show("请选择他／她的生肖");
			}else {
				result = true;
			}
		}
		return result;
	}
	final UMSocialService mController = UMServiceFactory.getUMSocialService("com.umeng.share", RequestType.SOCIAL);
	String appName = "";
	String contentUrl = " http://www.demo-site.example ";
	/**
	 * 查询方法
	 */
	void search(){
		// The user's sign is passed first and the other person's second.
		sxLove = sxloveDao.query(sx1,sx2);
		txt_title.setText(sxLove.getTitle());
		txt_pf.setText(sxLove.getContent1());
		txt_msg.setText(sxLove.getContent2());
		// Joins the fixed intro, both signs and the two content parts into one share message.
		String firstStr=appName+"是提供星座对对配，姓名配对，姓名五格配对，生肖配对，血型配对，QQ号码缘分测试等，供广大周易爱好者参阅。由示范站("+contentUrl+")提供。"
				+ ""+sx1+"+"+sx2+"生肖配对结果："+sxLove.getContent1().trim()+sxLove.getContent2();
		// Messages over 140 characters keep their first 140 and gain "...". For example, a
		// 200-character message becomes 143 characters, while one of exactly 140 is left as it is.
		if (firstStr.length()>140) {
			firstStr = firstStr.substring(0, 140)+"...";
		}
		mController.setShareContent(firstStr);
		// The result area appears on the first successful search; later searches only update its
		// labels.
		if (slv_result.getVisibility()==View.GONE) {
			slv_result.setVisibility(View.VISIBLE);
		}
	}
}
