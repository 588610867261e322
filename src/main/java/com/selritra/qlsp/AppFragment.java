/*
 * Shows a paged list of apps fetched as JSON from a remote endpoint, and opens an app's URL when
 * its row is tapped. A LoadAPPInfo thread fetches the page held in the static page field, appends
 * the results to the static apps list, and posts a Message to handler. Negative codes drive the
 * dialog, the footer and error messages; 1 means the first page arrived, and any other number is a
 * later page. Because apps, page and isEnd are static, a recreated fragment rebuilds its adapter
 * from the kept list instead of fetching again. The "load more" footer increments page before each
 * fetch, and moreFailed steps it back on failure.
 */
package com.selritra.qlsp;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.selritra.qlsp.adapter.AppAdapter;
import com.selritra.qlsp.model.AppInfo;
import com.selritra.qlsp.network.HttpConnet;
import com.selritra.qlsp.utils.Logs;
import com.selritra.qlsp.network.Mess;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppFragment extends Fragment{
	/**
	 * Shared by every instance and written from the worker thread: replaced by a new list when
	 * page 1 loads, and appended to on every load.
	 */
	public static List<AppInfo> apps;
	/**
	 * 1-based page number; 0 means nothing has been requested yet, and onActivityCreated sets it
	 * to 1 before the first fetch.
	 */
	public static int page=0;
	public static int size=10;
	/**
	 * Set from the response's "next" field being 0; while true, the footer stays hidden so no
	 * further page is asked for.
	 */
	public static boolean isEnd=false;
	
	
	ImageButton btn_menu,btn_back;
	ListView app_ListView;
	ProgressDialog pd;
	MainActivity ma;
	AppAdapter adapter;

	private RelativeLayout ryt_more;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		View view=inflater.inflate(R.layout.f_app, null);
		ma=(MainActivity) getActivity();
		
		btn_menu=(ImageButton) view.findViewById(R.id.f_app_btn_menu);
		btn_menu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ma.showMenu();				
			}
		});
		
		btn_back=(ImageButton) view.findViewById(R.id.f_app_btn_back);
		btn_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ma.getMenu().group.check(R.id.f_menu_btn_home);
			}
		});
		
		app_ListView=(ListView) view.findViewById(R.id.a_app_listview);
		
		ryt_more=(RelativeLayout) LayoutInflater.from(ma).inflate(R.layout.load_more, null);
		app_ListView.addFooterView(ryt_more,null,true);
		app_ListView.setFooterDividersEnabled(false);
		// Stays hidden until a page arrives and the handler decides from isEnd whether more pages
		// exist.
		ryt_more.setVisibility(View.GONE);
		return view;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		// Fetches only when no list is kept; setting page to 1 makes LoadAPPInfo start a new list
		// and post -3 for the dialog.
		if(apps==null||apps.size()==0){
			page=1;
			new LoadAPPInfo().start();
		}else {
			adapter=new AppAdapter(ma,apps);
			app_ListView.setAdapter(adapter);
			if(apps.size()>0){
				// At the last page the footer is hidden; otherwise it shows the tappable text
				// rather than the spinner.
				if(isEnd){
					ryt_more.findViewById(R.id.load_more_ryt_loading).setVisibility(View.GONE);
					ryt_more.findViewById(R.id.load_more_txt).setVisibility(View.VISIBLE);
					ryt_more.setVisibility(View.GONE);
				}
				else {
					ryt_more.findViewById(R.id.load_more_ryt_loading).setVisibility(View.GONE);
					ryt_more.findViewById(R.id.load_more_txt).setVisibility(View.VISIBLE);
					ryt_more.setVisibility(View.VISIBLE);
				}
			}
		}
		
		ryt_more.findViewById(R.id.load_more_txt).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// The page is advanced before the fetch and moreFailed undoes this on error.
				// Hiding the text while loading stops a second tap from starting another fetch for
				// the page after.
				page=page+1;
				ryt_more.findViewById(R.id.load_more_ryt_loading).setVisibility(View.VISIBLE);
				ryt_more.findViewById(R.id.load_more_txt).setVisibility(View.GONE);
				new LoadAPPInfo().start();
			}
		});
		
		app_ListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,long arg3) {
				// The "load more" row sits past the last app and opens nothing.
				if(arg2>=adapter.getCount())return;
				AppInfo appInfo=(AppInfo) adapter.getItem(arg2);
				// Hands the app's url to whatever activity handles ACTION_VIEW for it.
				Intent viewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(appInfo.getUrl()));    
				startActivity(viewIntent);
			}
		});
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ma=(MainActivity) getActivity();
	}
	
	/**
	 * Built with the no-argument constructor, so it runs on the looper of the thread that creates
	 * the fragment; the worker thread reaches the views only through these messages.
	 */
	Handler handler=new Handler(){
		public void handleMessage(Message msg) {
			// Codes: -5 bad JSON, -4 later page started, -3 first page started, -2 non-1 status or
			// I/O error, -1 protocol error, 1 first page loaded, and any other value is the page
			// number of a later page, with its items in obj.
			switch(msg.what){
			case -5:
				if(pd!=null&&pd.isShowing())pd.dismiss();
				Mess.Show("数据解析错误");
				moreFailed();
				break;
			case -4:
				ryt_more.setVisibility(View.VISIBLE);
				break;
			case -3:
				// A fresh dialog for each first-page load; only this case creates pd, so a fragment
				// recreated with the list kept has none.
				pd=new ProgressDialog(ma);
				pd.setMessage("请稍后...");
				pd.show();
				break;
			case -2:
				if(pd!=null&&pd.isShowing())pd.dismiss();
				Mess.Show("服务太累了，让它休息会儿吧！");
				moreFailed();
				break;
			case -1:
				if(pd!=null&&pd.isShowing())pd.dismiss();
				Mess.Show("网络错误，请检查你的网络");
				moreFailed();
				break;
				
			case 1:
				// The same thread posts -3 before it posts 1, and messages are handled in order,
				// so pd has been created by the time this runs.
				if(pd.isShowing())pd.dismiss();
				// The adapter wraps the whole shared apps list, which the worker has already
				// filled.
				adapter=new AppAdapter(ma,apps);
				app_ListView.setAdapter(adapter);
				if(apps.size()>0){
					if(isEnd){
						ryt_more.findViewById(R.id.load_more_ryt_loading).setVisibility(View.GONE);
						ryt_more.findViewById(R.id.load_more_txt).setVisibility(View.VISIBLE);
						ryt_more.setVisibility(View.GONE);
					}
					else {
						ryt_more.findViewById(R.id.load_more_ryt_loading).setVisibility(View.GONE);
						ryt_more.findViewById(R.id.load_more_txt).setVisibility(View.VISIBLE);
						ryt_more.setVisibility(View.VISIBLE);
					}
				}else{
					Mess.Show("暂无数据");
				}
				break;
				// A later page, e.g. page 3 with size 10 gives what 3 and obj holding those 10
				// items. They are already in apps from the worker's addAll; loadMore receives only
				// the new items.
				default:
					ryt_more.setVisibility(View.GONE);
					adapter.loadMore((List<AppInfo>) msg.obj);
					if(apps.size()>0){
						if(isEnd){
							ryt_more.findViewById(R.id.load_more_ryt_loading).setVisibility(View.GONE);
							ryt_more.findViewById(R.id.load_more_txt).setVisibility(View.VISIBLE);
							ryt_more.setVisibility(View.GONE);
						}
						else {
							ryt_more.findViewById(R.id.load_more_ryt_loading).setVisibility(View.GONE);
							ryt_more.findViewById(R.id.load_more_txt).setVisibility(View.VISIBLE);
							ryt_more.setVisibility(View.VISIBLE);
						}
					}
					break;
			}
		};
	};
	
	
	
	/**
	 * After a later page failed: steps the page back and shows the "load more" text again, so a tap
	 * asks for the same page.
	 */
	private void moreFailed(){
		// A failed first page leaves page at 1 and the footer hidden, so it is only tried again
		// when onActivityCreated finds the list empty.
		if(page>1){
			page=page-1;
			ryt_more.findViewById(R.id.load_more_ryt_loading).setVisibility(View.GONE);
			ryt_more.findViewById(R.id.load_more_txt).setVisibility(View.VISIBLE);
		}
	}
	
	private class LoadAPPInfo extends Thread{
		public void run() {
			// Page 1 replaces the shared list on this thread before the request, so a reload never
			// appends to old entries.
			if(page==1){
				apps=new ArrayList<AppInfo>();
				handler.sendEmptyMessage(-3);
			}else {
				handler.sendEmptyMessage(-4);
			}
			// Query parameters: type 2, the current page and the page size.
			Map<String,String> map=new HashMap<String,String>();
			map.put("type", "2");
			map.put("page", page+"");
			map.put("size", size+"");
			try {
				String result=HttpConnet.doGet("http://help.appsite.example/apps/index.php/apps/rec/", map);
				Log.e("AppFragment", result);
				JSONObject json=new JSONObject(result);
				if(json.getInt("status")==1){
					// A "next" of 0 marks the last page.
					isEnd=json.getInt("next")==0;
					JSONArray ja=json.getJSONArray("list");
					List<AppInfo> list=new ArrayList<AppInfo>();
					
					for(int i=0;i<ja.length();i++){
						JSONObject jobj=ja.getJSONObject(i);
						AppInfo appInfo=new AppInfo();
						appInfo.setId(jobj.getInt("id"));
						appInfo.setMsg(jobj.getString("desc"));
						String pic=jobj.getString("pic");
						if(pic.indexOf("http://")==-1){
							pic="http://help.appsite.example"+pic;
						}
						Logs.e(pic);
						appInfo.setIcon(pic);
						appInfo.setUrl(jobj.getString("url"));
						appInfo.setDownload(jobj.getString("download"));
						appInfo.setName(jobj.getString("name"));
						list.add(appInfo);
					}
					// Items are appended before the message is posted, so the handler sees them in
					// apps when it runs.
					apps.addAll(list);
					Message msg = new Message();
					// The page number doubles as the message code, which is why page 1 lands in
					// case 1 and later pages fall to default.
					msg.what = page ;
					msg.obj = list;
					handler.sendMessage(msg);
				}else{
					handler.sendEmptyMessage(-2);
				}
			} catch (ClientProtocolException e) {
				handler.sendEmptyMessage(-1);
				e.printStackTrace();
			} catch (IOException e) {
				// Other I/O failures give -2, the same code as a response whose status is not 1.
				handler.sendEmptyMessage(-2);
				e.printStackTrace();
			} catch (JSONException e) {
				handler.sendEmptyMessage(-5);
				e.printStackTrace();
			}
		};
	}
}
