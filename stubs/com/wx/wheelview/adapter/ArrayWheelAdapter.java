// Stand-in for WheelView's ArrayWheelAdapter (com.wx.wheelview), written from the app's callers:
// a plain text list adapter that the app hands to its MyWheelView.setWheelAdapter(ListAdapter).
package com.wx.wheelview.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

public class ArrayWheelAdapter<T> extends ArrayAdapter<T> {

    public ArrayWheelAdapter(Context context) {
        super(context, android.R.layout.simple_list_item_1);
    }
}
