/*
 * Shows the surrounding-facilities text of the house in the host NewHouseDetailActivity. It reuses
 * the same layout as the transit fragment. It reads detailInfo from that host while building the
 * view, so the host must have loaded that data first.
 */
package com.mivivia.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivivia.R;
import com.mivivia.activitynew.NewHouseDetailActivity;

/**
 * 周边配套
 */

public class NewHouseBottomInfoFragment3 extends Fragment {
    private View view;

    private TextView tv_info;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = View.inflate(getActivity(), R.layout.fragment_new_house_botton_info, null);
        // The cast fails unless the fragment is attached to NewHouseDetailActivity; the text is
        // read once and does not change if detailInfo changes later.
        String peripheralMatching = ((NewHouseDetailActivity) getActivity()).detailInfo.getData().getPeripheralMatching();

        tv_info = (TextView) view.findViewById(R.id.tv_info);

        tv_info.setText(peripheralMatching);

        return view;
    }
}
