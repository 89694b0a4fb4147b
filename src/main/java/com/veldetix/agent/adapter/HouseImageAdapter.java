/*
 * Serves a list of bitmaps to a grid, one image cell per entry. A cell the grid hands back for
 * reuse only has its bitmap replaced. The adapter stores the caller's own list, not a copy, so
 * changes the caller makes to that list show on the next redraw.
 */
package com.veldetix.agent.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.mivivia.R;

import java.util.ArrayList;

/**
 * Adapter for a house photo grid; entry 0 is the add-photo placeholder. The tapped cell's bitmap
 * is read back from its ImageView to delete it, so each cell shows its bitmap as is.
 */
public class HouseImageAdapter extends BaseAdapter {
	ArrayList<Bitmap> list;
	Context context;

	public HouseImageAdapter(ArrayList<Bitmap> list, Context context) {
		this.list = list;
		this.context = context;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so an entry's id shifts when an earlier bitmap is removed from the
		// list.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The layout is inflated without a parent, so its root's layout params are not applied. A
		// recycled cell is only given its new bitmap.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_house_image, null);
		}
		((ImageView) convertView.findViewById(R.id.img)).setImageBitmap(list.get(position));
		return convertView;
	}

}
