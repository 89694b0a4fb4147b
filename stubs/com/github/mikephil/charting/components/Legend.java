// Stand-in for MPAndroidChart's Legend (com.github.mikephil.charting, v2 API), written from the
// app's callers: where and how PieChart lists the slice colours with their labels.
package com.github.mikephil.charting.components;

public class Legend {

    public enum LegendPosition {
        RIGHT_OF_CHART_CENTER
    }

    private float xEntrySpace = 6;
    private float yEntrySpace = 0;
    private float textSize;

    public Legend(float textSize) {
        this.textSize = textSize;
    }

    /** PieChart always lists the entries right of the pie, the only position there is. */
    public void setPosition(LegendPosition position) {
    }

    /** Space between a colour square and its label, in dp. */
    public void setXEntrySpace(float space) {
        xEntrySpace = space;
    }

    public float getXEntrySpace() {
        return xEntrySpace;
    }

    /** Space between two entries, in dp. */
    public void setYEntrySpace(float space) {
        yEntrySpace = space;
    }

    public float getYEntrySpace() {
        return yEntrySpace;
    }

    /** Label size, in px. */
    public void setTextSize(float size) {
        // Kept as given here, while MPAndroidChart clamps the size to 6..24 and converts it from
        // dp.
        textSize = size;
    }

    public float getTextSize() {
        return textSize;
    }
}
