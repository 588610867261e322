/*
 * Shows msg as a short toast through the application-wide context.
 */
package com.selritra.qlsp.network;

import android.widget.Toast;

import com.selritra.qlsp.App;

public class Mess {
	public static void Show(String msg) {
		Toast.makeText(App.context, msg, Toast.LENGTH_SHORT).show();
	}
}
