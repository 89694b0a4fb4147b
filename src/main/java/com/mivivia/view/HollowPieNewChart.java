/*
 * Draws a ring split into arcs whose sweeps are each entry's share of the summed values.
 * setDataList keeps the caller's list as it is and redraws. onDraw recomputes the total on every
 * pass, so a later change to that list shows on the next redraw.
 */
package com.mivivia.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.mivivia.activityba.entity.PieDataEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Ring chart: each entry takes a share of the ring in proportion to its value, in its own colour,
 * starting at the top and going clockwise.
 */
public class HollowPieNewChart extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private List<PieDataEntity> dataList = new ArrayList<>();

    public HollowPieNewChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
    }

    public void setDataList(List<PieDataEntity> dataList) {
        this.dataList = dataList;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float total = 0;
        for (PieDataEntity entity : dataList) {
            total += entity.getValue();
        }
        // With no entries, or values summing to zero or less, nothing is drawn, which also avoids
        // dividing by zero below.
        if (total <= 0) {
            return;
        }
        float size = Math.min(getWidth(), getHeight());
        // The ring is a quarter of the chart's radius thick.
        float ring = size / 8;
        paint.setStrokeWidth(ring);
        // The stroke is centred on the oval's edge, so the oval is inset by half the stroke to
        // keep the ring inside the centred square. For example, at 200 x 100 the size is 100, the
        // ring is 12.5, the oval's left is 56.25, its top 6.25 and its width 87.5.
        float left = (getWidth() - size) / 2 + ring / 2, top = (getHeight() - size) / 2 + ring / 2;
        oval.set(left, top, left + size - ring, top + size - ring);
        // -90 degrees is twelve o'clock, and each arc starts where the previous one ended, so the
        // sweeps add up to 360.
        float start = -90;
        for (PieDataEntity entity : dataList) {
            float sweep = 360f * entity.getValue() / total;
            paint.setColor(entity.getColor());
            canvas.drawArc(oval, start, sweep, false, paint);
            start += sweep;
        }
    }
}
