/*
 * Shows the item_text of each AdapterData as one text row. getData returns the same list the
 * constructor received, so a caller can map a clicked position back to its whole entry.
 */
package com.veldetix.agent.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mivivia.R;
import com.veldetix.agent.model.AdapterData;

import java.util.ArrayList;

/**
 * Adapter for the pop-up option lists; callers read the chosen row's code and text back through
 * getData().
 */
public class TextAdapter extends BaseAdapter {
	ArrayList<AdapterData> data;
	Context context;

	public TextAdapter(ArrayList<AdapterData> data, Context context) {
		this.data = data;
		this.context = context;
	}

	/**
	 * Returns the adapter's own list, not a copy. Changes made through it change what the adapter
	 * shows on the next redraw.
	 */
	public ArrayList<AdapterData> getData() {
		return data;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the whole AdapterData, so callers can read fields other than the text shown.
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_pop_text, null);
		}
		((TextView) convertView.findViewById(R.id.item_text)).setText(data.get(position).item_text);
		return convertView;
	}

}
