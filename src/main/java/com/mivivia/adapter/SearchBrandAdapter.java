/*
 * Shows BrandInfo.DataBean entries by brand name, using a layout id supplied by the caller that
 * must contain a TextView with id groupItem.
 */
package com.mivivia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.mivivia.R;
import com.mivivia.entity.BrandInfo;

import java.util.List;

/**
 * 品牌
 */
public class SearchBrandAdapter extends ArrayAdapter<BrandInfo.DataBean> {
    private int resource;
    private Context context;

    public SearchBrandAdapter(Context context, int textViewResourceId, List<BrandInfo.DataBean> objects) {
        super(context, textViewResourceId, objects);
        resource = textViewResourceId;
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BrandInfo.DataBean dataBean = getItem(position);
        View view;
        // A new view is inflated on each call and convertView is not reused, so every row starts
        // from the layout's defaults.
        view = LayoutInflater.from(context).inflate(resource, null);
        TextView phone = (TextView) view.findViewById(R.id.groupItem);
        phone.setText(dataBean.getBrandName());
        return view;
    }
}
