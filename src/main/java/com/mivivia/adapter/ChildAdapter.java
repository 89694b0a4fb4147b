/*
 * Binds one ListView row per circle and reuses a recycled row when the ListView offers one. The
 * row text is the circle's name, and its colour is set again on every bind, so a caller only has
 * to change the flags and notify the adapter to move the highlight.
 */
package com.mivivia.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivivia.R;
import com.mivivia.entity.ServiceCircleInfo;

import java.util.List;

/**
 * ListView adapter for the business circles of one area; a circle's own selected flag decides
 * its highlight.
 */
public class ChildAdapter extends MyBaseAdapter<ServiceCircleInfo.DataBean.TowLevelBean> {

    public ChildAdapter(Context context, List<ServiceCircleInfo.DataBean.TowLevelBean> data) {
        super(context, data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // mData and mInflater come from MyBaseAdapter, and position must lie inside that list.
        ServiceCircleInfo.DataBean.TowLevelBean item = mData.get(position);
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.layout_list_item, parent, false);
        }
        TextView textView = (TextView) convertView.findViewById(R.id.tv_text);
        textView.setText(item.getParamName());
        // Both branches set a colour, because a recycled row may still carry the other one.
        if (item.isSelected()) {
            textView.setTextColor(Color.parseColor("#3493E9"));
        } else {
            textView.setTextColor(Color.parseColor("#999999"));
        }
        return convertView;
    }
}
