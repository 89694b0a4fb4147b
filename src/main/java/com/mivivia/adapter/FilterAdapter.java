/*
 * Shows the area options in the new-house filter, one row per entry with its QuYuName and no
 * selection styling.
 */
package com.mivivia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.mivivia.R;
import com.mivivia.entity.NewHouseFilter;

import java.util.List;

/**
 * 新房 筛选 区域
 */

public class FilterAdapter extends ArrayAdapter<NewHouseFilter.DataBean> {


    private int resource;
    private Context context;
    public FilterAdapter(Context context, int resource,  List<NewHouseFilter.DataBean> list) {
        super(context, resource, list);
        this.resource = resource;
        this.context = context;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        NewHouseFilter.DataBean city = getItem(position);
        // Each call inflates a new view from the resource given to the constructor, which must
        // contain a groupItem TextView; convertView is not reused.
        View view = LayoutInflater.from(context).inflate(resource, null);
        TextView name = (TextView) view.findViewById(R.id.groupItem);
        name.setText(city.getQuYuName());
        return view;
    }

}
