// Stand-in for MPAndroidChart's Entry (com.github.mikephil.charting, v2 API), written from the
// app's callers: one value at an x index.
package com.github.mikephil.charting.data;

public class Entry {

    /**
     * There are no getters here, unlike MPAndroidChart's getVal and getXIndex.
     */
    final float value;
    final int xIndex;

    public Entry(float value, int xIndex) {
        this.value = value;
        this.xIndex = xIndex;
    }
}
