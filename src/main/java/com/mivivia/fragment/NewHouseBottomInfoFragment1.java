/*
 * Shows the building's basic information text, taken from the host NewHouseDetailActivity's
 * detailInfo, in a single TextView.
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

public class NewHouseBottomInfoFragment1 extends Fragment {

	private View view;//页面布局
	private TextView tv_info;

	/**
	 * The host must be a NewHouseDetailActivity whose detailInfo is already loaded when this view
	 * is created.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		//绑定布局
		view = View.inflate(getActivity(), R.layout.fragment_new_house_botton_info, null);
		//获取楼盘基本信息
		String basicInfo = ((NewHouseDetailActivity) getActivity()).detailInfo.getData().getBasicInfo();

		tv_info = (TextView) view.findViewById(R.id.tv_info);
		tv_info.setText(basicInfo);

		return view;
	}


}
