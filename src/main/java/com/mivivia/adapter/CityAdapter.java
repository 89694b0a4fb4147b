/*
 * Fills each row of the city list with the entry's city name, using the layout resource passed in.
 */
package com.mivivia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.mivivia.R;
import com.mivivia.entity.CityListInfo;

import java.util.List;

/**
 * 注册 选择城市
 */
public class CityAdapter extends ArrayAdapter<CityListInfo.DataBean> {

    private int resource;
    private Context context;

    /**
     * The resource layout has to contain a TextView with id text_city.
     */
    public CityAdapter(Context context, int resource, List<CityListInfo.DataBean> list) {
        super(context, resource, list);
        this.resource = resource;
        this.context = context;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is ignored, so nothing carries over
        // between rows. getItem reads the list handed to ArrayAdapter.
        View view = LayoutInflater.from(context).inflate(resource, null);
        TextView name = (TextView) view.findViewById(R.id.text_city);
        name.setText(getItem(position).getCityName());
        return view;
    }
}
