/*
 * Base for ListView adapters that keeps the item list, the context and a LayoutInflater taken from
 * that context; subclasses supply getView, and the row count comes straight from the list size.
 */
package com.mivivia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class MyBaseAdapter<T> extends BaseAdapter{

    protected List<T> mData;//列表数据
    protected LayoutInflater mInflater;//布局填充器

    protected Context mContext;//上下文

    public MyBaseAdapter(Context context,List<T> data) {

        mData = data;
        mContext = context;

        // Null data or null context aborts construction with IllegalArgumentException, which lets
        // getCount call mData.size() with no null check.
        if (data == null) {
            throw new IllegalArgumentException("\ufffd\ufffd\ufffd\u0772\ufffd\ufffd\ufffd\u03aa\ufffd\ufffd");
        }

        if (context == null) {
            throw new IllegalArgumentException("context\ufffd\ufffd\ufffd\ufffd\u03aa\ufffd\ufffd");
        }

        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {

        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }


}
