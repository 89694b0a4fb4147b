/*
 * Variant of the calculator that keeps the first amount row instead of the second, hides the
 * calculator_xxx image and uses lower base rates. It reuses all of CalculateFragmentA's input and
 * calculation code.
 */
package com.veldetix.agent.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.mivivia.R;

@SuppressLint("ValidFragment")
public class CalculateFragmentB extends CalculateFragmentA {

	public CalculateFragmentB() {
	}

	@SuppressLint("ValidFragment")
	public CalculateFragmentB(Context context) {
		super(context);
	}

	@Override
	protected void settv() {
		 calculator_re2.setVisibility(View.GONE);
         ImageView xxx=(ImageView) convertView.findViewById(R.id.calculator_xxx);
         xxx.setVisibility(View.GONE);
	}

	@Override
	protected void setlv() {
		Double yue = Double.valueOf(""
				+ String.valueOf(datamap.get(ctv3.getText())));
		// Terms up to 60 months use 0.0325, and longer ones use 0.0375.
		if (yue <= 60) {
			lilv = 0.0325;
		} else if (yue > 60) {
			lilv = 0.0375;
		}
		if (ratesmap.size() > 0)
			ratesmap.clear();
		initratesmap(lilv);
	}
	
}
