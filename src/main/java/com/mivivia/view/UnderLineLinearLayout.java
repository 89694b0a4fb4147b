package com.mivivia.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Vertical timeline: a line runs down the left edge with a dot beside each row. Rows leave room
 * on their left for it.
 */
public class UnderLineLinearLayout extends LinearLayout {
    private static final int LINE_COLOR = Color.parseColor("#DEDEDE");
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    public UnderLineLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // LinearLayout skips onDraw by default, and without this the line and dots would never
        // appear.
        setWillNotDraw(false);
        density = getResources().getDisplayMetrics().density;
        // Line width of 1 dp.
        paint.setStrokeWidth(density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no rows there is no line to draw, and getChildAt(0) would return null.
        if (getChildCount() == 0) {
            return;
        }
        float x = 15 * density;
        // At density 2, x is 30 px, and a first row whose top is 0 gets its dot at y 24.
        float firstDot = getChildAt(0).getTop() + 12 * density;
        float lastDot = getChildAt(getChildCount() - 1).getTop() + 12 * density;
        paint.setColor(LINE_COLOR);
        canvas.drawLine(x, firstDot, x, lastDot, paint);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // The first row is marked in blue.
            paint.setColor(i == 0 ? Color.parseColor("#3493E9") : LINE_COLOR);
            canvas.drawCircle(x, child.getTop() + 12 * density, 5 * density, paint);
        }
    }
}
