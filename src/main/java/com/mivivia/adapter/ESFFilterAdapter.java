/*
 * Shows the business-district options in the second-hand housing filter, with each option's name
 * in the highlight color when its isselecte flag is set and in gray otherwise.
 */
package com.mivivia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.mivivia.R;
import com.mivivia.entity.ESFFilterInfo;

import java.util.List;

/**
 * 二手房 筛选 商圈
 */

public class ESFFilterAdapter extends ArrayAdapter<ESFFilterInfo> {


    private int resource;
    private Context context;

    public ESFFilterAdapter(Context context, int textViewResourceId,
                            List<ESFFilterInfo> objects) {
        super(context, textViewResourceId, objects);
        resource = textViewResourceId;
        this.context = context;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ESFFilterInfo city = getItem(position);
        // A new row view is inflated from the constructor's resource on each call and convertView
        // is not reused, so that layout must contain a text_city TextView.
        View view = LayoutInflater.from(context).inflate(resource, null);
        TextView name = (TextView) view.findViewById(R.id.text_city);
        name.setText(city.getParamName());
        if (city.isselecte()) {
            name.setTextColor(context.getResources().getColor(R.color.index_tittle));
        } else {
            name.setTextColor(context.getResources().getColor(R.color.textlistGray));
        }
        return view;
    }
}
