/*
 * Backs a list with one row per commission term, showing its amount and details. Rows are
 * recycled, with their TextViews cached in a ViewHolder stored as the row's tag. The list is kept
 * as given, so later changes to it appear once the adapter is notified.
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
 * Adapter for the commission terms of one building: amount and details of each.
 */
public class CommissionAdapter extends BaseAdapter {
	Context context;
	List<GetHouseDetail.CommissionList> CommissionList;

	public CommissionAdapter(Context context, List<GetHouseDetail.CommissionList> CommissionList) {
		this.context = context;
		this.CommissionList = CommissionList;
	}

	@Override
	public int getCount() {
		// The list must not be null. An empty list shows no rows.
		return CommissionList.size();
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
		// Only a fresh row inflates its layout and finds its views. A recycled row reads them back
		// from its tag.
		if (convertView == null) {
			h = new ViewHolder();
			// Inflated with no parent, so layout params on the XML root are ignored.
			convertView = LayoutInflater.from(context).inflate(R.layout.item_house_commission, null);
			h.CommissionAmount = (TextView) convertView.findViewById(R.id.CommissionAmount);
			h.CommissionDetails = (TextView) convertView.findViewById(R.id.CommissionDetails);
			convertView.setTag(h);
		} else {
			h = (ViewHolder) convertView.getTag();
		}
		// Always overwritten, since a recycled row still holds the text of whatever it showed
		// before.
		h.CommissionAmount.setText(CommissionList.get(position).CommissionAmount);
		h.CommissionDetails.setText(CommissionList.get(position).CommissionDetails);
		return convertView;
	}

	class ViewHolder {
		TextView CommissionAmount, CommissionDetails;
	}

}
