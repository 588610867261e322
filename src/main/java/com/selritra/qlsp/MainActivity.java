package com.selritra.qlsp;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

/**
 * Launcher: the home grid in content_frame, the side menu in a panel over it that showMenu shows
 * and hiddenMenu hides.
 */
public class MainActivity extends FragmentActivity {
	MenuFragment menu;
	View menuFrame;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.slidingmenumain);
		menuFrame = findViewById(R.id.menu_frame);
		menu = new MenuFragment();
		getSupportFragmentManager().beginTransaction().replace(R.id.menu_frame, menu).commit();
		showContent();
	}

	public void showMenu() {
		menuFrame.setVisibility(View.VISIBLE);
	}

	public void hiddenMenu() {
		menuFrame.setVisibility(View.GONE);
	}

	/** Puts the home grid back. */
	public void showContent() {
		setShowFragment(new ContentFragment());
	}

	public void setShowFragment(Fragment fragment) {
		getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).commit();
	}

	public MenuFragment getMenu() {
		return menu;
	}
}
