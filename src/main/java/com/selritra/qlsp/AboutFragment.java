/*
 * Builds the about page and wires its two header buttons to the host activity. The menu button
 * opens the side-menu panel. The back button does not replace the page itself; it checks the home
 * entry of the menu's radio group.
 */
package com.selritra.qlsp;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

/**
 * About page; its texts come from the layout's strings.
 */
public class AboutFragment extends Fragment{
	ImageButton btn_menu,btn_back;
	MainActivity ma;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view=inflater.inflate(R.layout.f_about, null);
		// The host is cast to MainActivity, so the fragment only works inside that activity; any
		// other host throws a ClassCastException here.
		ma=(MainActivity) getActivity();
		btn_menu=(ImageButton) view.findViewById(R.id.f_about_btn_menu);
		btn_menu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ma.showMenu();
			}
		});
		btn_back=(ImageButton) view.findViewById(R.id.f_about_btn_back);
		btn_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ma.getMenu().group.check(R.id.f_menu_btn_home);
			}
		});
		return view;
	}
}
