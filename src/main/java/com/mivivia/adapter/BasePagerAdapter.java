/*
 * Base for ViewPager adapters that build each page from a list: subclasses only implement
 * onCreateView, and this class adds the returned view to the pager, uses the view itself as the
 * page key and removes it again on destroy.
 */
package com.mivivia.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class BasePagerAdapter<T> extends PagerAdapter {
    public  int size;
    public  List<T> list;
    public Context mContext;

    public BasePagerAdapter(Context context, List<T> list) {
        this.mContext = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // size is refreshed from the list each time the pager asks for the count, so between calls
        // it can lag behind list changes.
        size = list.size();
        return size;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View inflate = onCreateView(position);
        container.addView(inflate);
        return inflate;
    }

    public abstract View onCreateView(int position);

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison works because instantiateItem returns the very view it added to the
        // container.
        return view == object;
    }

}
