// Stand-in for JActivityManager (com.jude.utils), written from the app's callers: a static stack
// of the live activities, kept by Application lifecycle callbacks.
package com.jude.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.Stack;

public class JActivityManager {

    private static final Stack<Activity> activityStack = new Stack<>();

    private static final Application.ActivityLifecycleCallbacks callbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            activityStack.push(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            activityStack.remove(activity);
        }
    };

    public static Stack<Activity> getActivityStack() {
        return activityStack;
    }

    public static Application.ActivityLifecycleCallbacks getActivityLifecycleCallbacks() {
        return callbacks;
    }

    /** The top activity, or null when none is alive. */
    public static Activity currentActivity() {
        return activityStack.isEmpty() ? null : activityStack.peek();
    }

    public static String getCurrentActivityName() {
        Activity activity = currentActivity();
        return activity == null ? null : activity.getClass().getSimpleName();
    }

    /** Finishes the activity and takes it off the stack at once. */
    public static void closeActivity(Activity activity) {
        activity.finish();
        activityStack.remove(activity);
    }
}
