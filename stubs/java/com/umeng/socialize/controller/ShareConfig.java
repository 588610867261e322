/*
 * Stand-in for the Umeng social share SDK, which is not served here: which platforms the share
 * dialog lists, in what order, and the sign-in handlers by request code.
 */
package com.umeng.socialize.controller;

import android.app.Activity;
import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShareConfig {
	private List<SHARE_MEDIA> removed = new ArrayList<SHARE_MEDIA>();
	private List<SHARE_MEDIA> order = new ArrayList<SHARE_MEDIA>();
	private Map<Integer, UMSsoHandler> ssoHandlers = new HashMap<Integer, UMSsoHandler>();

	public void removePlatform(SHARE_MEDIA... platforms) {
		removed.addAll(Arrays.asList(platforms));
	}

	public void setPlatformOrder(SHARE_MEDIA... platforms) {
		order = Arrays.asList(platforms);
	}

	/** The ordered platforms first, then the others; the removed ones left out. */
	List<SHARE_MEDIA> platforms() {
		List<SHARE_MEDIA> list = new ArrayList<SHARE_MEDIA>(order);
		for (SHARE_MEDIA platform : SHARE_MEDIA.values()) {
			if (!list.contains(platform)) {
				list.add(platform);
			}
		}
		list.removeAll(removed);
		return list;
	}

	public UMWXHandler supportWXPlatform(Context context, String appId, String url) {
		return new UMWXHandler();
	}

	public UMWXHandler supportWXCirclePlatform(Context context, String appId, String url) {
		return new UMWXHandler();
	}

	public void supportQQPlatform(Activity activity, String url) {
	}

	public void setSsoHandler(UMSsoHandler handler) {
		ssoHandlers.put(handler.requestCode, handler);
	}

	public UMSsoHandler getSsoHandler(int requestCode) {
		return ssoHandlers.get(requestCode);
	}
}
