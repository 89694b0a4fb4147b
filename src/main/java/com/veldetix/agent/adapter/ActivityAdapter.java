/*
 * Backs a list with one row per promotion, reusing inflated rows through a ViewHolder stored in
 * the view's tag. The list is held as given, so changes to it appear after the adapter is told to
 * refresh.
 */
package com.veldetix.agent.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mivivia.R;
import com.veldetix.agent.model.GetHouseDetail;

import java.util.List;

/**
 * Adapter for the promotions of one building: title and text of each.
 */
public class ActivityAdapter extends BaseAdapter {
	Context context;
	List<GetHouseDetail.ActivityList> ActivityList;

	public ActivityAdapter(Context context, List<GetHouseDetail.ActivityList> ActivityList) {
		this.context = context;
		this.ActivityList = ActivityList;
	}

	@Override
	public int getCount() {
		// The list must not be null. An empty list gives no rows.
		return ActivityList.size();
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
		// Only a new row inflates its layout and looks up its TextViews. A recycled row takes them
		// from its tag.
		if (convertView == null) {
			h = new ViewHolder();
			// Inflated without a parent, so the root's layout params from XML are not applied.
			convertView = LayoutInflater.from(context).inflate(R.layout.item_house_activity, null);
			h.NewsTitle = (TextView) convertView.findViewById(R.id.NewsTitle);
			h.NewsContens = (TextView) convertView.findViewById(R.id.NewsContens);
			convertView.setTag(h);
		} else {
			h = (ViewHolder) convertView.getTag();
		}
		// Both fields are set on every call, because a recycled row still shows its previous item.
		h.NewsTitle.setText(ActivityList.get(position).NewsTitle);
		h.NewsContens.setText(ActivityList.get(position).NewsContens);
		return convertView;
	}

	class ViewHolder {
		TextView NewsTitle, NewsContens;
	}

}
