// Stand-in for MPAndroidChart's PieDataSet (com.github.mikephil.charting, v2 API), written from
// the app's callers: the slice values with their colours and spacing.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.Collections;
import java.util.List;

public class PieDataSet {

    final List<Entry> entries;
    List<Integer> colors = Collections.singletonList(Color.rgb(140, 234, 255));
    float sliceSpace;
    float selectionShift;

    public PieDataSet(List<Entry> entries, String label) {
        // The label is dropped here, while MPAndroidChart keeps it as the set's label.
        this.entries = entries;
    }

    /** Gap between slices, in px. */
    public void setSliceSpace(float sliceSpace) {
        this.sliceSpace = sliceSpace;
    }

    /** Slice colours, used in turn. */
    public void setColors(List<Integer> colors) {
        this.colors = colors;
    }

    /** Room kept around the pie for a highlighted slice, in px. */
    public void setSelectionShift(float selectionShift) {
        this.selectionShift = selectionShift;
    }
}
