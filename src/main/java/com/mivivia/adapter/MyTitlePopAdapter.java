/*
 * Supplies the rows of a title popup list: one white, centered, single-line TextView per
 * ActionItem showing its mTitle. getItem returns the item at a position and getItemId returns the
 * position itself.
 */
package com.mivivia.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mivivia.view.TitlePopupView.ActionItem;

import java.util.ArrayList;

/**
 * 类    名：MyTitlePopAdapter
 */
public class MyTitlePopAdapter extends BaseAdapter {
    ArrayList<ActionItem> mActionItems;
    Context context;

    public MyTitlePopAdapter(Context context, ArrayList<ActionItem> mActionItems) {
        this.mActionItems = mActionItems;
        this.context=context;
    }

    @Override
    public int getCount() {
        return mActionItems.size();
    }

    @Override
    public Object getItem(int position) {
        return mActionItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView = null;
            // A TextView is styled only when created; a recycled convertView already carries that
            // styling, so only its text is reset. Size 14 is in sp and the 20 padding above and
            // below is in pixels.
            if (convertView == null) {
                textView = new TextView(context);
                textView.setTextColor(context.getResources().getColor(android.R.color.white));
                textView.setTextSize(14);
                textView.setGravity(Gravity.CENTER);
                textView.setPadding(0, 20, 0, 20);
                textView.setSingleLine(true);
            } else {
                textView = (TextView) convertView;
            }
            textView.setText(mActionItems.get(position).mTitle);
        return textView;
    }
}
