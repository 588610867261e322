/*
 * Pairs two names: it checks two Chinese names of two to four characters, adds up the stroke count
 * of every character in both names, folds the total into a lookup key and shows the matching
 * relationship text. onCreate wires the views, the share panel and the DAO. The confirm button
 * runs chdata first and calls search only when both names pass, because search reads the name1 and
 * name2 fields that chdata fills. search also rewrites the share text, so sharing after a search
 * carries that result.
 */
package com.selritra.qlsp;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import com.selritra.qlsp.db.BihuaDao;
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

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 姓名配对
 */
public class XmpdActivity extends Activity {
	// 控件
	ImageButton btn_ok, btn_back, btn_share;
	View ryt_self, ryt_other;
	EditText edt_name1, edt_name2;
	TextView txt_title, txt_pf, txt_msg;
	ScrollView slv_result;

	// 弹出窗
	AlertDialog dialog1, dialog2;
	String strs[];

	QlpdbhDao qlpdbhDao;
	Qlpdbh qlpdbh;
	/**
	 * Filled by chdata from the trimmed input and read by search; they keep the last values seen
	 * until the next check.
	 */
	String name1 = "", name2 = "";
	InputMethodManager mInputMethodManager;
	// 分享服务
	final UMSocialService mController = UMServiceFactory.getUMSocialService(
			"com.umeng.share", RequestType.SOCIAL);
	String appName = "";
	String contentUrl = " http://www.fortune.example ";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a_xmpd);
		mInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		btn_ok = (ImageButton) findViewById(R.id.a_xmpd_btn_ok);
		btn_ok.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (chdata())
					search();
			}
		});
		btn_back = (ImageButton) findViewById(R.id.a_xmpd_btn_back);
		btn_share = (ImageButton) findViewById(R.id.a_xmpd_btn_share);
		btn_back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();

			}
		});
		// 分享相关的
		appName = getResources().getString(R.string.app_name);
		// Email and Douban are taken out of the panel, and the four platforms listed next are
		// placed first in this order.
		mController.getConfig().removePlatform(SHARE_MEDIA.EMAIL,
				SHARE_MEDIA.DOUBAN);
		mController.getConfig().setPlatformOrder(SHARE_MEDIA.WEIXIN,//微信
				SHARE_MEDIA.TENCENT,//腾讯微博
				SHARE_MEDIA.SINA, //新浪微博
				SHARE_MEDIA.QZONE);
		mController
				.setShareContent(appName + "是提供星座对对配，姓名配对，姓名五格配对，生肖配对，血型配对，QQ号码缘分测试等，供广大周易爱好者参阅。由星缘网("+ contentUrl + ")提供");

		mController.setShareMedia(new UMImage(this, R.drawable.ic_launcher));
		// 支持微信好友
		String appID = "YOUR_WEIXIN_APP_ID";
		// Both WeChat handlers use the same app id and link target; only the titles they set
		// differ.
		UMWXHandler  wxHandler =mController.getConfig().supportWXPlatform(this, appID,contentUrl);
		wxHandler.setWXTitle(appName);
		// 支持微信朋友圈
		UMWXHandler circleHandler= mController.getConfig().supportWXCirclePlatform(this, appID,contentUrl);
		circleHandler.setCircleTitle(appName);

		mController.getConfig().supportQQPlatform(this,contentUrl);
		// Each SSO handler is registered by its own call so that each of these platforms gets its
		// own login handler.
		mController.getConfig().setSsoHandler(new QZoneSsoHandler(this) );
		mController.getConfig().setSsoHandler(new SinaSsoHandler());
		mController.getConfig().setSsoHandler(new TencentWBSsoHandler());

		btn_share.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// 打开分享面板
				mController.openShare(XmpdActivity.this, false);
			}
		});

		// Created in onCreate, before any click can reach search, which queries it.
		qlpdbhDao = new QlpdbhDao(this);
		edt_name1 = (EditText) findViewById(R.id.f_xmpd_edt_name1);
		edt_name2 = (EditText) findViewById(R.id.f_xmpd_edt_name2);
		txt_title = (TextView) findViewById(R.id.a_xmpd_txt_content);
		txt_pf = (TextView) findViewById(R.id.a_xmpd_txt_pf);
		txt_msg = (TextView) findViewById(R.id.a_xmpd_txt_msg);
		slv_result = (ScrollView) findViewById(R.id.a_xmpd_slv_result);
	}

	// 检测数据
	boolean chdata() {
		name1 = edt_name1.getText().toString().trim();
		if (name1.equals("")) {
			Mess.Show("请输入您的姓名");
			return false;
		} else {
			// 判断名字的正确性
			Pattern pa = Pattern.compile("^[\u4e00-\u9fa5]*$");
			Matcher matcher = pa.matcher(name1);
			if (!matcher.find()) {
				Mess.Show("姓名必须是汉字，否则无法测算");
				return false;
			} else {// 判断名字长度的正确性
				// Length counts chars, so a two-character name passes and a five-character one is
				// rejected.
				if (name1.length() > 4 || name1.length() < 2) {
					Mess.Show("姓名的长度为2-4个汉字");
					return false;
				}
			}
		}
		// name2 is read only after name1 passes, so only the first failing field is reported.
		name2 = edt_name2.getText().toString().trim();
		if (name2.equals("")) {
			Mess.Show("请输入您爱人的姓名");
			return false;
		} else {
			// 判断名字的正确性
			Pattern pa = Pattern.compile("^[\u4e00-\u9fa5]*$");
			Matcher matcher = pa.matcher(name2);
			if (!matcher.find()) {
				Mess.Show("姓名必须是汉字，否则无法测算");
				return false;
			} else {// 判断名字长度的正确性
				if (name2.length() > 4 || name2.length() < 2) {
					Mess.Show("姓名的长度为2-4个汉字");
					return false;
				}
			}
		}

		return true;
	}

	// 搜索信息
	void search() {
		BihuaDao dao = new BihuaDao(this);
		int n = 0;
		// 查找笔画
		for (int i = 0; i < name1.length(); i++) {
			// Each character is looked up on its own and its stroke number added, so a name's
			// total is the sum over its characters.
			n += dao.getNum(name1.substring(i, i + 1));
		}
		int n2 = 0;
		for (int i = 0; i < name2.length(); i++) {
			n2 += dao.getNum(name2.substring(i, i + 1));
		}
		int x = n + n2;
		// Totals above 100 wrap around: 30 + 75 = 105 becomes key 5, while exactly 100 stays 100.
		if (x > 100)
			x = x % 100;
		// The key is passed as a decimal string, for example "5", and the intro of the returned
		// record becomes the displayed result and the shared text.
		qlpdbh = qlpdbhDao.query(x + "");
		txt_title.setText("双方姓名：" + name1 + " + " + name2);
		txt_pf.setText("关系揭秘:\n　　" + qlpdbh.getIntro());
		mController.setShareContent(appName + "是提供星座对对配，姓名配对，姓名五格配对，生肖配对，血型配对，QQ号码缘分测试等，供广大周易爱好者参阅。由星缘网("
						+ contentUrl + ")提供。"
						+ name1
						+ "和"
						+ name2
						+ "的姓名配对结果：\n关系揭秘:"
						+ qlpdbh.getIntro()
					);
		// 隐藏键盘
		try {
			// getCurrentFocus can return null when no view has focus, so the call is wrapped and
			// any exception is only logged.
			mInputMethodManager.hideSoftInputFromWindow(this.getCurrentFocus()
					.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Shows the result pane after the first search; later searches find it already visible.
		if (slv_result.getVisibility() == View.GONE) {
			slv_result.setVisibility(View.VISIBLE);
		}

	}

}
