/*
 * Serves house label entries to an AdapterView as rows of the lable_item layout, reusing row views
 * through convertView with a ViewHolder stored as the view's tag. Each row shows the label name
 * with its usable count and is highlighted when its mark id equals its P_Mark_ID. Taps report the
 * row position to the listener set through setOnLabelClick.
 */
package com.mivivia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mivivia.R;
import com.mivivia.entity.HouseLableInfo;

import java.util.List;

public class PromotionLabelAdapter extends BaseAdapter{
	private Context context;
	private List<HouseLableInfo.DataBean> list;
	private OnLabelClickListener listener;

	public PromotionLabelAdapter(Context context,List<HouseLableInfo.DataBean> list) {
		this.context = context;
		this.list = list;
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
		// The position doubles as the item id.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A new row inflates the layout and stores its holder in the tag; a recycled row gets the
		// holder back from the tag, which avoids a findViewById on every bind.
		if(convertView == null){
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.lable_item, null);

			holder.tv_item_label = (TextView) convertView.findViewById(R.id.tv_item_label);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}

		// For example, markName A and canUseNum 3 give "A(3个)".
		holder.tv_item_label.setText(list.get(position).getMarkName() + "(" + list.get(position).getCanUseNum() + "个" + ")");
		// The background is set in both branches so that a recycled row never keeps the previous
		// highlight.
		if (list.get(position).getMarkID() == list.get(position).getP_Mark_ID()) {
			holder.tv_item_label.setBackgroundResource(R.color.label_blue);
		} else {
			holder.tv_item_label.setBackgroundResource(R.color.light_gray);
		}
		// A fresh listener on each bind carries this row's position, and it does nothing while no
		// label listener is set.
		holder.tv_item_label.setOnClickListener(new MyOnClickListenter(holder, position));
		return convertView;
	}
	class ViewHolder{
		TextView tv_item_label;
	}
	class MyOnClickListenter implements View.OnClickListener {

		ViewHolder holder;
		int pos;

		public MyOnClickListenter(ViewHolder holder, int pos) {
			this.holder = holder;
			this.pos = pos;
		}

		@Override
		public void onClick(View v) {
			if (listener != null) {
				listener.LabelClick(pos);
			}

		}
	}

	public interface OnLabelClickListener{
		void LabelClick(int pos);
	}

	public void setOnLabelClick(OnLabelClickListener listener){
		this.listener = listener;
	}

}
