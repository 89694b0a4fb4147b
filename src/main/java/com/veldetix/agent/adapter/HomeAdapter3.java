/*
 * Backs the home news list with one row per entry, showing its title, summary and time as text and
 * loading its image from a URL. Rows are recycled through a ViewHolder held in the tag, and the
 * list is kept as given, so changes show once the adapter is notified.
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
import com.veldetix.agent.model.HomeInfo;

import java.util.List;

/**
 * Adapter for the home page's building news: image, title, summary and date of each entry.
 */
public class HomeAdapter3 extends BaseAdapter {
	Context context;
	List<HomeInfo.list> list;

	public HomeAdapter3(Context context, List<HomeInfo.list> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		// The list must not be null, and an empty list gives no rows.
		return list.size();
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
		// Only a new row is inflated and has its four views looked up. A reused row gets them from
		// its tag.
		if (convertView == null) {
			h = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_home_news, null);
			h.imageurl = (ImageView) convertView.findViewById(R.id.imageurl);
			h.InfoTitle = (TextView) convertView.findViewById(R.id.InfoTitle);
			h.InfoMs = (TextView) convertView.findViewById(R.id.InfoMs);
			h.InfoTime = (TextView) convertView.findViewById(R.id.InfoTime);
			convertView.setTag(h);
		} else {
			h = (ViewHolder) convertView.getTag();
		}
		// All three texts are rewritten each time, since a reused row still shows its earlier
		// entry.
		h.InfoTitle.setText(list.get(position).InfoTitle);
		h.InfoMs.setText(list.get(position).InfoMs);
		h.InfoTime.setText(list.get(position).InfoTime);
		// The shared ImageLoader must be configured before this first runs. It loads the URL
		// asynchronously into the view, and passing the same view again for a reused row lets the
		// loader replace that view's earlier request.
		ImageLoader.getInstance().displayImage(list.get(position).imageurl, h.imageurl);
		return convertView;
	}

	class ViewHolder {
		ImageView imageurl;
		TextView InfoTitle, InfoMs, InfoTime;
	}

}
