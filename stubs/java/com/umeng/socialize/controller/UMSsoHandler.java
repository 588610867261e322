/*
 * Stand-in for the Umeng social share SDK, which is not served here: a sign-in handler known by
 * its request code. Nothing signs in.
 */
package com.umeng.socialize.controller;

import android.content.Intent;
import android.util.Log;

public abstract class UMSsoHandler {
	final int requestCode;

	protected UMSsoHandler(int requestCode) {
		this.requestCode = requestCode;
	}

	public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
		Log.i("UMSsoHandler", getClass().getSimpleName() + ": no sign-in in this build");
	}
}
