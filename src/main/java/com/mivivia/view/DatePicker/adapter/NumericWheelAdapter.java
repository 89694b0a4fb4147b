/*
 * Makes the texts of a numeric wheel: the item count comes from the inclusive range, and each text
 * is built on demand from its offset to minValue, then formatted and labelled.
 */
package com.mivivia.view.DatePicker.adapter;

import android.content.Context;

/**
 * Items minValue..maxValue for a WheelView, each formatted with the optional format (e.g.
 * "%02d") and followed by the label (e.g. "年").
 */
public class NumericWheelAdapter {
    private final int minValue;
    private final int maxValue;
    private final String format;
    /**
     * Not final: setLabel can change it after construction, which affects texts read afterwards.
     */
    private String label;

    public NumericWheelAdapter(Context context, int minValue, int maxValue) {
        this(context, minValue, maxValue, null);
    }

    public NumericWheelAdapter(Context context, int minValue, int maxValue, String format) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.format = format;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getItemsCount() {
        // Inclusive range: 1 to 12 gives 12 items; a maxValue below minValue gives zero or less,
        // and WheelView's copy loop then adds nothing.
        return maxValue - minValue + 1;
    }

    public String getItemText(int index) {
        int value = minValue + index;
        // Index 4 with minValue 1, format %02d and label 月 gives 05月; without a format it would be
        // 5月.
        String text = format != null ? String.format(format, value) : Integer.toString(value);
        return label != null ? text + label : text;
    }
}
