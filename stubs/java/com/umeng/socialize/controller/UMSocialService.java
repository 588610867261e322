/*
 * Stand-in for the Umeng social share SDK, which is not served here. openShare shows a plain
 * dialog: the share text set last, and the platforms in the configured order. Picking one only
 * logs it; nothing signs in or posts.
 */
package com.umeng.socialize.controller;

import android.app.Activity;
import android.app.AlertDialog;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.List;

public class UMSocialService {
	private ShareConfig config = new ShareConfig();
	private String shareContent = "";

	public ShareConfig getConfig() {
		return config;
	}

	public void setShareContent(String content) {
		shareContent = content;
	}

	public void setShareMedia(UMImage image) {
	}

	public void openShare(Activity activity, boolean forceSso) {
		List<SHARE_MEDIA> platforms = config.platforms();
		final String[] names = new String[platforms.size()];
		for (int i = 0; i < names.length; i++) {
			names[i] = platforms.get(i).name();
		}
		new AlertDialog.Builder(activity).setTitle(shareContent)
				.setItems(names, (dialog, which) -> Log.i("UMSocialService", "not posted to " + names[which]))
				.show();
	}
}
