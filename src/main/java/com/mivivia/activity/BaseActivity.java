/*
 * Gives every subclass a loading dialog made in onCreate, a lookup for pager pages restored after
 * recreation, and a handler that closes the screen from the title bar.
 */
package com.mivivia.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.mivivia.utils.MyUntils;

/**
 * Base of the current screens: a support-library activity with a ready, unshown loading dialog
 * and the title bar's back action.
 */
public class BaseActivity extends AppCompatActivity {

    /** Shown and dismissed by subclasses around their requests. */
    protected ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // progressDialog is null until this runs, so subclasses must call super.onCreate before
        // using it.
        progressDialog = MyUntils.getProgressDialog(this);
    }

    /**
     * The page that a FragmentPagerAdapter left in the manager under its tag for this pager and
     * position, restored after recreation; null before the first layout of a new screen.
     */
    protected Fragment restoredPage(ViewPager pager, int position) {
        // For a pager with id 5, position 1 looks up the tag android:switcher:5:1.
        return getSupportFragmentManager().findFragmentByTag("android:switcher:" + pager.getId() + ":" + position);
    }

    /**
     * onClick of the title bar's back button: closes the screen.
     */
    public void BackAction(View view) {
        // Takes a View because android:onClick in a layout needs a public void method with one
        // View parameter.
        finish();
    }
}
