/*
 * Supplies sort options to an AdapterView. Each row shows the option's name, and selected options
 * are highlighted in a fixed colour.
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
import com.mivivia.entity.HistoryParamInfo;

import java.util.List;

public class HouseSortAdapter extends ArrayAdapter<HistoryParamInfo.DataBean.HouseParamBean.ListParamBean> {
    private int resource;
    private Context context;

    public HouseSortAdapter(Context context, int resource, List<HistoryParamInfo.DataBean.HouseParamBean.ListParamBean> objects) {
        super(context, resource, objects);
        this.resource = resource;
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HistoryParamInfo.DataBean.HouseParamBean.ListParamBean item = getItem(position);
        // convertView is ignored, so each row starts from a freshly inflated layout with its
        // default colours.
        View view = LayoutInflater.from(context).inflate(resource, null);
        TextView textView = (TextView) view.findViewById(R.id.groupItem);
        textView.setText(item.getParamName());
        // The colour is set only for selected items. Unselected rows need no reset because their
        // view is always new and keeps the layout's default colour.
        if (item.isSelected()){
            textView.setTextColor(Color.parseColor("#3492E9"));
        }
        return view;
    }
}
