/*
 * Hosts two child calculators, one for resold homes and one for new houses, in a single container
 * and switches between them with tab rows. Child fragments are added once and afterward only
 * hidden or shown, so each keeps its entered values. mFragment tracks which one is visible, and
 * setColor keeps the tab highlight in step.
 */
package com.mivivia.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivivia.R;

public class CountTaxPriceFragment extends Fragment implements View.OnClickListener {
    View view;
    private CountResoldFragment countResoldFragment;
    private CountNewHouseFragment countNewHouseFragment;
    private Fragment mFragment;
    private LinearLayout ll_resold;
    private LinearLayout ll_new_house;
    private TextView tv_resold;
    private ImageView iv_resold;
    private TextView tv_new_house;
    private ImageView iv_new_house;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_count_tax_price, container, false);
        // A blank Fragment stands in for the current page on first display so switchContent has
        // something to hide; if a restored new-house child is already added, it is treated as
        // current instead.
        mFragment = countNewHouseFragment != null && countNewHouseFragment.isAdded() ? countNewHouseFragment : new Fragment();
        tv_resold = (TextView) view.findViewById(R.id.tv_resold);
        iv_resold = (ImageView) view.findViewById(R.id.iv_resold);
        tv_new_house = (TextView) view.findViewById(R.id.tv_new_house);
        iv_new_house = (ImageView) view.findViewById(R.id.iv_new_house);
        // Children found by onAttachFragment after recreation are reused here rather than replaced
        // by duplicates.
        if (countResoldFragment == null) {
            countResoldFragment = new CountResoldFragment();
        }
        if (countNewHouseFragment == null) {
            countNewHouseFragment = new CountNewHouseFragment();
        }
        // The resold page is always the one shown when the view is created.
        switchContent(mFragment, countResoldFragment);
        setColor(true, false);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ll_resold = (LinearLayout) view.findViewById(R.id.ll_resold);
        ll_new_house = (LinearLayout) view.findViewById(R.id.ll_new_house);
        ll_resold.setOnClickListener(this);
        ll_new_house.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_resold:
                switchContent(mFragment, countResoldFragment);
                setColor(true, false);
                break;
            case R.id.ll_new_house:
                switchContent(mFragment, countNewHouseFragment);
                setColor(false, true);
                break;
        }
    }

    /**
     * Does nothing when the target is already current. Otherwise it records the target first, then
     * in one child transaction hides the old page and either adds the target to the container the
     * first time or shows it again later. The state-loss-allowing commit lets the switch go
     * through even after state has been saved.
     */
    public void switchContent(Fragment from, Fragment to) {
        if (mFragment != to) {
            mFragment = to;
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            if (!to.isAdded()) { // 先判断是否被add过
                // 隐藏当前的fragment，add下一个
                transaction.hide(from).add(R.id.fragment_container, to).commitAllowingStateLoss();
            } else {
                // 隐藏当前的fragment，显示下一个
                transaction.hide(from).show(to).commitAllowingStateLoss();
            }
        }
    }

    @Override
    public void onAttachFragment(Fragment childFragment) {
        super.onAttachFragment(childFragment);
        // Each field is filled only if still null, so a child restored by the child manager is
        // picked up before onCreateView would create a new one.
        if (countResoldFragment == null && childFragment instanceof CountResoldFragment) {
            countResoldFragment = (CountResoldFragment) childFragment;
        } else if (countNewHouseFragment == null && childFragment instanceof CountNewHouseFragment) {
            countNewHouseFragment = (CountNewHouseFragment) childFragment;
        }
    }

    /**
     * isResold takes priority when both flags are true, and when both are false nothing changes.
     */
    public void setColor(boolean isResold, boolean isNewHouse) {
        if (isResold) {
            tv_resold.setTextColor(this.getResources().getColor(R.color.index_tittle));
            tv_new_house.setTextColor(this.getResources().getColor(R.color.textGray));
            iv_resold.setVisibility(View.VISIBLE);
            iv_new_house.setVisibility(View.GONE);
        } else if (isNewHouse) {
            tv_resold.setTextColor(this.getResources().getColor(R.color.textGray));
            tv_new_house.setTextColor(this.getResources().getColor(R.color.index_tittle));
            iv_resold.setVisibility(View.GONE);
            iv_new_house.setVisibility(View.VISIBLE);
        }
    }
}
