// Stand-in for MPAndroidChart's PieChart (com.github.mikephil.charting, v2 API), written from the
// app's callers: draws the slices of a PieData, an optional hole with centre text, the slice
// texts and a legend right of the pie; it can be turned by dragging and grows in when animated.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;

public class PieChart extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Legend legend;
    private final float density;
    private PieData data;
    private boolean holeTransparent;
    private float holeRadius = 50;
    private boolean drawHole = true;
    private boolean drawCenterText = true;
    private CharSequence centerText;
    private int centerTextColor = Color.BLACK;
    private float centerTextSize;
    private float rotationAngle = 270;
    private boolean rotationEnabled = true;
    private boolean usePercentValues;
    /**
     * Defaults to empty, so no description is drawn unless one is set, while MPAndroidChart v2
     * defaults to "Description" and draws it.
     */
    private String description = "";
    private boolean drawSliceText = true;
    /**
     * Defaults to empty, so a chart without data stays blank, while the real chart's default is
     * "No chart data available.".
     */
    private String noDataText = "";
    /** Share of each slice drawn, 0 to 1, while animating. */
    private float phase = 1;
    private float centreX;
    private float centreY;
    private float touchAngle;

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        centerTextSize = 12 * density;
        legend = new Legend(10 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setData(PieData data) {
        this.data = data;
        invalidate();
    }

    public Legend getLegend() {
        return legend;
    }

    public void setHoleColorTransparent(boolean transparent) {
        holeTransparent = transparent;
    }

    /** Hole radius, in percent of the pie radius. */
    public void setHoleRadius(float percent) {
        holeRadius = percent;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
    }

    public void setDrawCenterText(boolean enabled) {
        drawCenterText = enabled;
    }

    public void setCenterText(CharSequence text) {
        centerText = text;
    }

    public void setCenterTextColor(int color) {
        centerTextColor = color;
    }

    /** Centre text size, in px. */
    public void setCenterTextSize(float size) {
        centerTextSize = size;
    }

    /** Where the first slice starts, in degrees clockwise from three o'clock. */
    public void setRotationAngle(float angle) {
        rotationAngle = angle;
    }

    public void setRotationEnabled(boolean enabled) {
        rotationEnabled = enabled;
    }

    /** Slice values are written as percentages of the total. */
    public void setUsePercentValues(boolean enabled) {
        usePercentValues = enabled;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /** Slice labels (x values) are written on the slices. */
    public void setDrawSliceText(boolean enabled) {
        drawSliceText = enabled;
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    /** Grows the slices in over the longer of the two durations (ms). */
    public void animateXY(int durationX, int durationY) {
        // One phase runs over the longer duration. The real chart runs an X phase and a Y phase as
        // two animations, each over its own duration.
        ValueAnimator animator = ValueAnimator.ofFloat(0, 1).setDuration(Math.max(durationX, durationY));
        animator.addUpdateListener(animation -> {
            phase = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float pad = 8 * density;
        if (data == null || data.getEntryCount() == 0) {
            textPaint.setColor(Color.GRAY);
            textPaint.setTextSize(12 * density);
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, textPaint);
            return;
        }
        int count = data.getEntryCount();
        // Legend right of the pie: a colour square and the label per slice.
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(legend.getTextSize());
        float box = legend.getTextSize();
        float boxGap = legend.getXEntrySpace() * density;
        float rowGap = legend.getYEntrySpace() * density;
        float labelWidth = 0;
        for (int i = 0; i < count; i++) {
            labelWidth = Math.max(labelWidth, paint.measureText(data.getLabel(i)));
        }
        float legendWidth = box + boxGap + labelWidth + pad;
        float legendX = getWidth() - legendWidth;
        float rowHeight = Math.max(box, legend.getTextSize()) + rowGap;
        float y = (getHeight() - count * rowHeight + rowGap) / 2f;
        for (int i = 0; i < count; i++) {
            paint.setColor(data.getColor(i));
            canvas.drawRect(legendX, y, legendX + box, y + box, paint);
            paint.setColor(Color.BLACK);
            canvas.drawText(data.getLabel(i), legendX + box + boxGap, y + box - paint.descent() / 2, paint);
            y += rowHeight;
        }

        centreX = legendX / 2f;
        centreY = getHeight() / 2f;
        float radius = Math.min(legendX, getHeight()) / 2f - pad - data.getSelectionShift();
        float hole = drawHole ? radius * holeRadius / 100f : 0;
        float total = 0;
        for (int i = 0; i < count; i++) {
            total += data.getValue(i);
        }
        // With a hole the slices are drawn as a ring, which leaves the hole see-through.
        float ringRadius = (radius + hole) / 2f;
        RectF oval = new RectF(centreX - ringRadius, centreY - ringRadius, centreX + ringRadius, centreY + ringRadius);
        paint.setStyle(hole > 0 ? Paint.Style.STROKE : Paint.Style.FILL);
        paint.setStrokeWidth(radius - hole);
        if (hole == 0) {
            oval.set(centreX - radius, centreY - radius, centreX + radius, centreY + radius);
        }
        float space = (float) Math.toDegrees(data.getSliceSpace() / radius);
        float textRadius = hole > 0 ? ringRadius : radius * 0.6f;
        textPaint.setTextSize(data.getValueTextSize());
        textPaint.setColor(data.getValueTextColor());
        float angle = rotationAngle;
        for (int i = 0; i < count; i++) {
            float sweep = total == 0 ? 0 : data.getValue(i) / total * 360f * phase;
            paint.setColor(data.getColor(i));
            canvas.drawArc(oval, angle + space / 2, Math.max(0, sweep - space), hole == 0, paint);
            double middle = Math.toRadians(angle + sweep / 2);
            float tx = centreX + (float) (textRadius * Math.cos(middle));
            float ty = centreY + (float) (textRadius * Math.sin(middle));
            float value = usePercentValues ? data.getValue(i) / total * 100 : data.getValue(i);
            canvas.drawText(String.format("%.1f", value) + (usePercentValues ? " %" : ""), tx, ty, textPaint);
            if (drawSliceText) {
                canvas.drawText(data.getLabel(i), tx, ty + data.getValueTextSize(), textPaint);
            }
            angle += sweep;
        }
        // No translucent circle is drawn around the hole here, though the real chart draws one by
        // default.
        if (hole > 0 && !holeTransparent) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.WHITE);
            canvas.drawCircle(centreX, centreY, hole, paint);
        }
        if (drawCenterText && centerText != null) {
            textPaint.setTextSize(centerTextSize);
            textPaint.setColor(centerTextColor);
            String[] lines = centerText.toString().split("\n");
            float lineY = centreY - (lines.length - 1) * centerTextSize / 2f + centerTextSize / 3f;
            for (String line : lines) {
                canvas.drawText(line, centreX, lineY, textPaint);
                lineY += centerTextSize;
            }
        }
        if (!description.isEmpty()) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.BLACK);
            canvas.drawText(description, getWidth() - pad - paint.measureText(description), getHeight() - pad, paint);
        }
    }

    /** Dragging turns the pie when rotation is enabled. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!rotationEnabled || data == null) {
            return super.onTouchEvent(event);
        }
        // The pie turns only while the finger moves. The real chart also keeps spinning after a
        // fling and highlights a tapped slice.
        float angle = (float) Math.toDegrees(Math.atan2(event.getY() - centreY, event.getX() - centreX));
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            rotationAngle += angle - touchAngle;
            invalidate();
        }
        touchAngle = angle;
        return true;
    }
}
