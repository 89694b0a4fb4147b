/*
 * Holds the settings a StarLinearLayout reads in setStarParams, and each setter returns the same
 * object so the settings can be chained in one expression. The row is only rebuilt when
 * setStarParams is called again, but the two drawables are read afresh each time a star is tapped.
 */
package com.mivivia.view.StarView;

import android.graphics.drawable.Drawable;

/**
 * Settings of a StarLinearLayout: the two star images, how many stars there are and how many are
 * lit at first, their spacing (dp) and whether a tap may change the score.
 */
public class StarLayoutParams {
    Drawable normalStar;
    Drawable selectedStar;
    boolean selectable;
    /**
     * Stars lit when the row is built. The live score is kept in StarLinearLayout.Logic, so
     * getSelectedStarNum does not follow taps.
     */
    int selectedStarNum;
    /**
     * Five stars unless setTotalStarNum says otherwise. Zero or a negative count gives an empty
     * row.
     */
    int totalStarNum = 5;
    /**
     * In dp. StarLinearLayout multiplies it by screen density, so 4 dp at density 2.0 becomes an 8
     * px gap before every star but the first.
     */
    int starHorizontalSpace;

    public StarLayoutParams setNormalStar(Drawable normalStar) {
        this.normalStar = normalStar;
        return this;
    }

    public StarLayoutParams setSelectedStar(Drawable selectedStar) {
        this.selectedStar = selectedStar;
        return this;
    }

    public StarLayoutParams setSelectable(boolean selectable) {
        this.selectable = selectable;
        return this;
    }

    public StarLayoutParams setSelectedStarNum(int selectedStarNum) {
        this.selectedStarNum = selectedStarNum;
        return this;
    }

    public StarLayoutParams setTotalStarNum(int totalStarNum) {
        this.totalStarNum = totalStarNum;
        return this;
    }

    public StarLayoutParams setStarHorizontalSpace(int starHorizontalSpace) {
        this.starHorizontalSpace = starHorizontalSpace;
        return this;
    }

    public int getSelectedStarNum() {
        return selectedStarNum;
    }
}
