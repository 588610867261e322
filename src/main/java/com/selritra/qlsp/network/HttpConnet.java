/*
 * Makes a blocking HTTP GET with a query string built from a map and returns the whole body as
 * text. Error statuses and protocol failures are turned into exceptions for the caller.
 */
package com.selritra.qlsp.network;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

import org.apache.http.client.ClientProtocolException;

public class HttpConnet {
	/**
	 * GET with the params as the URL-encoded query; returns the body as UTF-8 text. A status
	 * other than 200 is an IOException, a broken HTTP exchange a ClientProtocolException.
	 */
	public static String doGet(String url, Map<String, String> params) throws IOException {
		StringBuilder query = new StringBuilder();
		for (Map.Entry<String, String> param : params.entrySet()) {
			// The first pair opens with ? and later ones with &, so the base url must carry no
			// query of its own. For a=1 and b="x y" it appends ?a=1&b=x+y, in the map's iteration
			// order, and an empty map leaves the url unchanged.
			query.append(query.length() == 0 ? "?" : "&")
					.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
					.append(URLEncoder.encode(param.getValue(), "UTF-8"));
		}
		HttpURLConnection conn = (HttpURLConnection) new URL(url + query).openConnection();
		// Ten seconds each for connecting and for waiting on data; running out throws a
		// SocketTimeoutException, which is an IOException.
		conn.setConnectTimeout(10000);
		conn.setReadTimeout(10000);
		try {
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IOException("HTTP " + conn.getResponseCode());
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			for (int n; (n = in.read(buf)) != -1;) {
				out.write(buf, 0, n);
			}
			in.close();
			return out.toString("UTF-8");
		} catch (ProtocolException e) {
			throw new ClientProtocolException(e);
		} finally {
			// Runs on return and on every thrown exception, so the connection is disconnected on
			// all paths.
			conn.disconnect();
		}
	}
}
