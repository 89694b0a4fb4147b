/*
 * Builds a horizontal slide whose duration scales with the distance travelled.
 */
package com.mivivia.utils;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.jude.utils.JUtils;

public class AnimationHelper {

    public static Animation createTranslateAnim(Context context, int startX, int endX) {
        TranslateAnimation animation = new TranslateAnimation(startX, endX, 0, 0);
        //移动一个屏幕高度的距离用时6秒
        float duration = 1.0f * Math.abs(endX - startX) / JUtils.getScreenHeight() * 6000;
        animation.setDuration((long) duration);
        animation.setInterpolator(new DecelerateAccelerateInterpolator());
        animation.setFillAfter(true);
        return animation;
    }
}
