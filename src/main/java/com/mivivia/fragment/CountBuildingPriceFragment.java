/*
 * Hosts three child calculator fragments in R.id.fragment_container and shows one at a time by
 * hiding the current one and showing or adding the next. mFragment always holds the visible child,
 * and switchContent is the only place that changes it. setColor then marks the matching tab
 * header. Each child is added under its class name as tag, so after the fragment is recreated the
 * existing children are found again instead of being added a second time. The business calculator
 * is always the first page shown.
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

/**
 * 房贷计算: the mortgage page of the calculator, switching between the business loan, housing fund
 * and combination calculators.
 */
public class CountBuildingPriceFragment extends Fragment implements View.OnClickListener {
    View view;
    private CountBusinessFragment countBusinessFragment;
    private CountHouseFundingFragment countHouseFundingFragment;
    private CountCombinationFragment countCombinationFragment;
    /**
     * The child fragment now on screen; switchContent compares against it and replaces it.
     */
    private Fragment mFragment;
    private LinearLayout ll_business;
    private LinearLayout ll_house_funding;
    private LinearLayout ll_combination;
    private TextView tv_business;
    private ImageView iv_business;
    private TextView tv_house_funding;
    private ImageView iv_house_funding;
    private TextView tv_combination;
    private ImageView iv_combination;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is kept in a field because onActivityCreated looks up the tab rows in it later.
        view = inflater.inflate(R.layout.fragment_count_building_price, container, false);
        // A bare Fragment that is never added, so the first switch has no real page to hide.
        mFragment = new Fragment();
        tv_business = (TextView) view.findViewById(R.id.tv_business);
        iv_business = (ImageView) view.findViewById(R.id.iv_business);
        tv_house_funding = (TextView) view.findViewById(R.id.tv_house_funding);
        iv_house_funding = (ImageView) view.findViewById(R.id.iv_house_funding);
        tv_combination = (TextView) view.findViewById(R.id.tv_combination);
        iv_combination = (ImageView) view.findViewById(R.id.iv_combination);
        // The tag is the same class name that switchContent uses when it adds a child, so a child
        // kept by the child fragment manager across recreation is reused here.
        countBusinessFragment = (CountBusinessFragment) getChildFragmentManager().findFragmentByTag(CountBusinessFragment.class.getName());
        if (countBusinessFragment == null) countBusinessFragment = new CountBusinessFragment();
        countHouseFundingFragment = (CountHouseFundingFragment) getChildFragmentManager().findFragmentByTag(CountHouseFundingFragment.class.getName());
        if (countHouseFundingFragment == null) countHouseFundingFragment = new CountHouseFundingFragment();
        countCombinationFragment = (CountCombinationFragment) getChildFragmentManager().findFragmentByTag(CountCombinationFragment.class.getName());
        if (countCombinationFragment == null) countCombinationFragment = new CountCombinationFragment();
        FragmentTransaction restored = getChildFragmentManager().beginTransaction();
        if (countHouseFundingFragment.isAdded()) restored.hide(countHouseFundingFragment);
        if (countCombinationFragment.isAdded()) restored.hide(countCombinationFragment);
        // commitAllowingStateLoss does not throw if the state has already been saved; the price is
        // that this change could be lost in that case.
        restored.commitAllowingStateLoss();
        switchContent(mFragment, countBusinessFragment);
        setColor(tv_business, iv_business);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The tab rows are wired here, after onCreateView has stored the view they are found in.
        ll_business = (LinearLayout) view.findViewById(R.id.ll_business);
        ll_house_funding = (LinearLayout) view.findViewById(R.id.ll_house_funding);
        ll_combination = (LinearLayout) view.findViewById(R.id.ll_combination);
        ll_business.setOnClickListener(this);
        ll_house_funding.setOnClickListener(this);
        ll_combination.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Every tab both switches the page and recolours its header. A tap on the tab already
        // shown leaves the pages alone but still reapplies the colours.
        switch (v.getId()) {
            case R.id.ll_business:
                switchContent(mFragment, countBusinessFragment);
                setColor(tv_business, iv_business);
                break;
            case R.id.ll_house_funding:
                switchContent(mFragment, countHouseFundingFragment);
                setColor(tv_house_funding, iv_house_funding);
                break;
            case R.id.ll_combination:
                switchContent(mFragment, countCombinationFragment);
                setColor(tv_combination, iv_combination);
                break;
        }
    }

    /**
     * Callers always pass mFragment as from, so the page being hidden is the current one.
     */
    public void switchContent(Fragment from, Fragment to) {
        // Choosing the page already shown does nothing, so no transaction is built.
        if (mFragment != to) {
            mFragment = to;
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            // A child is added only once, under its class-name tag. After that it is only shown or
            // hidden, so its inputs survive switching.
            if (!to.isAdded()) { // 先判断是否被add过
                // 隐藏当前的fragment，add下一个
                transaction.hide(from).add(R.id.fragment_container, to, to.getClass().getName()).commitAllowingStateLoss();
            } else {
                // 隐藏当前的fragment，显示下一个
                transaction.hide(from).show(to).commitAllowingStateLoss();
            }
        }
    }

    /**
     * Marks the chosen tab: its text in the title colour and its underline shown.
     */
    public void setColor(TextView tv, ImageView iv) {
        // All three headers are first reset to grey with their underlines hidden, so exactly one
        // tab ends up highlighted. tv and iv must be one of the three header pairs.
        tv_business.setTextColor(this.getResources().getColor(R.color.textGray));
        tv_house_funding.setTextColor(this.getResources().getColor(R.color.textGray));
        tv_combination.setTextColor(this.getResources().getColor(R.color.textGray));
        iv_business.setVisibility(View.GONE);
        iv_house_funding.setVisibility(View.GONE);
        iv_combination.setVisibility(View.GONE);
        tv.setTextColor(this.getResources().getColor(R.color.index_tittle));
        iv.setVisibility(View.VISIBLE);
    }
}
