/*
 * Draws a TextView and, while check is set, a filled round mark with a white cross at its top
 * right corner. onDraw and onTouchEvent use the same markSize square at the top right. Touches
 * there are consumed and fire the listener when the finger lifts. Touches elsewhere, and every
 * touch while unchecked, get normal TextView handling.
 */
package com.mivivia.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * Tag text that, while checked, shows a small delete mark in its top right corner; tapping the
 * mark reports the tag to the delete listener.
 */
public class TagView extends TextView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float markSize;
    private boolean check;
    private OnDeleteClickListener onDeleteClickListener;

    public interface OnDeleteClickListener {
        void onDelete(View view);
    }

    public TagView(Context context) {
        this(context, null);
    }

    public TagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 14 dp in px. This is both the mark's diameter and the side of the square that counts as
        // a tap on it.
        markSize = 14 * getResources().getDisplayMetrics().density;
        // The cross line is one eighth of the mark, so a 14 px mark at density 1 gives a 1.75 px
        // line.
        paint.setStrokeWidth(markSize / 8);
    }

    public void setCheck(boolean check) {
        this.check = check;
        // Redraws so the mark appears or disappears at once.
        invalidate();
    }

    public void setOnDeleteClickListener(OnDeleteClickListener listener) {
        onDeleteClickListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!check) {
            return;
        }
        // The circle of radius r touches the top and right edges, and each cross arm reaches d =
        // r/2 from the centre. With markSize 28, r is 14, the centre is at (width-14, 14) and the
        // arms are 7 px.
        float r = markSize / 2, cx = getWidth() - r, cy = r, d = r / 2;
        paint.setColor(Color.parseColor("#f63434"));
        canvas.drawCircle(cx, cy, r, paint);
        paint.setColor(Color.WHITE);
        canvas.drawLine(cx - d, cy - d, cx + d, cy + d, paint);
        canvas.drawLine(cx - d, cy + d, cx + d, cy - d, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Hit test uses the square around the mark, not the circle, so its corners also count.
        boolean onMark = check && event.getX() >= getWidth() - markSize && event.getY() <= markSize;
        if (!onMark) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_UP && onDeleteClickListener != null) {
            onDeleteClickListener.onDelete(this);
        }
        // Every event on the mark, DOWN included, is consumed here, and that is what makes the
        // later UP arrive at this view.
        return true;
    }
}
