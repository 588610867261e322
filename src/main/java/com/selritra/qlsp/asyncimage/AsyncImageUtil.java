package com.selritra.qlsp.asyncimage;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.LruCache;

import com.selritra.qlsp.App;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Image cache in three levels: memory, a file per url in the app's cache folder, the network.
 */
public class AsyncImageUtil {
	private static LruCache<String, Bitmap> memCache;

	/** An eighth of the heap, counted in KB. */
	public static void initCache() {
		memCache = new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 1024 / 8)) {
			@Override
			protected int sizeOf(String key, Bitmap bitmap) {
				return bitmap.getByteCount() / 1024;
			}
		};
	}

	public static Bitmap getBitmapFromMemCache(String url) {
		return memCache.get(url);
	}

	/** Decodes the file kept for url and puts it in memory; null when there is none. */
	public static Bitmap getBitmapFromLocal(String url) {
		File file = localFile(url);
		if (!file.exists()) {
			return null;
		}
		Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
		if (bitmap != null) {
			memCache.put(url, bitmap);
		}
		return bitmap;
	}

	/** Downloads url into its file, then reads it as getBitmapFromLocal does; null on failure. */
	public static Bitmap getImageFromNetwork(String url) {
		File file = localFile(url);
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			InputStream in = conn.getInputStream();
			OutputStream out = new FileOutputStream(file);
			byte[] buf = new byte[4096];
			for (int n; (n = in.read(buf)) != -1;) {
				out.write(buf, 0, n);
			}
			out.close();
			in.close();
			conn.disconnect();
		} catch (IOException e) {
			file.delete();
			return null;
		}
		Bitmap bitmap = getBitmapFromLocal(url);
		if (bitmap == null) {
			file.delete();
		}
		return bitmap;
	}

	private static File localFile(String url) {
		return new File(App.context.getCacheDir(), Uri.encode(url));
	}
}
