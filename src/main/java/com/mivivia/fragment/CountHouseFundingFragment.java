/*
 * Variant of the business-loan calculator screen that keeps the parent's view creation and rate
 * loading as they are. It replaces only the handling of taps in the rate pop-up list. A tap stores
 * the tapped row's accumulation rate and shows that row's title and maximum price.
 */
package com.mivivia.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.mivivia.entity.SearchInterestRate;

public class CountHouseFundingFragment extends CountBusinessFragment{


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void initLoanRate() {
        super.initLoanRate();
    }

    @Override
    public void setItemClickRate() {
        poplayout_listview_rate.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Walks every rate row so the tapped one is marked selected and all others are
                // cleared, leaving exactly one selection; tapping row 1 of three sets rows 0 and 2
                // to false.
                for (int i = 0; i < rateInfo.getData().getInterestRate().size(); i++) {

                    if (position == i) {
                        rateInfo.getData().getInterestRate().get(i).setSelected(true);
                        rate = rateInfo.getData().getInterestRate().get(i).getInterestRateRangeAccumulation();
                        tv_loan_rate.setText(rateInfo.getData().getInterestRate().get(i).getInterestRateRangeTitle());
                        tv_rate_percentage.setText(rateInfo.getData().getInterestRate().get(i).getInterestRateRangeAccumulationMaxPrice());

                    } else {
                        rateInfo.getData().getInterestRate().get(i).setSelected(false);
                    }
                }
                utilsRate.closePopupWindow();
            }
        });
    }
}
