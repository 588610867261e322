/*
 * Computes a pairing result from two typed numbers. onCreate wires the buttons and configures the
 * shared Umeng share controller. The ok button runs chdata, which reads and checks both fields,
 * and only when it passes does search sum the digits, fetch a record through QlpdbhDao and show
 * its text. name1 and name2 carry the trimmed input from chdata to search, so search relies on
 * chdata having run first. search also replaces the share text, so a later tap on share sends the
 * latest result.
 */
package com.selritra.qlsp;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import com.selritra.qlsp.db.QlpdbhDao;
import com.selritra.qlsp.model.Qlpdbh;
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

public class HmpdActivity extends Activity {
	String name1 = "";
	String name2 = "";

	ImageButton btn_ok;
	ImageButton btn_back;
	ImageButton btn_share;
	EditText edt_name1;
	EditText edt_name2;
	TextView txt_title;
	TextView txt_pf;
	TextView txt_msg;
	ScrollView slv_result;

	String[] strs;
	View ryt_self;
	View ryt_other;
	AlertDialog dialog1;
	AlertDialog dialog2;

	QlpdbhDao qlpdbhDao;
	Qlpdbh qlpdbh;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a_hmpd);
		// Kept so search can hide the soft keyboard once a result is shown.
		mInputMethodManager = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE); 
		btn_ok = (ImageButton)findViewById(R.id.a_hmpd_btn_ok);
		btn_ok.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (chdata()) {
					search();
				}
			}
		});
		btn_back = (ImageButton)findViewById(R.id.a_hmpd_btn_back);
		btn_share = (ImageButton)findViewById(R.id.a_hmpd_btn_share);
		btn_back.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		// Sets the platform list, its order and a default message before any search, so sharing
		// works even before a result exists.
		mController.getConfig().removePlatform(SHARE_MEDIA.EMAIL, SHARE_MEDIA.DOUBAN);
		mController.getConfig().setPlatformOrder(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.TENCENT, SHARE_MEDIA.SINA, SHARE_MEDIA.QZONE);
		mController.setShareContent(appName+"是提供星座对对配，姓名配对，姓名五格配对，生肖配对，血型配对，QQ号码缘分测试等，供广大周易爱好者参阅。由示范站("+contentUrl+")提供。");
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
				mController.openShare(HmpdActivity.this, false);
			}
		});
		qlpdbhDao = new QlpdbhDao(this);
		edt_name1 = (EditText)findViewById(R.id.a_hmpd_edt_name1);
		edt_name2 = (EditText)findViewById(R.id.a_hmpd_edt_name2);
		txt_title = (TextView)findViewById(R.id.a_hmpd_txt_content);
		txt_pf = (TextView)findViewById(R.id.a_hmpd_txt_pf);
		txt_msg = (TextView)findViewById(R.id.a_hmpd_txt_msg);
		slv_result = (ScrollView)findViewById(R.id.a_hmpd_slv_result);
	}
	/**
	 * Returns true only when both trimmed fields are non-empty; input of only spaces counts as
	 * empty. When the first field is empty, the second is not read, and only the first message is
	 * shown.
	 */
	boolean chdata(){
		name1 = edt_name1.getText().toString().trim();
		boolean result = false;
		if (name1.equals("")) {
			Mess.Show("请输入您的号码");
		}else{
			name2 = edt_name2.getText().toString().trim();
			if (name2.equals("")) {
				Mess.Show("请输入对方的号码");
			}else {
				result = true;
			}
		}
		return result;
	}
	/**
	 * Field initializers run at construction, before onCreate, so the controller already exists
	 * when onCreate configures it.
	 */
	final UMSocialService mController = UMServiceFactory.getUMSocialService("com.umeng.share", RequestType.SOCIAL);
	String appName = "";
	String contentUrl = " http://www.demo-site.example ";
	private InputMethodManager mInputMethodManager;
	/**
	 * 查询方法
	 */
	void search(){
		// Each character is parsed as its own digit; a non-digit makes parseInt throw
		// NumberFormatException, which search does not catch.
		int sum1 = 0;
		for (int i = 0; i < name1.length(); i++) {
			sum1 += Integer.parseInt(name1.substring(i, i+1));
		}
		int sum2 = 0;
		for (int i = 0; i < name2.length(); i++) {
			sum2 += Integer.parseInt(name2.substring(i, i+1));
		}
		// Example: "123" and "4567" give 6 + 22 = 28, so the lookup key is "28".
		int bh = sum1+sum2;
		// Only sums above 100 are reduced, so 100 stays 100, 101 becomes 1 and 200 becomes 0.
		if (bh>100) {
			bh = bh % 100;
		}
		qlpdbh = qlpdbhDao.query(bh+"");
		txt_title.setText("双方号码：\n"+name1+"\n"+name2);
		txt_pf.setText("关系揭秘:"+qlpdbh.getIntro());
		// Overwrites the default share text with this result, so the share button now sends both
		// numbers and the description.
		mController.setShareContent(appName+"是提供星座对对配，姓名配对，姓名五格配对，生肖配对，血型配对，QQ号码缘分测试等，供广大周易爱好者参阅。由示范站("+contentUrl+")提供。"
				+ "号码配对结果：双方号码：\n"+name1+"+"+name2+"\n关系揭秘:"+qlpdbh.getIntro().trim());
		try {
			// getCurrentFocus() returns null when no view has focus, and the catch absorbs the
			// resulting exception.
			mInputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The result area is revealed on the first successful search; later searches only replace
		// its text.
		if (slv_result.getVisibility()==View.GONE) {
			slv_result.setVisibility(View.VISIBLE);
		}
	}
}
