/*
 * Side menu that switches what the hosting MainActivity shows. onCreateView inflates the layout
 * and stores the views and the host. onActivityCreated, which runs afterwards, attaches the
 * listeners to those stored views. A radio selection either restores the main content or puts a
 * fragment on show, then closes the menu. The opinion button opens the feedback screen.
 */
package com.selritra.qlsp;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.umeng.fb.FeedbackAgent;

public class MenuFragment extends Fragment{
	RadioGroup group;
	MainActivity ma;
	RadioButton btn_home;
	Button btn_opinion;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.f_menu, null);
		group = (RadioGroup)view.findViewById(R.id.f_menu_btns);
		// The cast throws ClassCastException if the fragment is attached to any other activity.
		ma =(MainActivity) getActivity();
		btn_home = (RadioButton)view.findViewById(R.id.f_menu_btn_home);
		btn_opinion = (Button)view.findViewById(R.id.f_menu_btn_opinion);
		return view;
	}

	/**
	 * Created on first use and reused, so repeated visits show the same AppFragment instance.
	 */
	AppFragment appFragment;
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState){
		super.onActivityCreated(savedInstanceState);
		group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
				case R.id.f_menu_btn_home:
					//首页，恢复原的页面样式
					ma.showContent();
					break;
				case R.id.f_menu_btn_app:
					//应用中心
					if (appFragment==null) {
						appFragment = new AppFragment();
					}
					ma.setShowFragment(appFragment);
					break;
				case R.id.f_menu_btn_help:
					//帮助
					ma.setShowFragment(new HelpFragment());
					break;
				case R.id.f_menu_btn_about:
					//关于我们
					ma.setShowFragment(new AboutFragment());
					break;
				}
				// Runs after every checked change, including ids not matched above.
				ma.hiddenMenu();
			}
		});
		btn_opinion.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
					FeedbackAgent agent = new FeedbackAgent(ma);
					agent.startFeedbackActivity();
					ma.hiddenMenu();
			}
		});

		btn_home.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {

			}
		});
	}
	
	
}
