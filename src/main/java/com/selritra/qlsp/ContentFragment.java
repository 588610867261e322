/*
 * Home screen: a grid of entries from MainItemAdapter plus a menu button. Tapping positions 0 to 5
 * starts one of six activities. ma is set in onCreate, and the listeners that use it are wired in
 * onActivityCreated.
 */
package com.selritra.qlsp;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;

import com.selritra.qlsp.adapter.MainItemAdapter;

public class ContentFragment extends Fragment{
	ImageButton btn_menu;
	GridView gridView;
	MainActivity ma;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view_home=inflater.inflate(R.layout.f_main, null);
		btn_menu=(ImageButton) view_home.findViewById(R.id.f_main_btn_menu);
		gridView=(GridView) view_home.findViewById(R.id.f_main_gridview);
		return view_home;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Wired here rather than in onCreateView because ma is assigned in onCreate and the
		// fragment is attached by now.
		btn_menu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				ma.showMenu();
			}
		});
		
		gridView.setAdapter(new MainItemAdapter(ma));
		gridView.setOnItemClickListener(new GridView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,long arg3) {
				Intent intent = new Intent(); 
				// Grid positions map in adapter order to the six activities; the intent carries
				// only the target class.
				switch(arg2){
					case 0:intent.setClass(ma, XzpdActivity.class);break;
					case 1:intent.setClass(ma, XmpdActivity.class);break;
					case 2:intent.setClass(ma, WgpdActivity.class);break;
					case 3:intent.setClass(ma, SxpdActivity.class);break;
					case 4:intent.setClass(ma, XxpdActivity.class);break;
					case 5:intent.setClass(ma, HmpdActivity.class);break;
				}
				startActivity(intent);
			}
		});
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The cast requires the host activity to be a MainActivity, or it throws
		// ClassCastException.
		ma=(MainActivity) getActivity();
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}
}
