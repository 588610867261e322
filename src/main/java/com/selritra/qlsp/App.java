/*
 * Stores the application context in a static field for code elsewhere to use, and calls
 * AsyncImageUtil.initCache() once when the process starts.
 */
package com.selritra.qlsp;

import android.app.Application;
import android.content.Context;

import com.selritra.qlsp.asyncimage.AsyncImageUtil;

public class App extends Application {
	public static Context context;
	@Override
	public void onCreate() {
		context=getApplicationContext();
		AsyncImageUtil.initCache();
		super.onCreate();
	}
}
