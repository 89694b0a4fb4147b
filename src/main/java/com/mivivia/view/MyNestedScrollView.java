/*
 * Adds no behaviour of its own, and the constructor only passes context and attributes on to
 * NestedScrollView.
 */
package com.mivivia.view;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;

/**
 * NestedScrollView holding the house basic info form.
 */
public class MyNestedScrollView extends NestedScrollView {

    public MyNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
