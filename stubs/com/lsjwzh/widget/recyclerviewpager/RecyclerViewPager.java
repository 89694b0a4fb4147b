// Stand-in for RecyclerViewPager (com.lsjwzh.widget.recyclerviewpager), written from the app's
// callers: a RecyclerView that snaps to one page at a time and reports the page shown.
package com.lsjwzh.widget.recyclerviewpager;

import android.content.Context;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

public class RecyclerViewPager extends RecyclerView {

    /** The page asked for last, reported until pages are laid out. */
    private int requestedPosition;

    public RecyclerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        new PagerSnapHelper().attachToRecyclerView(this);
    }

    @Override
    public void scrollToPosition(int position) {
        requestedPosition = position;
        super.scrollToPosition(position);
    }

    /** The position of the page nearest the centre. */
    public int getCurrentPosition() {
        int current = requestedPosition;
        float nearest = Float.MAX_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float distance = Math.abs((child.getLeft() + child.getRight()) / 2f - getWidth() / 2f);
            if (distance < nearest) {
                nearest = distance;
                current = getChildLayoutPosition(child);
            }
        }
        return current;
    }
}
