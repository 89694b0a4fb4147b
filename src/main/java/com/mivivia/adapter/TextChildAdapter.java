/*
 * Shows history parameter names as a list of text rows, colouring each row by its selected flag,
 * with the data list and inflater inherited from MyBaseAdapter.
 */
package com.mivivia.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivivia.R;
import com.mivivia.entity.HistoryParamInfo;

import java.util.List;

public class TextChildAdapter extends MyBaseAdapter<HistoryParamInfo.DataBean.CustomerParamBean.ListParamBean> {

	public TextChildAdapter(Context context, List<HistoryParamInfo.DataBean.CustomerParamBean.ListParamBean> data) {
		super(context, data);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HistoryParamInfo.DataBean.CustomerParamBean.ListParamBean item = mData.get(position);
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.layout_list_item, parent, false);
		}
		// The inflated layout's root must itself be a TextView, because the row view is cast
		// directly.
		TextView child = (TextView) convertView;
		child.setText(item.getParamName());
		// Both colour branches run on every bind, so a reused row does not keep a stale colour.
		if (item.isSelected()) {
			child.setTextColor(Color.parseColor("#3493E9"));
		} else {
			child.setTextColor(Color.parseColor("#999999"));
		}
		return convertView;
	}
}
