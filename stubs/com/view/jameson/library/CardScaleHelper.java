// Stand-in for CardScaleHelper (com.view.jameson.library), written from the app's callers: makes
// a horizontal RecyclerView a card gallery that snaps one card into the centre, shrinks the cards
// beside it and reports the centred card's position.
package com.view.jameson.library;

import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class CardScaleHelper {

    private static final float SIDE_SCALE = 0.9f;
    private int currentItemPos;

    public void setCurrentItemPos(int currentItemPos) {
        this.currentItemPos = currentItemPos;
    }

    public int getCurrentItemPos() {
        return currentItemPos;
    }

    public void attachToRecyclerView(final RecyclerView recyclerView) {
        float density = recyclerView.getResources().getDisplayMetrics().density;
        int side = (int) ((CardAdapterHelper.PEEK + CardAdapterHelper.CARD_GAP / 2f) * density);
        recyclerView.setPadding(side, recyclerView.getPaddingTop(), side, recyclerView.getPaddingBottom());
        recyclerView.setClipToPadding(false);
        new PagerSnapHelper().attachToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                onCardsMoved(rv);
            }
        });
        recyclerView.scrollToPosition(currentItemPos);
    }

    /** Takes the card nearest the centre as the current one and scales the cards by distance. */
    private void onCardsMoved(RecyclerView rv) {
        float centre = rv.getWidth() / 2f;
        float nearest = Float.MAX_VALUE;
        for (int i = 0; i < rv.getChildCount(); i++) {
            View child = rv.getChildAt(i);
            float distance = Math.abs((child.getLeft() + child.getRight()) / 2f - centre);
            float scale = 1 - (1 - SIDE_SCALE) * Math.min(1, distance / Math.max(1, child.getWidth()));
            child.setScaleY(scale);
            if (distance < nearest) {
                nearest = distance;
                currentItemPos = rv.getChildLayoutPosition(child);
            }
        }
    }
}
