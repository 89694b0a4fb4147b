/*
 * Lists the property-type options for the second-hand housing loan calculator, each row showing
 * its paramName in blue (#3492E9) when the item is selected and in dark gray (#444444) otherwise.
 */
package com.mivivia.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.mivivia.R;
import com.mivivia.entity.EsfInterestParamInfo;

import java.util.List;

/**
 * 二手房 房贷计算适配器
 */
public class EsfTaxTenementAdapter extends ArrayAdapter<EsfInterestParamInfo.DataBean.TenementTypeBean> {

    private int resource;
    private Context context;

    public EsfTaxTenementAdapter(Context context, int textViewResourceId, List<EsfInterestParamInfo.DataBean.TenementTypeBean> objects) {
        super(context, textViewResourceId, objects);
        resource = textViewResourceId;
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        EsfInterestParamInfo.DataBean.TenementTypeBean city = getItem(position);
        // convertView is ignored and a new view is inflated from the constructor's resource each
        // time, so that layout must hold a groupItem TextView.
        View view = LayoutInflater.from(context).inflate(resource, null);
        TextView name = (TextView) view.findViewById(R.id.groupItem);
        name.setText(city.getParamName());
        // The color depends only on the item's own flag, so several items show as selected at once
        // if several flags are set.
        if (city.isSelected()) {
            name.setTextColor(Color.parseColor("#3492E9"));
        } else {
            name.setTextColor(Color.parseColor("#444444"));
        }
        return view;
    }
}
