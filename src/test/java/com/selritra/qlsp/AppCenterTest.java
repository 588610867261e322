/*
 * Exercises the app center screen and the image loader end to end under Robolectric. A separate
 * JVM serves the app list and icons, and a loopback HttpServer returns whatever body a test sets.
 * The http.proxyHost and http.proxyPort properties steer the app's HTTP requests to one server or
 * the other. Each test first resets AppFragment's static paging state, so pages loaded in one test
 * do not carry into the next. Screens are driven by clicks, and the main looper is idled in a
 * polling loop until background loads post their results.
 */
package com.selritra.qlsp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.selritra.qlsp.adapter.AppAdapter;
import com.selritra.qlsp.asyncimage.AsyncImageLoader;
import com.selritra.qlsp.asyncimage.AsyncImageUtil;
import com.selritra.qlsp.model.AppInfo;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** 应用中心 against the stand-in app-list server, reached through the JVM proxy setting. */
@RunWith(RobolectricTestRunner.class)
public class AppCenterTest {
	/**
	 * Child JVM running the app server; it lives for the whole class and is destroyed in
	 * stopServers.
	 */
	static Process appServer;
	static int appServerPort;
	/** A second server on loopback for the answers the stand-in never gives. */
	static HttpServer brokenServer;
	/**
	 * Volatile because the server's handler thread reads it while the test thread sets it for each
	 * test.
	 */
	static volatile String brokenBody;
	MainActivity ma;

	@BeforeClass
	public static void startServers() throws Exception {
		// The port is picked here and handed to the child as its only argument.
		appServerPort = freePort();
		// Uses the same Java runtime that runs the tests and launches the server from its source
		// file, so the server needs no separate build.
		String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
		appServer = new ProcessBuilder(java, "stubs/appserver/AppServer.java", "" + appServerPort)
				.redirectErrorStream(true).start();
		// readLine blocks until the child prints its first line, so no test connects before the
		// server reports that it is listening.
		String line = new BufferedReader(new InputStreamReader(appServer.getInputStream())).readLine();
		assertTrue(line, line.startsWith("AppServer listening"));
		// Port 0 lets the system choose a port, which the tests read back through getAddress.
		brokenServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		brokenServer.createContext("/", exchange -> {
			// The body is read on each request, so a test can change it between calls without
			// restarting the server.
			byte[] body = brokenBody.getBytes(StandardCharsets.UTF_8);
			// Always status 200 with the exact byte length, so the failures tested through this
			// server come from the body alone.
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		brokenServer.start();
	}

	@AfterClass
	public static void stopServers() {
		appServer.destroy();
		brokenServer.stop(0);
		// Clearing the proxy lets later test classes in the same JVM connect directly.
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
	}

	static int freePort() throws Exception {
		// Binding port 0 on loopback and then closing the socket gives a port with nothing
		// listening on it. serverDownShowsTheServiceToast uses that port as a dead proxy.
		try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			return socket.getLocalPort();
		}
	}

	@Before
	public void reset() {
		// These statics survive from one activity to the next, so without this reset a test would
		// start from another test's pages.
		AppFragment.apps = null;
		AppFragment.page = 0;
		AppFragment.isEnd = false;
		useServer(appServerPort);
	}

	static void useServer(int port) {
		// With a proxy set, plain-HTTP requests send the full url to this port, so the app's host
		// names reach the local server without DNS.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", "" + port);
	}

	/** Runs the main looper until the condition holds, for ten seconds at most. */
	static void await(BooleanSupplier condition) throws InterruptedException {
		// Idling the main looper delivers results that background work has posted to it, and the
		// sleep gives that work time to finish.
		for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		// Asserting once more after the loop fails the test when the time runs out.
		assertTrue(condition.getAsBoolean());
	}

	ListView openAppCenter() {
		ma = Robolectric.setupActivity(MainActivity.class);
		// Opens the side menu, then picks the app center entry; idling lets the fragment
		// transaction commit so that the list view exists.
		ma.findViewById(R.id.f_main_btn_menu).performClick();
		ma.findViewById(R.id.f_menu_btn_app).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return (ListView) ma.findViewById(R.id.a_app_listview);
	}

	@Test
	public void listsPagesLoadsMoreShowsIconsAndOpensApps() throws Exception {
		final ListView list = openAppCenter();
		// 11 is ten apps plus the load-more footer, which the adapter count includes. The 14
		// reached after the next page means three more apps, and the hidden footer marks the end.
		await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 11);
		final View footer = ma.findViewById(R.id.load_more_txt);
		// The click target is the footer text, but its parent is the footer row, so visibility
		// checks and item clicks use that row.
		final View footerRow = (View) footer.getParent();
		assertEquals(View.VISIBLE, footerRow.getVisibility());
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("爱情日记", ((TextView) row.findViewById(R.id.d_app_txt_name)).getText().toString());
		assertEquals("记录两个人的每一天", ((TextView) row.findViewById(R.id.d_app_txt_msg)).getText().toString());
		final ImageView icon = (ImageView) row.findViewById(R.id.d_app_img_pic);
		// The icon loads asynchronously, so its drawable appears only after the looper delivers
		// the result.
		await(() -> icon.getDrawable() != null);

		// A row click must start an ACTION_VIEW intent for the app's page, and the download button
		// one for its package url.
		list.performItemClick(row, 0, 0);
		Intent open = shadowOf(ma).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, open.getAction());
		assertEquals("http://help.appsite.example/apps/1", open.getDataString());
		row.findViewById(R.id.d_app_img_download).performClick();
		assertEquals("http://help.appsite.example/apps/1.apk", shadowOf(ma).getNextStartedActivity().getDataString());
		// A click on the footer position as an item must start nothing.
		list.performItemClick(footerRow, 10, 10);
		assertNull(shadowOf(ma).getNextStartedActivity());
		// A row recycled for an app without a message shows none.
		AppInfo quiet = new AppInfo();
		quiet.setIcon("http://help.appsite.example/apps/icons/app1.png");
		// Passing row as the convertView reuses a view that still shows the first app's message.
		new AppAdapter(ma, Arrays.asList(quiet)).getView(0, row, list);
		assertEquals("", ((TextView) row.findViewById(R.id.d_app_txt_msg)).getText().toString());

