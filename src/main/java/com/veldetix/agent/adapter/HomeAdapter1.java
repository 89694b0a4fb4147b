/*
 * Backs the home menu grid from two parallel arrays, where position n takes image[n] as its icon
 * resource and title[n] as its text. Rows are recycled through a ViewHolder kept in each view's
 * tag.
 */
package com.veldetix.agent.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivivia.R;

/**
 * Adapter for the home page's menu grid: one icon and title per entry, the two arrays in step.
 */
public class HomeAdapter1 extends BaseAdapter {
	Context context;
	int[] image;
	String[] title;

	public HomeAdapter1(Context context, int[] image, String[] title) {
		this.context = context;
		this.image = image;
		this.title = title;
	}

	@Override
	public int getCount() {
		// The row count follows title, so image must be at least as long as title, because each
		// position reads both arrays.
		return title.length;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder h;
		// A fresh cell inflates its layout and caches its two views, and a recycled cell reuses
		// them.
		if (convertView == null) {
			h = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_home_menu, null);
			h.image = (ImageView) convertView.findViewById(R.id.image);
			h.title = (TextView) convertView.findViewById(R.id.title);
			convertView.setTag(h);
		} else {
			h = (ViewHolder) convertView.getTag();
		}
		// Set on every call so a recycled cell loses its previous icon and text.
		h.image.setImageResource(image[position]);
		h.title.setText(title[position]);
		return convertView;
	}

	class ViewHolder {
		ImageView image;
		TextView title;
	}

}
