/*
 * RecyclerView subclass with only the XML constructor and no behaviour of its own, so it is
 * created through layout inflation or with an AttributeSet.
 */
package com.mivivia.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * RecyclerView for the picture category strip of the new house detail header.
 */
public class CustomRecyclerView extends RecyclerView {

    public CustomRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
