/*
 * Lists area or company entries by name through an ArrayAdapter, colouring each name from colour
 * resources according to the entry's selection flag.
 */
package com.mivivia.activityba.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.mivivia.R;
import com.mivivia.activityba.entity.ChildRangeSearchAreaOrCompanyListBean;

import java.util.List;

public class CompanyAreaAdapter extends ArrayAdapter<ChildRangeSearchAreaOrCompanyListBean> {

    private int resource;
    private Context context;

    public CompanyAreaAdapter(Context context, int resource, List<ChildRangeSearchAreaOrCompanyListBean> objects) {
        super(context, resource, objects);
        this.resource = resource;
        this.context = context;
    }


    public View getView(int position, View convertView, ViewGroup parent) {

        ChildRangeSearchAreaOrCompanyListBean item = getItem(position);

        // Each call inflates a new item from the given layout instead of reusing convertView, so
        // the selected colour cannot leak into another row; that layout must contain a text_city
        // view.
        View view = LayoutInflater.from(context).inflate(resource, null);

        TextView textView = (TextView) view.findViewById(R.id.text_city);
        textView.setText(item.getName());

        if (item.isselecte()) {
            textView.setTextColor(context.getResources().getColor(R.color.index_tittle));
        } else {
            textView.setTextColor(context.getResources().getColor(R.color.textlistGray));
        }

        return view;

    }
}
