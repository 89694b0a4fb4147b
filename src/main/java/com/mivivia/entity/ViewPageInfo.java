/*
 * Groups the three objects that make up one pager page so they can be kept in one list and
 * switched together: the fragment shown, the title view and the underline view. It only holds
 * references; it does not create, attach or show any of them.
 */
package com.mivivia.entity;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

/**
 * One page of a tabbed pager: its fragment, its tab title and the tab's underline.
 */
public class ViewPageInfo {

    private Fragment fragment;
    private TextView textView;
    private View view;

    public Fragment getFragment() {
        return fragment;
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    public TextView getTextView() {
        return textView;
    }

    public void setTextView(TextView textView) {
        this.textView = textView;
    }

    public View getView() {
        return view;
    }

    public void setView(View view) {
        this.view = view;
    }
}
