// Stand-in for SpeedRecyclerView (com.view.jameson.library), written from the app's callers: the
// RecyclerView of the card gallery, found in layouts.
package com.view.jameson.library;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * A plain RecyclerView here; the library's SpeedRecyclerView slows flings down.
 */
public class SpeedRecyclerView extends RecyclerView {

    public SpeedRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
