/*
 * Supplies building names to an AdapterView by inflating the layout resource passed to the
 * constructor once per position. That layout must contain a TextView with id groupItem.
 */
package com.mivivia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.mivivia.R;
import com.mivivia.entity.GetBuildingInfo;

import java.util.List;

public class GetBuildingAdapter extends ArrayAdapter<GetBuildingInfo.DataBean> {
    private int resource;
    private Context context;

    public GetBuildingAdapter(Context context, int resource, List<GetBuildingInfo.DataBean> objects) {
        super(context, resource, objects);
        this.resource = resource;
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GetBuildingInfo.DataBean dataBean = getItem(position);
        // convertView is ignored, so each call inflates a new view, and nothing set on an earlier
        // row can carry over.
        View view = LayoutInflater.from(context).inflate(resource, null);
        TextView textView = (TextView) view.findViewById(R.id.groupItem);

        textView.setText(dataBean.getBuildingName());
        return view;
    }
}
