/*
 * Cubic timing curve, symmetric about the midpoint, for Android animations.
 */
package com.mivivia.utils;

import android.view.animation.Interpolator;

/**
 * Slows down towards the middle of the animation and speeds up again after it.
 */
public class DecelerateAccelerateInterpolator implements Interpolator {

    @Override
    public float getInterpolation(float input) {
        float half = 2 * input - 1;
        // Input 0.25 gives half -0.5, cube -0.125 and result 0.4375; inputs 0 and 1 map to 0 and
        // 1.
        return 0.5f + 0.5f * half * half * half;
    }
}
