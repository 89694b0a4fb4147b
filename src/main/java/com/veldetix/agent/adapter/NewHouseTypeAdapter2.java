/*
 * Renders GetMoreHuXing.HuXingList entries into item_house_type rows, one row per entry, using the
 * same layout and text formats as NewHouseTypeAdapter. Every getCount and getView call reads the
 * public list field directly. A caller may therefore swap or extend that list and then notify the
 * adapter to show the change. Rows recycle their views through a ViewHolder kept in each view's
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
import com.nostra13.universalimageloader.core.ImageLoader;
import com.veldetix.agent.model.GetMoreHuXing;

import java.util.List;

public class NewHouseTypeAdapter2 extends BaseAdapter {
	Context context;
	/**
	 * Must be non-null whenever the list view asks for its count.
	 */
	public List<GetMoreHuXing.HuXingList> HuXingList;

	public NewHouseTypeAdapter2(Context context, List<GetMoreHuXing.HuXingList> HuXingList) {
		this.context = context;
		this.HuXingList = HuXingList;
	}

	@Override
	public int getCount() {
		return HuXingList.size();
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder h;
		// Inflation and child lookups run only for new rows; recycled rows reuse the holder's
		// references.
		if (convertView == null) {
			h = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_house_type, null);
			h.HuXingImageUrl = (ImageView) convertView.findViewById(R.id.HuXingImageUrl);
			h.Dong = (TextView) convertView.findViewById(R.id.Dong);
			h.IsSell = (TextView) convertView.findViewById(R.id.IsSell);
			h.HuXingName = (TextView) convertView.findViewById(R.id.HuXingName);
			h.Acreage = (TextView) convertView.findViewById(R.id.Acreage);
			h.Count = (TextView) convertView.findViewById(R.id.Count);
			convertView.setTag(h);
		} else {
			h = (ViewHolder) convertView.getTag();
		}
		// Builds the title from the building and type name: "5" and "B2" give "5B2户型".
		h.Dong.setText(HuXingList.get(position).Dong + HuXingList.get(position).HuXingName + "户型");
		h.IsSell.setText(HuXingList.get(position).IsSell);
		h.HuXingName.setText(HuXingList.get(position).HuXingDetail);
		h.Acreage.setText(HuXingList.get(position).Acreage + "平米");
		h.Count.setText("剩余" + HuXingList.get(position).Count + "套");
		// Loads asynchronously, so a recycled row shows its old picture until the new one arrives.
		ImageLoader.getInstance().displayImage(HuXingList.get(position).HuXingImageUrl, h.HuXingImageUrl);
		return convertView;
	}

	class ViewHolder {
		ImageView HuXingImageUrl;
		TextView Dong, IsSell, HuXingName, Acreage, Count;
	}

}
