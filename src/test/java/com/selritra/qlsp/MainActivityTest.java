/*
 * Drives MainActivity under Robolectric through clicks alone. It checks the menu panel's
 * visibility and which views exist after each fragment swap. The activity is started from the
 * manifest's launch intent, so the tests also confirm that MainActivity is the launcher. Fragment
 * transactions commit asynchronously, so the tests idle the main looper after each navigation
 * before looking views up.
 */
package com.selritra.qlsp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Start, side menu, help, about, feedback and sharing, as MainActivity joins them. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	MainActivity ma;

	/** Starts the activity that the manifest names as the launcher. */
	@Before
	public void start() throws Exception {
		Intent launch = App.context.getPackageManager().getLaunchIntentForPackage(App.context.getPackageName());
		// Taking the class from the launch intent's component, rather than naming MainActivity,
		// makes the cast below fail if the manifest launches a different activity.
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		ma = (MainActivity) Robolectric.buildActivity(launcher, launch).setup().get();
	}

	View find(int id) {
		return ma.findViewById(id);
	}

	@Test
	public void startShowsTheSixTilesAndEachOpensItsScreen() {
		GridView grid = (GridView) find(R.id.f_main_gridview);
		// Six tiles, matched in order to the six screens below. The loop clicks each position and
		// checks the class of the next started intent.
		assertEquals(6, grid.getAdapter().getCount());
		Class<?>[] screens = { XzpdActivity.class, XmpdActivity.class, WgpdActivity.class,
				SxpdActivity.class, XxpdActivity.class, HmpdActivity.class };
		for (int i = 0; i < screens.length; i++) {
			// No row view is passed; the item is chosen by position alone.
			grid.performItemClick(null, i, i);
			Intent started = shadowOf(ma).getNextStartedActivity();
			assertEquals(screens[i].getName(), started.getComponent().getClassName());
		}
	}

	@Test
	public void menuButtonShowsTheMenu() {
		// The menu panel starts hidden once onCreate has run.
		assertEquals(View.GONE, find(R.id.menu_frame).getVisibility());
		find(R.id.f_main_btn_menu).performClick();
		assertEquals(View.VISIBLE, find(R.id.menu_frame).getVisibility());
	}

	/** Picks a menu entry, checks the page it shows, then its back button brings the grid back. */
	void menuEntryAndBack(int entry, int pageView, int back) {
		find(R.id.f_main_btn_menu).performClick();
		find(entry).performClick();
		// Idling commits the fragment replace before any view is looked up.
		shadowOf(ma.getMainLooper()).idle();
		assertEquals(View.GONE, find(R.id.menu_frame).getVisibility());
		assertTrue(find(pageView).isShown());
		// The grid is gone from the hierarchy, not merely hidden, because the page replaced the
		// content fragment.
		assertEquals(null, find(R.id.f_main_gridview));
		find(back).performClick();
		shadowOf(ma.getMainLooper()).idle();
		assertTrue(find(R.id.f_main_gridview).isShown());
		assertEquals(View.GONE, find(R.id.menu_frame).getVisibility());
	}

	@Test
	public void helpShowsItsTextAndBackReturnsHome() {
		menuEntryAndBack(R.id.f_menu_btn_help, R.id.f_help_txt_help, R.id.f_help_btn_back);
		// performClick works on a button inside the hidden panel, so the menu need not be shown
		// again.
		find(R.id.f_menu_btn_help).performClick();
		shadowOf(ma.getMainLooper()).idle();
		assertTrue(((TextView) find(R.id.f_help_txt_help)).getText().toString().contains("号码缘分"));
	}

	@Test
	public void aboutShowsItsTextAndBackReturnsHome() {
		menuEntryAndBack(R.id.f_menu_btn_about, R.id.f_about_txt_msg, R.id.f_about_btn_back);
		find(R.id.f_menu_btn_about).performClick();
		shadowOf(ma.getMainLooper()).idle();
		// The about text must match the about_ceke string resource exactly.
		assertEquals(ma.getString(R.string.about_ceke), ((TextView) find(R.id.f_about_txt_msg)).getText().toString());
	}

	@Test
	public void opinionOpensTheFeedbackDialog() {
		find(R.id.f_main_btn_menu).performClick();
		find(R.id.f_menu_btn_opinion).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		// The feedback dialog's view is a single EditText, and opening the dialog hides the menu
		// panel.
		assertTrue(shadowOf(dialog).getView() instanceof EditText);
		assertEquals(View.GONE, find(R.id.menu_frame).getVisibility());
	}

	@Test
	public void detailShareListsTheConfiguredPlatformsWithItsText() {
		DetailActivity detail = Robolectric.setupActivity(DetailActivity.class);
		detail.findViewById(R.id.a_detail_btn_share).performClick();
		ShadowAlertDialog share = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
		assertTrue(share.getTitle().toString().startsWith("情侣速配客户端提供了占卜之用的卦象详解"));
		// The share dialog's title carries the shared text, and its items list the platform names
		// in display order.
		assertEquals("[WEIXIN, TENCENT, SINA, QZONE]", java.util.Arrays.toString(share.getItems()));
	}
}
