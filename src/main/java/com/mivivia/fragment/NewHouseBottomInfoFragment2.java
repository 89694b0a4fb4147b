/*
 * Shows the transit text of the house in the host NewHouseDetailActivity as a single text block.
 * The host must be that activity, and its detailInfo must already be loaded when the view is
 * created, because the text is read directly from it while the view is built.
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
 * 房子信息中交通信息
 */

public class NewHouseBottomInfoFragment2 extends Fragment {

    private View view;

    private TextView tv_info;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with a null parent, so the layout's root layout parameters are not applied
        // until the view is added to its container.
        view = View.inflate(getActivity(), R.layout.fragment_new_house_botton_info, null);
        String transit = ((NewHouseDetailActivity) getActivity()).detailInfo.getData().getTransit();

        tv_info = (TextView) view.findViewById(R.id.tv_info);

        tv_info.setText(transit);

        return view;
    }
}
