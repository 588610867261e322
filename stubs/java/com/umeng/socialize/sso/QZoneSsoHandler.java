/*
 * Stand-in for the Umeng social share SDK, which is not served here.
 */
package com.umeng.socialize.sso;

import android.app.Activity;

import com.umeng.socialize.controller.UMSsoHandler;

public class QZoneSsoHandler extends UMSsoHandler {
	public QZoneSsoHandler(Activity activity) {
		super(101);
	}
}
