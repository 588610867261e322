/*
 * Stand-in for the Umeng social share SDK, which is not served here.
 */
package com.umeng.socialize.sso;

import com.umeng.socialize.controller.UMSsoHandler;

public class SinaSsoHandler extends UMSsoHandler {
	public SinaSsoHandler() {
		super(102);
	}
}