		// Loads the second page; the wait ends only once its rows have arrived and the footer is
		// gone.
		footer.performClick();
		await(() -> list.getAdapter().getCount() == 14 && footerRow.getVisibility() == View.GONE);
		// Position 12 is the last app row, because position 13 is the footer.
		View last = list.getAdapter().getView(12, null, list);
		assertEquals("旅行计划", ((TextView) last.findViewById(R.id.d_app_txt_name)).getText().toString());
	}

	@Test
	public void aFailedNextPageInARecreatedListCanBeTriedAgain() throws Exception {
		final ListView first = openAppCenter();
		await(() -> first.getAdapter() != null && first.getAdapter().getCount() == 11);
		// A second open builds a new list, which must show the eleven rows at once from
		// AppFragment's static data, without waiting.
		final ListView list = openAppCenter();
		assertEquals(11, list.getAdapter().getCount());
		// Only the next-page request goes to the loopback server, which answers with a body that
		// is not JSON.
		useServer(brokenServer.getAddress().getPort());
		brokenBody = "<html>not json</html>";
		View footer = ma.findViewById(R.id.load_more_txt);
		footer.performClick();
		await(() -> "数据解析错误".equals(ShadowToast.getTextOfLatestToast()));
		// After the parse failure the footer is shown again and its loading indicator hidden, so
		// the user can tap again.
		assertEquals(View.VISIBLE, footer.getVisibility());
		assertEquals(View.GONE, ma.findViewById(R.id.load_more_ryt_loading).getVisibility());
		// Back on the app server, the retry must reach 14 rows, the same count a first successful
		// second page gives.
		useServer(appServerPort);
		footer.performClick();
		await(() -> list.getAdapter().getCount() == 14);
	}

	void failsWithToast(String toast) throws Exception {
		final ListView list = openAppCenter();
		await(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
		// When nothing has loaded, the adapter may be missing or hold only the footer; either case
		// counts as zero apps.
		assertEquals(0, list.getAdapter() == null ? 0 : list.getAdapter().getCount() - 1);
	}

	@Test
	public void serverDownShowsTheServiceToast() throws Exception {
		// A port with nothing listening makes the connection fail, which must show the same toast
		// as a bad status does.
		useServer(freePort());
		failsWithToast("服务太累了，让它休息会儿吧！");
	}

	@Test
	public void badJsonShowsTheParseToast() throws Exception {
		useServer(brokenServer.getAddress().getPort());
		brokenBody = "<html>not json</html>";
		failsWithToast("数据解析错误");
	}

	@Test
	public void statusOtherThanOneShowsTheServiceToast() throws Exception {
		useServer(brokenServer.getAddress().getPort());
		// Valid JSON whose status is not 1 counts as a service failure, not a parse failure.
		brokenBody = "{\"status\":0}";
		failsWithToast("服务太累了，让它休息会儿吧！");
	}

	@Test
	public void aSecondShowComesFromMemoryThenFromTheLocalFile() throws Exception {
		String url = "http://help.appsite.example/apps/icons/app2.png";
		final ImageView first = new ImageView(App.context);
		AsyncImageLoader.show(first, url);
		// show returns before the download finishes, so the view starts empty.
		assertNull(first.getDrawable());
		await(() -> first.getDrawable() != null);

		ImageView second = new ImageView(App.context);
		AsyncImageLoader.show(second, url);
		// The second view is filled at once from memory, and its tag stays unset.
		assertNotNull(second.getDrawable());
		assertNull(second.getTag());

		// A new cache starts empty, so the third show must come from the file that the first
		// download wrote. That read also puts the bitmap back into memory.
		AsyncImageUtil.initCache();
		ImageView third = new ImageView(App.context);
		AsyncImageLoader.show(third, url);
		assertNotNull(third.getDrawable());
		assertNotNull(AsyncImageUtil.getBitmapFromMemCache(url));

		// A view that asked the network for another icon, then got this one from the cache,
		// keeps this one; a download queued after it tells when the earlier one has ended.
		String earlier = "http://help.appsite.example/apps/icons/app3.png";
		ImageView row = new ImageView(App.context);
		AsyncImageLoader.show(row, earlier);
		AsyncImageLoader.show(row, url);
		final ImageView after = new ImageView(App.context);
		AsyncImageLoader.show(after, "http://help.appsite.example/apps/icons/app1.png");
		await(() -> after.getDrawable() != null);
		// assertSame demands the very object held in the cache, so the late result for the earlier
		// url has not replaced it.
		assertSame(AsyncImageUtil.getBitmapFromMemCache(url), ((BitmapDrawable) row.getDrawable()).getBitmap());
	}
}
