/*
 * Listens to the touches of a separate view given to setTouchView. A rightward drag beyond touch
 * slop starts sliding, cancels the touch view's own handling of the gesture and scrolls this
 * layout's content right with the finger. On release, if the content has moved more than half the
 * width the listener runs, otherwise the content snaps back.
 */
package com.mivivia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

/**
 * Layout that follows a rightward swipe started on its touch view; let go past half of its width,
 * it reports onSildingFinish (the screen then closes), otherwise it moves back.
 */
public class SildingFinishLayout extends RelativeLayout implements View.OnTouchListener {
    /**
     * System touch slop in pixels, and movements smaller than this do not start a slide.
     */
    private final int touchSlop;
    private OnSildingFinishListener onSildingFinishListener;
    /**
     * Raw screen coordinates, because scrolling this layout would shift event coordinates local to
     * a touch view inside it.
     */
    private float downX;
    private float downY;
    /**
     * Reset on every down, so each gesture decides afresh.
     */
    private boolean sliding;

    public interface OnSildingFinishListener {
        void onSildingFinish();
    }

    public SildingFinishLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setTouchView(View touchView) {
        // Replaces any touch listener the view already had.
        touchView.setOnTouchListener(this);
    }

    public void setOnSildingFinishListener(OnSildingFinishListener listener) {
        onSildingFinishListener = listener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                sliding = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downX;
                // Starts only on a rightward move beyond the slop while the vertical drift stays
                // within it, and once started vertical movement no longer stops it.
                if (!sliding && dx > touchSlop && Math.abs(event.getRawY() - downY) < touchSlop) {
                    sliding = true;
                    // The touch view stops its own handling (press, scroll) of this gesture.
                    MotionEvent cancel = MotionEvent.obtain(event);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    v.onTouchEvent(cancel);
                    cancel.recycle();
                }
                if (sliding) {
                    // A negative scroll shifts the content right by dx, and a leftward drag only
                    // brings it back to zero, never past.
                    scrollTo(-(int) Math.max(0, dx), 0);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (sliding) {
                    sliding = false;
                    // For example, at a width of 1080 a release past 540 px calls the listener and
                    // leaves the content shifted, while with no listener it springs back.
                    if (-getScrollX() > getWidth() / 2 && onSildingFinishListener != null) {
                        onSildingFinishListener.onSildingFinish();
                    } else {
                        scrollTo(0, 0);
                    }
                    return true;
                }
                break;
        }
        // Returning false lets the touch view handle presses and taps as usual until a slide
        // starts.
        return false;
    }
}
