/*
 * Sets up MyWheelView to loop through Pickers entries, showing each one's showTime text with
 * larger centre text and fainter text for the rest. setData loads a list and moves to its middle
 * index. When the wheel stops, onStopped hands the entry at that index to the listener.
 * onDrawCenter adds a stroked ring over the centre row whenever the ring colour is non-zero.
 */
package com.mivivia.view.circlePicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.mivivia.view.MyWheelView;

import java.util.List;

/**
 * Looping text picker over Pickers entries, with an optional ring around the centre entry. New
 * data starts at its middle entry; the entry the picker settles on is reported to the listener.
 */
public class PickerScrollView extends MyWheelView<Pickers> {
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int circleColor;
    private onSelectListener selectListener;

    public interface onSelectListener {
        void onSelect(Pickers pickers);
    }

    public PickerScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLoop(true);
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        // Centre text is larger than the others, which are drawn at 60% alpha.
        style.selectedTextSize = 20;
        style.textSize = 15;
        style.textAlpha = 0.6f;
    }

    public void setData(List<Pickers> list) {
        setWheelData(list);
        // Middle index uses integer division, so both 5 entries and 4 entries start on index 2.
        setSelection(list.size() / 2);
    }

    public void setSelected(int position) {
        setSelection(position);
    }

    public int getSelectedId() {
        // Returns the index of the entry, not its showId.
        return getCurrentPosition();
    }

    /**
     * @param color ring colour; 0 draws no ring
     */
    public void setCircleColor(int color) {
        circleColor = color;
        // Redraws so the ring changes at once.
        invalidate();
    }

    public void setSelectedTextColor(int color) {
        style.selectedTextColor = color;
        invalidate();
    }

    public void setOnSelectListener(onSelectListener listener) {
        selectListener = listener;
    }

    @Override
    protected String itemText(Pickers item) {
        return item.getShowTime();
    }

    @Override
    protected void onStopped(int position) {
        super.onStopped(position);
        if (selectListener != null) {
            // The listener gets the entry at the stopped position, after the base class has
            // handled the stop.
            selectListener.onSelect(data.get(position));
        }
    }

    @Override
    protected void onDrawCenter(Canvas canvas, float cx, float cy, float row) {
        super.onDrawCenter(canvas, cx, cy, row);
        if (circleColor != 0) {
            circlePaint.setColor(circleColor);
            // Radius is 0.6 times row, so row 40 gives a ring 48 across.
            canvas.drawCircle(cx, cy, row * 0.6f, circlePaint);
        }
    }
}
