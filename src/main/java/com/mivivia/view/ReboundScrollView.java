/*
 * onScrollChanged forwards each new vertical offset, and dispatchTouchEvent records where a press
 * starts. onTouchEvent compares each move with the last Y. When the content is at its bottom and
 * the finger moves up, the first child is translated upward instead of scrolling, and those moves
 * are consumed. On release the child animates back, and if it was pulled past the threshold the
 * listener's onScrollClick runs.
 */
package com.mivivia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

/**
 * ScrollView whose content can be pulled past its bottom end and springs back when let go.
 * Pulling further than a threshold reports onScrollClick; every scroll reports its position.
 */
public class ReboundScrollView extends ScrollView {
    /**
     * Converted with the display density at release, e.g. at density 2 the child must have moved
     * more than 160 px up.
     */
    private static final int PULL_THRESHOLD_DP = 80;
    private OnScrollListener onScrollListener;
    /**
     * Set on down in dispatchTouchEvent and updated on every move.
     */
    private float lastY;
    /**
     * True while the child is offset upward, and it decides whether moves and the release are
     * handled here.
     */
    private boolean pulling;

    public interface OnScrollListener {
        void onScrollChanged(int scrollY);

        void onScrollClick();
    }

    public ReboundScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollListener(OnScrollListener listener) {
        onScrollListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollListener != null) {
            onScrollListener.onScrollChanged(t);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Recorded here because a touch that starts on a child reaches onTouchEvent only from
        // its first move.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastY = ev.getY();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Only the first child moves, since a ScrollView holds one.
        View content = getChildAt(0);
        if (content == null) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - lastY;
                // Bottom is reached when the visible bottom edge meets the content's height.
                boolean atBottom = getScrollY() + getHeight() >= content.getHeight();
                lastY = ev.getY();
                // dy < 0 is an upward finger move, and once pulling, a downward move reduces the
                // offset before normal scrolling resumes.
                if (pulling || (atBottom && dy < 0)) {
                    // The content follows half of the pull.
                    content.setTranslationY(Math.min(0, content.getTranslationY() + dy / 2));
                    // Math.min(0, ...) keeps the content from moving below its rest position, e.g.
                    // a 40 px upward move adds -20 px. Back at zero the pull ends and the move
                    // falls through to normal scrolling.
                    pulling = content.getTranslationY() < 0;
                    if (pulling) {
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pulling) {
                    // Measured before the spring-back starts, because the animation resets the
                    // translation.
                    boolean far = -content.getTranslationY() > PULL_THRESHOLD_DP * getResources().getDisplayMetrics().density;
                    content.animate().translationY(0).setDuration(200).start();
                    pulling = false;
                    if (far && onScrollListener != null) {
                        onScrollListener.onScrollClick();
                    }
                    // Consumed, so the ScrollView's own release handling does not run after a
                    // pull.
                    return true;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }
}
