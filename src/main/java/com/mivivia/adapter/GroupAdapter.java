/*
 * A ListView adapter that highlights exactly one row, chosen by index. It uses the inherited mData
 * list and mInflater. The constructor sets the starting index, and setSelectedPosition moves it;
 * rows change only when getView runs again.
 */
package com.mivivia.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivivia.R;
import com.mivivia.entity.ServiceCircleInfo;

import java.util.List;

public class GroupAdapter extends MyBaseAdapter<ServiceCircleInfo.DataBean> {
    private int mSelectedPosition = 0;

    public GroupAdapter(Context context, List<ServiceCircleInfo.DataBean> data, int position) {
        super(context, data);
        this.mSelectedPosition = position;
    }

    /**
     * Only the index is stored. Rows already drawn keep their old colours until the list rebinds
     * them, for example after notifyDataSetChanged.
     */
    public void setSelectedPosition(int position) {
        mSelectedPosition = position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ServiceCircleInfo.DataBean item = mData.get(position);

        // Recycled views are reused when available. The root of layout_list_item must be a
        // TextView, because the view is cast to one just below.
        if (convertView == null) {

            convertView = mInflater.inflate(R.layout.layout_list_item,
                    parent, false);
        }
        TextView textView = (TextView) convertView;
        textView.setText(item.getParamName());


        // Both branches set the background and text colour, so a reused view never keeps the
        // highlight of the row it showed before.
        if (mSelectedPosition == position) {
            convertView.setBackgroundColor(Color.parseColor("#f5f5f5"));
            textView.setTextColor(Color.parseColor("#3493E9"));
        } else {
            textView.setTextColor(Color.parseColor("#999999"));
            convertView.setBackgroundColor(Color.parseColor("#ffffff"));

        }

        return convertView;
    }

}
