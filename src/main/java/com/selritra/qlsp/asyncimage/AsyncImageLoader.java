/*
 * Shows the image for a URL in an ImageView, trying getBitmapFromMemCache, then
 * getBitmapFromLocal, and only when both give null starting a background download. The view's tag
 * holds the string of the newest download task for it; a finished task sets its bitmap only while
 * the tag still names it, so a reused view keeps the image of its latest request.
 */
package com.selritra.qlsp.asyncimage;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

public class AsyncImageLoader {

	public static void show(ImageView imageView, String url) {
		// Backslashes become forward slashes, e.g. a\b.png becomes a/b.png, and every later lookup
		// uses this form; url must not be null.
		url = url.replaceAll("\\\\", "/");
		Bitmap bitmap;
		// Clears the mark of an earlier task, so its late result leaves a cached image alone.
		imageView.setTag(null);
		bitmap = AsyncImageUtil.getBitmapFromMemCache(url);
		if (bitmap == null) {
			bitmap = AsyncImageUtil.getBitmapFromLocal(url);
			if (bitmap == null) {
				AsyncImageTask asyncImageTask = new AsyncImageTask(imageView);
				asyncImageTask.execute(url);
				// onPostExecute runs on the main thread after this method returns, so the tag is
				// in place before it is checked.
				imageView.setTag(asyncImageTask.toString());
			} else {
				imageView.setImageBitmap(bitmap);
			}
		} else {
			imageView.setImageBitmap(bitmap);
		}
	}

	/**
	 * 异步读取图片
	 */
	private static class AsyncImageTask extends AsyncTask<String, Integer, Bitmap> {
		private ImageView imageView;

		public AsyncImageTask(ImageView imageView) {
			this.imageView = imageView;
		}

		@Override
		protected Bitmap doInBackground(String... params) {
			return AsyncImageUtil.getImageFromNetwork(params[0]);
		}

		@Override
		protected void onPostExecute(Bitmap result) {
			// A null result leaves the view as it was.
			if (result != null && imageView != null) {
				if (this.toString().equals(imageView.getTag())) {
					imageView.setImageBitmap(result);
				}
			}
		}
	}
}
