/*
 * Posts a repeating task on the view's message queue. Each run advances one page, wrapping from
 * the last page to the first, and then reposts itself after interval. The task stops only when the
 * view is detached from its window.
 */
package com.mivivia.view.vp.autoscroll;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * ViewPager that, once startAutoScroll is called, moves to the next page every interval and goes
 * back to the first page after the last.
 */
public class AutoScrollViewPager extends ViewPager {
    private long interval = 3000;
    private final Runnable scrollTask = new Runnable() {
        @Override
        public void run() {
            // With no adapter or only one page it changes nothing, but it keeps rescheduling
            // itself.
            if (getAdapter() != null && getAdapter().getCount() > 1) {
                // With 3 pages, from the last page 2 + 1 = 3, and modulo 3 gives 0.
                setCurrentItem((getCurrentItem() + 1) % getAdapter().getCount());
            }
            postDelayed(this, interval);
        }
    };

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param interval time between page changes, in milliseconds
     */
    public void setInterval(long interval) {
        // Read at each repost, so a new value takes effect after the next page change.
        this.interval = interval;
    }

    public void startAutoScroll() {
        // Removing the task first keeps repeated calls from running several loops at once.
        removeCallbacks(scrollTask);
        postDelayed(scrollTask, interval);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(scrollTask);
        super.onDetachedFromWindow();
    }
}
