/*
 * Extends JActivityManager with a call that closes activities one after another.
 */
package com.mivivia.utils;

import android.app.Activity;

import com.jude.utils.JActivityManager;

public class MyActivityManager extends JActivityManager {

    /**
     * 移除所有的Activity
     *
     */
    public static void closeAllMyActivity() {
        // The loop ends only when currentActivity() returns null, so it relies on closeActivity
        // removing that activity from what currentActivity reads.
        while (true) {
            Activity activity = currentActivity();
            if (activity != null) {
                closeActivity(activity);
            } else {
                break;
            }
        }
    }


}
