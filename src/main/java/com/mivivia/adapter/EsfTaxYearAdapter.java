/*
 * Lists the certificate-age options for the second-hand housing loan calculator, showing each
 * item's paramName in blue when selected and in dark gray otherwise.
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
public class EsfTaxYearAdapter extends ArrayAdapter<EsfInterestParamInfo.DataBean.CertificateAgeLimitBean> {

    private int resource;
    private Context context;

    public EsfTaxYearAdapter(Context context, int textViewResourceId, List<EsfInterestParamInfo.DataBean.CertificateAgeLimitBean> objects) {
        super(context, textViewResourceId, objects);
        resource = textViewResourceId;
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        EsfInterestParamInfo.DataBean.CertificateAgeLimitBean city = getItem(position);
        // A new view is inflated from the constructor's resource on every call, ignoring
        // convertView, and that layout must provide the groupItem TextView.
        View view = LayoutInflater.from(context).inflate(resource, null);
        TextView name = (TextView) view.findViewById(R.id.groupItem);
        name.setText(city.getParamName());
        // Both branches set a color, so each newly built row reflects the item's current selected
        // flag on every redraw.
        if (city.isSelected()) {
            name.setTextColor(Color.parseColor("#3492E9"));
        } else {
            name.setTextColor(Color.parseColor("#444444"));
        }
        return view;
    }
}
