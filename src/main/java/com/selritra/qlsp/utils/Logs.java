package com.selritra.qlsp.utils;

import android.util.Log;

import com.selritra.qlsp.BuildConfig;

/** Debug log; silent in a release build. */
public class Logs {
	public static void e(String msg) {
		if (BuildConfig.DEBUG) {
			Log.e("qlsp", msg);
		}
	}
}
