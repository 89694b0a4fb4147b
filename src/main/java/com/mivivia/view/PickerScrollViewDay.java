/*
 * Subclass of PickerScrollView that adds no behaviour, and its constructor only forwards context
 * and attributes so the picker can be inflated under this name.
 */
package com.mivivia.view;

import android.content.Context;
import android.util.AttributeSet;

import com.mivivia.view.circlePicker.PickerScrollView;

/**
 * Picker for the number of days to keep an order; the same picker as the time pickers, shown
 * without a ring.
 */
public class PickerScrollViewDay extends PickerScrollView {

    public PickerScrollViewDay(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
