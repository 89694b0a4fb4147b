/*
 * Backs a popup list of HintPopInfo entries held in the constructor's list. Each row's text colour
 * follows the entry's isSelecte flag.
 */
package com.mivivia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mivivia.R;
import com.mivivia.entity.HintPopInfo;

import java.util.List;

public class HintPopAdapter extends BaseAdapter {

    private List<HintPopInfo> list;
    private Context context;

    public HintPopAdapter(List<HintPopInfo> list, Context context) {
        this.list = list;
        this.context = context;
    }


    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id, so ids are stable only while the list order does not
        // change.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is not reused, so every row is freshly inflated and gets one of the two
        // colours below on every call.
        View view = LayoutInflater.from(context).inflate(R.layout.item_hint_popupwindow, null);
        TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
        tv_content.setText(list.get(position).getParamName());
        // Selected entries use index_tittle and all others use blacktitle.
        if (list.get(position).isSelecte()) {
            tv_content.setTextColor(context.getResources().getColor(R.color.index_tittle));
        } else {
            tv_content.setTextColor(context.getResources().getColor(R.color.blacktitle));
        }
        return view;
    }
}
