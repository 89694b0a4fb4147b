/*
 * Lists the customer filter states through an ArrayAdapter. Each call inflates a fresh row, puts
 * the state's name in the layout's text_city view, and picks the colour from the state's isselecte
 * flag.
 */
package com.mivivia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.mivivia.R;
import com.mivivia.entity.CustomerFilerInfo;

import java.util.List;

/**
 * 客户 筛选 状态
 */
public class ClientFilterAdapter extends ArrayAdapter<CustomerFilerInfo.DataBean> {

    private int resource;
    private Context context;

    public ClientFilterAdapter(Context context, int resource, List<CustomerFilerInfo.DataBean> list) {
        super(context, resource, list);
        this.resource = resource;
        this.context = context;
    }

    /**
     * The chosen option is coloured from its own flag, so the caller toggles the flags and
     * notifies.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        CustomerFilerInfo.DataBean item = getItem(position);
        // convertView is not reused, so every call builds a new row from the given layout, which
        // must contain a text_city TextView.
        View view = LayoutInflater.from(context).inflate(resource, null);
        TextView name = (TextView) view.findViewById(R.id.text_city);
        name.setText(item.getParamName());
        if (item.isselecte()) {
            name.setTextColor(context.getResources().getColor(R.color.index_tittle));
        } else {
            name.setTextColor(context.getResources().getColor(R.color.textlistGray));
        }
        return view;
    }
}
