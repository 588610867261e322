/*
 * Supplies a grid of six fixed pictures from drawable resources, each cell a square of 120 dp
 * turned into pixels by DensityUtil. Cells are inflated once and reused through a ViewHolder in
 * the view's tag, and only the picture is bound again per position.
 */
package com.selritra.qlsp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.selritra.qlsp.R;
import com.selritra.qlsp.model.AppInfo;
import com.selritra.qlsp.utils.DensityUtil;

import java.util.List;

public class MainItemAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private Context context;
	/**
	 * Cells appear in this array's order; getCount and getItem both read it, so adding a drawable
	 * adds a cell.
	 */
	int[] imgs = { R.drawable.xz, R.drawable.xm, R.drawable.wg, R.drawable.sx,
			R.drawable.xx, R.drawable.hm };
	int width = 0;

	public MainItemAdapter(Context context) {
		this.inflater = LayoutInflater.from(context);
		this.context = context;
		// Worked out once here so every new cell gets the same pixel size for the screen density.
		width = DensityUtil.dip2px(context, 120);
	}

	public int getCount() {
		return imgs.length;
	}

	public Object getItem(int position) {
		// Returns the drawable id boxed as an Integer.
		return imgs[position];
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View view, ViewGroup parent) {
		ViewHolder holder;
		if (view == null) {
			view = inflater.inflate(R.layout.d_main_item, null);
			holder = new ViewHolder();
			holder.img_pic = (ImageView) view.findViewById(R.id.d_main_item_img);
			view.setTag(holder);
			// The size is set only on a new view; a reused view keeps the width by width params it
			// was made with.
			view.setLayoutParams(new AbsListView.LayoutParams(width, width));
		} else {
			holder = (ViewHolder) view.getTag();
		}
		holder.img_pic.setImageResource(imgs[position]);
		return view;
	}

	public void loadMore(List<AppInfo> list) {
		notifyDataSetChanged();
	}

	private static class ViewHolder {
		ImageView img_pic;
	}
}
