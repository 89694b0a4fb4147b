package com.veldetix.agent.http;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the older screens that registered themselves, so that signing out can close them all.
 */
public class MyApplication {

    private static final MyApplication instance = new MyApplication();
    private final List<Activity> activities = new ArrayList<>();

    public static MyApplication getInstance() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * Finishes every registered screen.
     */
    public void exit() {
        for (Activity activity : activities) {
            activity.finish();
        }
        activities.clear();
    }
}
