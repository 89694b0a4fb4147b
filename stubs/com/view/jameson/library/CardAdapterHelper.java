// Stand-in for CardAdapterHelper (com.view.jameson.library), written from the app's callers:
// sizes each card so that it fills the gallery between CardScaleHelper's side paddings.
package com.view.jameson.library;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public class CardAdapterHelper {

    /** Gap between two cards, in dp. */
    static final int CARD_GAP = 10;
    /** Width of the neighbouring cards left visible at each side, in dp. */
    static final int PEEK = 15;

    public void onCreateViewHolder(ViewGroup parent, View itemView) {
        float density = parent.getResources().getDisplayMetrics().density;
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();
        // The layout manager knows the width already while the list is still being measured.
        lp.width = ((RecyclerView) parent).getLayoutManager().getWidth() - (int) (2 * (PEEK + CARD_GAP) * density);
        itemView.setLayoutParams(lp);
    }

    /** Every card gets the same half gap at each side, so the snapped card sits in the centre. */
    public void onBindViewHolder(View itemView, int position, int itemCount) {
        int half = (int) (CARD_GAP / 2f * itemView.getResources().getDisplayMetrics().density);
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();
        lp.setMargins(half, lp.topMargin, half, lp.bottomMargin);
        itemView.setLayoutParams(lp);
    }
}
