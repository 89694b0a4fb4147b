/*
 * Builds one white circular dot, 6 dp across, for each adapter page, then follows the pager. On
 * each page change, the selected page's dot animates to 1.5x scale and full alpha and the others
 * to normal size and half alpha, over 200 ms. The page count is read once, so it changes only when
 * setViewPager is called again.
 */
package com.mivivia.view.indicator;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Row of dots, one per page of a ViewPager; the dot of the current page is white and grows, the
 * others are translucent.
 */
public class AnimatorCircleIndicator extends LinearLayout {

    public AnimatorCircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public void setViewPager(ViewPager viewPager) {
        // Drops the dots from an earlier call. Listeners added by earlier calls stay on their
        // pagers.
        removeAllViews();
        int size = (int) (6 * getResources().getDisplayMetrics().density);
        // The pager must already have its adapter, because one dot is made per page it reports.
        for (int i = 0; i < viewPager.getAdapter().getCount(); i++) {
            View dot = new View(getContext());
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(Color.WHITE);
            dot.setBackground(circle);
            LayoutParams lp = new LayoutParams(size, size);
            // Half a dot of margin on each side, so neighbours sit one dot width apart: 6 px at
            // density 1.
            lp.leftMargin = size / 2;
            lp.rightMargin = size / 2;
            addView(dot, lp);
        }
        // Draws the starting state before any page change arrives.
        select(viewPager.getCurrentItem());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
    }

    private void select(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            // A position outside the dot range leaves every dot dimmed.
            boolean current = i == position;
            getChildAt(i).animate().scaleX(current ? 1.5f : 1f).scaleY(current ? 1.5f : 1f)
                    .alpha(current ? 1f : 0.5f).setDuration(200).start();
        }
    }
}
