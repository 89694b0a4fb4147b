/*
 * Builds a horizontal row of ImageViews from a StarLayoutParams and keeps the lit count in a Logic
 * object. setStarParams must run before any star exists. It creates the stars, wires a tap
 * listener to each when selectable, and then lights the initial count through showStars. Each tap
 * also goes through showStars, so the score in Logic and the images always change together.
 */
package com.mivivia.view.StarView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Row of rating stars. When the params allow it, tapping a star lights it and all stars before
 * it; getLogic() tells the current score.
 */
public class StarLinearLayout extends LinearLayout {
    /**
     * Created once and returned by getLogic, so whoever holds it sees later taps without asking
     * again.
     */
    private final Logic logic = new Logic();
    private StarLayoutParams params;

    /**
     * The score part of the star row.
     */
    public class Logic {
        private int curStarNum;

        public int getCurStarNum() {
            return curStarNum;
        }
    }

    public StarLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setStarParams(StarLayoutParams params) {
        this.params = params;
        removeAllViews();
        // Converts dp to px and truncates: 3 dp at density 1.5 is 4.5, stored as 4.
        int space = (int) (params.starHorizontalSpace * getResources().getDisplayMetrics().density);
        for (int i = 0; i < params.totalStarNum; i++) {
            // Copied into a final local so each listener captures its own 1-based number.
            final int starNum = i + 1;
            ImageView star = new ImageView(getContext());
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // Space goes only between stars, so the row has no leading gap.
            lp.leftMargin = i == 0 ? 0 : space;
            if (params.selectable) {
                star.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showStars(starNum);
                    }
                });
            }
            addView(star, lp);
        }
        showStars(params.selectedStarNum);
    }

    public Logic getLogic() {
        return logic;
    }

    /**
     * Lights the first num stars: with num 3 and five stars, children 0 to 2 get selectedStar and
     * 3 to 4 get normalStar. A num above the child count lights every star, and zero or less
     * lights none. In both cases the value is stored as the score just as given.
     */
    private void showStars(int num) {
        logic.curStarNum = num;
        for (int i = 0; i < getChildCount(); i++) {
            ((ImageView) getChildAt(i)).setImageDrawable(i < num ? params.selectedStar : params.normalStar);
        }
    }
}
