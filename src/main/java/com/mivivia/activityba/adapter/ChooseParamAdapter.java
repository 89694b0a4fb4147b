/*
 * Lists option beans through an ArrayAdapter, showing each option's name in one colour when it is
 * selected and in another otherwise.
 */
package com.mivivia.activityba.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.mivivia.R;
import com.mivivia.activityba.entity.ChooseParamBean;

import java.util.List;

public class ChooseParamAdapter extends ArrayAdapter<ChooseParamBean> {

    private int resource;
    private Context context;

    public ChooseParamAdapter(Context context, int resource, List<ChooseParamBean> objects) {
        super(context, resource, objects);
        this.resource = resource;
        this.context = context;
    }


    public View getView(int position, View convertView, ViewGroup parent) {

        ChooseParamBean item = getItem(position);

        // A new view is inflated on every call and convertView is not reused, so no colour carries
        // over between rows; the layout given as resource must contain a text_city view.
        View view = LayoutInflater.from(context).inflate(resource, null);

        TextView textView = (TextView) view.findViewById(R.id.text_city);
        textView.setText(item.getOptName());

        if (item.isSelect()) {
            textView.setTextColor(Color.parseColor("#3492E9"));
        } else {
            textView.setTextColor(Color.parseColor("#999999"));
        }

        return view;

    }
}
