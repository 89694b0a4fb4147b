/*
 * Fills a list of customer-parameter labels with one TextView row per bean, and colors each label
 * by its selected flag so the list shows which parameters are chosen. Rows are recycled through
 * convertView.
 */
package com.mivivia.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivivia.R;
import com.mivivia.entity.HistoryParamInfo;

import java.util.List;

public class TextGroupAdapter extends MyBaseAdapter<HistoryParamInfo.DataBean.CustomerParamBean> {

    public TextGroupAdapter(Context context, List<HistoryParamInfo.DataBean.CustomerParamBean> data) {
        super(context, data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HistoryParamInfo.DataBean.CustomerParamBean data = mData.get(position);

        // A row is inflated only when no recycled row is given; the cast below requires the
        // inflated layout's root to be a TextView.
        convertView = (convertView == null ? mInflater.inflate(R.layout.layout_list_item, parent, false) : convertView);
        TextView viewById = (TextView) convertView;
        viewById.setText(data.getLabelName());
        if(data.getSelected()){
            viewById.setTextColor(Color.parseColor("#3493E9"));
        }else{
            viewById.setTextColor(Color.parseColor("#999999"));
        }
        return convertView;
    }


}
