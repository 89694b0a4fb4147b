// Stand-in for MPAndroidChart's PieData (com.github.mikephil.charting, v2 API), written from the
// app's callers: the slice labels (x values) with their data set, read by PieChart.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.List;

public class PieData {

    private final List<String> xVals;
    private final PieDataSet dataSet;
    private float valueTextSize = 20;
    private int valueTextColor = Color.BLACK;

    public PieData(List<String> xVals, PieDataSet dataSet) {
        this.xVals = xVals;
        this.dataSet = dataSet;
    }

    public void setValueTextSize(float size) {
        // Kept here only, while MPAndroidChart passes the size on to each of its data sets.
        valueTextSize = size;
    }

    public void setValueTextColor(int color) {
        valueTextColor = color;
    }

    public int getEntryCount() {
        return dataSet.entries.size();
    }

    public float getValue(int i) {
        return dataSet.entries.get(i).value;
    }

    public String getLabel(int i) {
        return xVals.get(dataSet.entries.get(i).xIndex);
    }

    public int getColor(int i) {
        return dataSet.colors.get(i % dataSet.colors.size());
    }

    public float getSliceSpace() {
        return dataSet.sliceSpace;
    }

    public float getSelectionShift() {
        return dataSet.selectionShift;
    }

    public float getValueTextSize() {
        return valueTextSize;
    }

    public int getValueTextColor() {
        return valueTextColor;
    }
}
