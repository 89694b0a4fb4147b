package com.mivivia.view.photoDisplay;

import android.content.Context;
import android.util.AttributeSet;

import com.mivivia.view.MyGridView;

/**
 * Photo grid of the house image screen; shows all of its items at full height.
 */
public class NoScrollGridView extends MyGridView {

    public NoScrollGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
