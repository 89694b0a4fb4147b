/*
 * Binds a list of GetHouseDetail.HuXingList entries to item_house_type rows, one row per entry.
 * The adapter keeps the constructor's list by reference, and getCount and getView read it
 * directly, so a caller that changes the list must notify the adapter afterwards. Views are
 * recycled through a ViewHolder stored in each row's tag, so lookups by id happen only when a row
 * is first inflated.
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
import com.veldetix.agent.model.GetHouseDetail;

import java.util.List;

public class NewHouseTypeAdapter extends BaseAdapter {
	Context context;
	List<GetHouseDetail.HuXingList> HuXingList;
	
	public NewHouseTypeAdapter(Context context,List<GetHouseDetail.HuXingList> HuXingList) {
		this.context=context;
		this.HuXingList=HuXingList;
	}

	@Override
	public int getCount() {
		// Needs the constructor's list to be non-null; an empty list gives no rows.
		return HuXingList.size();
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
	   if(convertView==null){
		   h=new ViewHolder();
		   convertView=LayoutInflater.from(context).inflate(R.layout.item_house_type, null);
		   h.HuXingImageUrl=(ImageView)convertView.findViewById(R.id.HuXingImageUrl);
		   h.Dong=(TextView)convertView.findViewById(R.id.Dong);
		   h.IsSell=(TextView)convertView.findViewById(R.id.IsSell);
		   h.HuXingName=(TextView)convertView.findViewById(R.id.HuXingName);
		   h.Acreage=(TextView)convertView.findViewById(R.id.Acreage);
		   h.Count=(TextView)convertView.findViewById(R.id.Count);
		   convertView.setTag(h);
	   }else{
		   h=(ViewHolder)convertView.getTag();
	   }
	   // Joins two fields into the title: Dong "3" with HuXingName "A" shows "3A户型".
	   h.Dong.setText(HuXingList.get(position).Dong+HuXingList.get(position).HuXingName+"户型");
	   h.IsSell.setText(HuXingList.get(position).IsSell);
	   h.HuXingName.setText(HuXingList.get(position).HuXingDetail);
	   // Numeric fields are joined with their units: Acreage 89 becomes "89平米", and Count 5 below
	   // becomes "剩余5套".
	   h.Acreage.setText(HuXingList.get(position).Acreage+"平米");
	   h.Count.setText("剩余"+HuXingList.get(position).Count+"套");
	   // The image loads asynchronously into the recycled ImageView and replaces the earlier
	   // picture once it arrives.
	   ImageLoader.getInstance().displayImage(HuXingList.get(position).HuXingImageUrl,h.HuXingImageUrl);
		return convertView;
	}
	
	class ViewHolder{
		ImageView HuXingImageUrl;
		TextView Dong,IsSell,HuXingName,Acreage,Count;
	}

}
