/*
 * Stand-in for the Umeng social share SDK, which is not served here: a new service per call.
 */
package com.umeng.socialize.controller;

public class UMServiceFactory {
	public static UMSocialService getUMSocialService(String descriptor, RequestType type) {
		return new UMSocialService();
	}
}
