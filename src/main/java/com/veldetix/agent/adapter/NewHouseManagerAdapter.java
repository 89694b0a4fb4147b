/*
 * Lists the users of a house detail reply, one row per entry, showing each user's UserName and
 * Mobile text. Rows use the view-holder pattern. The two TextViews are looked up once when a row
 * is inflated, kept in the row's tag, and reused when the list recycles the row.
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
 * Adapter for the sales managers of one building: name and mobile of each.
 */
public class NewHouseManagerAdapter extends BaseAdapter {
	Context context;
	List<GetHouseDetail.UserList> UserList;

	public NewHouseManagerAdapter(Context context, List<GetHouseDetail.UserList> UserList) {
		this.context = context;
		this.UserList = UserList;
	}

	@Override
	public int getCount() {
		return UserList.size();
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
		if (convertView == null) {
			h = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_house_manager, null);
			h.UserName = (TextView) convertView.findViewById(R.id.UserName);
			h.Mobile = (TextView) convertView.findViewById(R.id.Mobile);
			// The tag lets the else branch skip findViewById. Every row this adapter inflates
			// carries a ViewHolder, so the cast in that branch holds.
			convertView.setTag(h);
		} else {
			h = (ViewHolder) convertView.getTag();
		}
		// Both texts are set on every call, so a recycled row never keeps the previous entry's
		// name or number.
		h.UserName.setText(UserList.get(position).UserName);
		h.Mobile.setText(UserList.get(position).Mobile);
		return convertView;
	}

	class ViewHolder {
		TextView UserName, Mobile;
	}

}
