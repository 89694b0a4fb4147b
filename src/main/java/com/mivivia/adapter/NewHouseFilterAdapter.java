/*
 * Lists filter entries from ArrayAdapter's own item list by their QuYuName, coloring the text
 * index_tittle for a selected entry and textlistGray otherwise.
 */
package com.mivivia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.mivivia.R;
import com.mivivia.entity.NewHouseFilter;

import java.util.List;

public class NewHouseFilterAdapter extends ArrayAdapter<NewHouseFilter.DataBean> {
    private int resource;
    private Context context;
    public NewHouseFilterAdapter(Context context, int resource, List<NewHouseFilter.DataBean> objects) {
        super(context, resource, objects);
        this.resource = resource;
        this.context = context;
    }
    public View getView(int position, View convertView, ViewGroup parent) {
        NewHouseFilter.DataBean filterDetail = getItem(position);
        // Each call inflates a new view from the constructor's resource, which must contain a
        // TextView with id groupItem; both branches set a color, so the row always matches the
        // item's current isselecte value.
        View view =  LayoutInflater.from(context).inflate(resource, null);
        TextView groupName = (TextView) view.findViewById(R.id.groupItem);
        groupName.setText(filterDetail.getQuYuName());
        if (filterDetail.isselecte()){
            groupName.setTextColor(context.getResources().getColor(R.color.index_tittle));
        }else {
            groupName.setTextColor(context.getResources().getColor(R.color.textlistGray));
        }
        return view;
    }
}
