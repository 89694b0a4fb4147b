/*
 * Shows up to four rows of new-building data in a list view, loaded once from the server when the
 * adapter is built. The constructor asks MainHttp for the house list. Its success callback
 * replaces the shared JSONArray and refreshes the adapter held in HomeActivity1.adapter2. After
 * that, getCount and getView read the array. Rows reuse inflated views through a ViewHolder kept
 * in each view's tag.
 */
package com.veldetix.agent.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivivia.HomeActivity1;
import com.mivivia.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.veldetix.agent.http.MainHttp;
import com.veldetix.agent.http.ResponseHandler;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeAdapter2 extends BaseAdapter {
	Context context;
	MainHttp http = new MainHttp();
	/**
	 * Starts empty, so getCount returns 0 until a response arrives; after a failure it stays
	 * empty.
	 */
	public JSONArray list = new JSONArray();

	public HomeAdapter2(Context c) {
		this.context = c;
		//新楼盘
		http.GetHouseList(1, 0, new ResponseHandler() {
			@Override
			public void onSuccess(String result) {
				try {
					// A response without a "list" array throws here and leaves the previous array
					// in place.
					list = new JSONObject(result).getJSONArray("list");
					HomeActivity1.adapter2.notifyDataSetChanged();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			@Override
			public void onFailure(String result) {
			}
		});
	}

	@Override
	public int getCount() {
		int count = list.length();
		// Caps the rows at four: 10 items still show only the first 4, while 3 items show 3.
		if (list.length()>4) {
			count = 4;
		}
		return count;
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder h;
		if (convertView == null) {
			h = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_home_newhouse, null);
			h.ImageUrl = (ImageView) convertView.findViewById(R.id.ImageUrl);
			h.BuildingName = (TextView) convertView.findViewById(R.id.BuildingName);
			h.BuildingMean = (TextView) convertView.findViewById(R.id.BuildingMean);
			h.Commission = (TextView) convertView.findViewById(R.id.Commission);
			convertView.setTag(h);
		} else {
			h = (ViewHolder) convertView.getTag();
		}
		// A missing key throws partway through. Fields set before it keep their new text, and
		// later ones keep whatever the recycled view showed.
		try {
			JSONObject data = list.getJSONObject(position);
			h.BuildingName.setText(data.getString("BuildingName"));
			h.BuildingMean.setText("均价" + data.getString("BuildingMean"));
			h.Commission.setText(data.getString("Commission"));
			// Images are cached in memory and on disk and drawn circular.
			DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true)
					.cacheOnDisk(true).displayer(new CircleBitmapDisplayer()).build();
			ImageLoader.getInstance().displayImage(list.getJSONObject(position).getString(
					"ImageUrl"), h.ImageUrl, options);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return convertView;
	}
	class ViewHolder {
		ImageView ImageUrl;
		TextView BuildingName, BuildingMean, Commission;
	}

}
