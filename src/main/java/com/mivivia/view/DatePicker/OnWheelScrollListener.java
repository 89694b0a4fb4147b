/*
 * Callback pair that WheelView calls on every added listener, in the order they were added.
 */
package com.mivivia.view.DatePicker;

/**
 * Told when a finger starts turning a wheel and when the wheel has settled.
 */
public interface OnWheelScrollListener {
    void onScrollingStarted(WheelView wheel);

    void onScrollingFinished(WheelView wheel);
}
