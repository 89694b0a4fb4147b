/*
 * Lists StoreInfo.DataBean entries by parameter name and shows a check image next to those marked
 * selected. The layout id passed by the caller must contain groupItem and iv_selected views.
 */
package com.mivivia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivivia.R;
import com.mivivia.entity.StoreInfo;

import java.util.List;

/**
 *  筛选楼盘
 */
public class SearchStoreAdapter extends ArrayAdapter<StoreInfo.DataBean> {

    private int resource;
    private Context context;

    public SearchStoreAdapter(Context context, int textViewResourceId, List<StoreInfo.DataBean> objects) {
        super(context, textViewResourceId, objects);
        resource = textViewResourceId;
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        StoreInfo.DataBean dataBean = getItem(position);
        View view;
        // Inflated fresh for each position, with convertView ignored.
        view = LayoutInflater.from(context).inflate(resource,null);
        TextView phone = (TextView) view.findViewById(R.id.groupItem);
        ImageView iv_selected = (ImageView) view.findViewById(R.id.iv_selected);
        phone.setText(dataBean.getParamName());
        // Visibility is set in both branches, so the check image follows isSelected exactly; for
        // example, an entry with isSelected false gets GONE and takes no space in the row.
        if (dataBean.isSelected()){
            iv_selected.setVisibility(View.VISIBLE);
        } else {
            iv_selected.setVisibility(View.GONE);
        }
        return view;
    }
}
