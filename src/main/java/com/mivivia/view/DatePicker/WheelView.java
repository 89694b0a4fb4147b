/*
 * Maps the picker's wheel calls onto MyWheelView: adapter items become a list of strings, and
 * cyclic, visible count and current item become loop, wheel size and selection. Scroll start and
 * stop from the base class go to every added listener.
 */
package com.mivivia.view.DatePicker;

import android.content.Context;
import android.util.AttributeSet;

import com.mivivia.view.DatePicker.adapter.NumericWheelAdapter;
import com.mivivia.view.MyWheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * Number wheel of the date picker (year, month, day). Changing the adapter keeps the current
 * item index.
 */
public class WheelView extends MyWheelView<String> {
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSkin(Skin.Holo);
    }

    public void setViewAdapter(NumericWheelAdapter adapter) {
        List<String> items = new ArrayList<>();
        // The texts are copied once, e.g. a 1..12 month adapter gives twelve strings; a later
        // label change needs another setViewAdapter.
        for (int i = 0; i < adapter.getItemsCount(); i++) {
            items.add(adapter.getItemText(i));
        }
        setWheelData(items);
    }

    public void setCyclic(boolean cyclic) {
        setLoop(cyclic);
    }

    public void setVisibleItems(int count) {
        setWheelSize(count);
    }

    public void setCurrentItem(int index) {
        setSelection(index);
    }

    public int getCurrentItem() {
        return getCurrentPosition();
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        // Listeners are never removed, and one added twice is called twice.
        scrollingListeners.add(listener);
    }

    @Override
    protected void onScrollStarted() {
        for (OnWheelScrollListener listener : scrollingListeners) {
            listener.onScrollingStarted(this);
        }
    }

    @Override
    protected void onStopped(int position) {
        super.onStopped(position);
        for (OnWheelScrollListener listener : scrollingListeners) {
            listener.onScrollingFinished(this);
        }
    }
}
