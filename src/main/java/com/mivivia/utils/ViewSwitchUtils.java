/*
 * Cross-fades an ImageView to a new bitmap by putting its current picture and the bitmap into a
 * two-layer TransitionDrawable and starting the fade.
 */
package com.mivivia.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.widget.ImageView;

/**
 * Cross-fades an ImageView from what it shows to a new bitmap.
 */
public class ViewSwitchUtils {

    private static final int DURATION = 500;

    public static void startSwitchBackgroundAnim(ImageView view, Bitmap bitmap) {
        Drawable old = view.getDrawable();
        // After an earlier call the view holds a transition whose second layer is the bitmap last
        // shown, so the fade starts from it instead of nesting transitions.
        if (old instanceof TransitionDrawable) {
            old = ((TransitionDrawable) old).getDrawable(1);
        }
        if (old == null) {
            // Nothing shown yet: the fade starts from a transparent layer.
            old = new ColorDrawable(0);
        }
        TransitionDrawable transition = new TransitionDrawable(new Drawable[]{old,
                new BitmapDrawable(view.getResources(), bitmap)});
        view.setImageDrawable(transition);
        // DURATION is in milliseconds, so the fade lasts half a second.
        transition.startTransition(DURATION);
    }
}
