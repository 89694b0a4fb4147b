/*
 * Draws the normal text and then a one-pixel stroked rectangle on top. Its colour is the one
 * passed to setBorderColor, or the current text colour while none has been set.
 */
package com.mivivia.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView drawn with a one-pixel border in the border colour (the text colour until one is set).
 */
public class TextViewBorder extends TextView {
    private final Paint paint = new Paint();
    /**
     * Boxed so that null can mean no colour chosen. A plain int could not tell that apart from a
     * real colour value.
     */
    private Integer borderColor;

    public TextViewBorder(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
    }

    public void setBorderColor(int color) {
        borderColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(borderColor != null ? borderColor : getCurrentTextColor());
        // Right and bottom are size minus one so the line sits on the last pixel column and row
        // inside the view.
        canvas.drawRect(0, 0, getWidth() - 1, getHeight() - 1, paint);
    }
}
