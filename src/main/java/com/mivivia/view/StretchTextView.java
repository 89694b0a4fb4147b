/*
 * Toggles a TextView between a three-line limit and no limit on each tap, with stretched recording
 * which of the two states it is in.
 */
package com.mivivia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * TextView that shows a few lines of a long answer and stretches to the whole text when tapped;
 * a second tap folds it again.
 */
public class StretchTextView extends TextView {
    private static final int FOLDED_LINES = 3;
    private boolean stretched;

    public StretchTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMaxLines(FOLDED_LINES);
        // A click listener set later by a caller replaces this one and ends the toggle.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                stretched = !stretched;
                // Integer.MAX_VALUE lifts the line limit so the full text shows.
                setMaxLines(stretched ? Integer.MAX_VALUE : FOLDED_LINES);
            }
        });
    }
}
