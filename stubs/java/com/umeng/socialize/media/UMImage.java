/*
 * Stand-in for the Umeng social share SDK, which is not served here.
 */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
	public UMImage(Context context, int resId) {
	}
}
