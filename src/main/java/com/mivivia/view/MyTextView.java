/*
 * Overrides isFocused to return true at all times, so TextView treats it as focused even while
 * another view holds focus.
 */
package com.mivivia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView that always reports focus, so a marquee title keeps scrolling.
 */
public class MyTextView extends TextView {

    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean isFocused() {
        // Only the reported state changes, and the view does not actually take focus.
        return true;
    }
}
