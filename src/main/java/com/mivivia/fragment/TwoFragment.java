/*
 * Inflates fragment_two without attaching it, leaving the fragment manager to place it; the
 * fragment sets up nothing else.
 */
package com.mivivia.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mivivia.R;

/**
 * Page of the publish tab. MainActivity opens its publish panel for that tab instead of showing a
 * page, so this fragment only holds an empty view.
 */
public class TwoFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_two, container, false);
    }
}
