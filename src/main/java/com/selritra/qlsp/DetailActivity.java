/*
 * Detail screen whose share button opens the social share panel. onCreate configures the share
 * controller held in mController: platforms, share text, the launcher icon as image, WeChat,
 * Moments and QQ support, and SSO handlers for QZone, Sina and Tencent Weibo. onActivityResult
 * passes login results back to the SSO handler registered for the request code. onResume and
 * onPause report the screen to the analytics agent as a matched pair.
 */
package com.selritra.qlsp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.RequestType;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.UMSsoHandler;
import com.umeng.socialize.controller.UMWXHandler;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.QZoneSsoHandler;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.sso.TencentWBSsoHandler;

public class DetailActivity extends Activity {
	ImageButton btn_share;
	/**
	 * Obtained once per activity instance with the "com.umeng.share" descriptor; every later call
	 * in this class configures or uses this controller.
	 */
	final UMSocialService mController = UMServiceFactory
			.getUMSocialService("com.umeng.share", RequestType.SOCIAL);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a_detail);
		String share_name=getResources().getString(R.string.app_name);
		String share_url=" http://www.appsite.example ";
		// Removes email and Douban from the panel and puts WeChat, Tencent Weibo, Sina and QZone
		// first, in that order.
		mController.getConfig().removePlatform(SHARE_MEDIA.EMAIL,SHARE_MEDIA.DOUBAN);
		mController.getConfig().setPlatformOrder(
				SHARE_MEDIA.WEIXIN,SHARE_MEDIA.TENCENT, SHARE_MEDIA.SINA,SHARE_MEDIA.QZONE);
        // The share text names the app and includes share_url as the source link.
        String content = share_name+"客户端提供了占卜之用的卦象详解，供广大周易爱好者参阅。"
				+ "由示例网("+share_url+")提供";
        mController.setShareContent(content);
        UMImage urlImage = new UMImage(this, R.drawable.ic_launcher);
        mController.setShareMedia(urlImage);
 
        String appID = "YOUR_WEIXIN_APP_ID";
       
        // WeChat and Moments both use the same app id and share_url as the target link, each
        // titled with the app name.
        UMWXHandler wxHandler = mController.getConfig().supportWXPlatform(this, appID, share_url);
        wxHandler.setWXTitle(share_name);
     
        UMWXHandler wxCircleHandler = mController.getConfig().supportWXCirclePlatform(this, appID, share_url);
        wxCircleHandler.setCircleTitle(share_name);
        mController.getConfig().supportQQPlatform(this,share_url);
        // These handlers are what getSsoHandler looks up in onActivityResult when a login returns.
        mController.getConfig().setSsoHandler(new QZoneSsoHandler(this));
        mController.getConfig().setSsoHandler(new SinaSsoHandler());
        mController.getConfig().setSsoHandler(new TencentWBSsoHandler());
		btn_share=(ImageButton) findViewById(R.id.a_detail_btn_share);
		btn_share.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				 mController.openShare(DetailActivity.this, false);
			}
		});
	}
	@Override
	public void onResume() {
	    super.onResume();
	    MobclickAgent.onResume(this);
	}
	@Override
	public void onPause() {
	    super.onPause();
	    MobclickAgent.onPause(this);
	}
	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Finds the handler registered for this request code; results from other requests match
        // none and are not forwarded.
        UMSsoHandler ssoHandler = mController.getConfig().getSsoHandler(requestCode) ;
        if(ssoHandler != null){
           ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }
}
