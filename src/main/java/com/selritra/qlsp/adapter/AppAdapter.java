/*
 * Feeds a list view with one row per AppInfo from a list owned by the caller, showing the icon,
 * the name and an optional message, with a button that opens the item's download address. Each row
 * is inflated once and then reused: a ViewHolder kept in the view's tag saves the child lookups,
 * and every field is bound again on each call so a reused row shows its current item.
 */
package com.selritra.qlsp.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.selritra.qlsp.R;
import com.selritra.qlsp.asyncimage.AsyncImageLoader;
import com.selritra.qlsp.model.AppInfo;

import java.util.List;

public class AppAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	/**
	 * The caller's list, kept by reference, so changes to it show once notifyDataSetChanged is
	 * called.
	 */
	private List<AppInfo> list;
	private Context context;

	public AppAdapter(Context context, List<AppInfo> list) {
		this.inflater = LayoutInflater.from(context);
		this.list = list;
		this.context = context;
	}

	public int getCount() {
		return list.size();
	}

	public Object getItem(int position) {
		return list.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		final AppInfo info = list.get(position);
		// A null convertView means no row is free for reuse, so a new one is inflated and its
		// child views are cached in a holder.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.d_app_list, null);
			holder = new ViewHolder();
			holder.img_pic = (ImageView) convertView
					.findViewById(R.id.d_app_img_pic);
			holder.txt_title = (TextView) convertView
					.findViewById(R.id.d_app_txt_name);
			holder.btn_download = (ImageButton) convertView
					.findViewById(R.id.d_app_img_download);
			holder.txt_msg = (TextView) convertView
					.findViewById(R.id.d_app_txt_msg);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The icon may arrive later; AsyncImageLoader marks the view so a reused row only takes
		// the image of its newest request.
		AsyncImageLoader.show(holder.img_pic, info.getIcon());
		holder.txt_title.setText(info.getName());
		// A new listener replaces the old one on every bind, so a recycled button opens the
		// current item's address; info is final so the listener can capture it.
		holder.btn_download.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri
						.parse(info.getDownload()));
				context.startActivity(intent);
			}
		});
		// A null message clears txt_msg, so a recycled row drops the text of the item it showed
		// before.
		if (info.getMsg() != null) {
			holder.txt_msg.setText(info.getMsg());
		} else {
			holder.txt_msg.setText("");
		}
		return convertView;
	}

	/**
	 * Asks the list view to redraw from the list held since construction.
	 */
	public void loadMore(List<AppInfo> list) {
		notifyDataSetChanged();
	}

	private static class ViewHolder {
		ImageView img_pic;
		TextView txt_title;
		TextView txt_msg;
		ImageButton btn_download;
	}
}
