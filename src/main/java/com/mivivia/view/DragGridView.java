/*
 * MyGridView subclass with only the XML constructor and nothing added, so it behaves as its parent
 * does.
 */
package com.mivivia.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Photo grid of the alternate house image screen; like the other photo grids it shows all of its
 * items at full height.
 */
public class DragGridView extends MyGridView {

    public DragGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
