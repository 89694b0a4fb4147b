/*
 * Lists the calculation-method options for the second-hand housing loan calculator, naming each
 * one from its paramName and coloring it blue when selected and dark gray otherwise.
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
public class EsfTaxCountAdapter extends ArrayAdapter<EsfInterestParamInfo.DataBean.CalculatorWayBean> {

    private int resource;
    private Context context;

    public EsfTaxCountAdapter(Context context, int textViewResourceId, List<EsfInterestParamInfo.DataBean.CalculatorWayBean> objects) {
        super(context, textViewResourceId, objects);
        resource = textViewResourceId;
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        EsfInterestParamInfo.DataBean.CalculatorWayBean city = getItem(position);
        // Each call inflates a new view from the resource passed to the constructor, which must
        // contain a groupItem TextView; convertView is not reused.
        View view = LayoutInflater.from(context).inflate(resource, null);
        TextView name = (TextView) view.findViewById(R.id.groupItem);
        name.setText(city.getParamName());
        // The selected flag lives in each item, so the caller changes the selection by updating
        // the items and notifying the adapter.
        if (city.isSelected()){
        name.setTextColor(Color.parseColor("#3492E9"));
    }else {
        name.setTextColor(Color.parseColor("#444444"));
    }
        return view;
    }
}
