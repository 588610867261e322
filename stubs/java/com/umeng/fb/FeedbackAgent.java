/*
 * Stand-in for the Umeng feedback SDK, which is not served here: a plain dialog with a text box.
 * Sending only logs the text; nothing leaves the device.
 */
package com.umeng.fb;

import android.app.AlertDialog;
import android.content.Context;
import android.util.Log;
import android.widget.EditText;

public class FeedbackAgent {
	private Context context;

	public FeedbackAgent(Context context) {
		this.context = context;
	}

	public void startFeedbackActivity() {
		final EditText text = new EditText(context);
		new AlertDialog.Builder(context).setTitle("意见反馈").setView(text)
				.setPositiveButton("发送", (dialog, which) -> Log.i("FeedbackAgent", "kept on the device: " + text.getText()))
				.setNegativeButton("取消", null).show();
	}
}
