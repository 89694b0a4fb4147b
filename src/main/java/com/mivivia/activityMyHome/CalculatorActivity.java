/*
 * Holds two calculator fragments in a pager and switches between them from a radio group.
 * setAdapter builds the fragment list in a fixed order: building price at index 0, tax at index 1.
 * The radio listener maps each button id to one of those indices, and the adapter serves its pages
 * and count from the same list.
 */
package com.mivivia.activityMyHome;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.mivivia.R;
import com.mivivia.activity.BaseActivity;
import com.mivivia.fragment.CountBuildingPriceFragment;
import com.mivivia.fragment.CountTaxPriceFragment;
import com.mivivia.view.NoScrollViewPager;

import java.util.ArrayList;

public class CalculatorActivity extends BaseActivity {

    private RadioGroup rb_buttons;
    private RadioButton rb_building_price, rb_tax_price;

    private ArrayList<Fragment> fragments;
    private MyPageAdapter adapter;

    private NoScrollViewPager vpContainer;
    private CountBuildingPriceFragment countBuildingPriceFragment;
    private CountTaxPriceFragment countTaxPriceFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calculator);
        initView();
        setAdapter();
        setListener();
    }

    private void initView() {
        vpContainer = (NoScrollViewPager)findViewById(R.id.viewPager);
        rb_buttons = (RadioGroup) findViewById(R.id.rb_buttons);
        rb_building_price = (RadioButton) findViewById(R.id.rb_building_price);
        rb_tax_price = (RadioButton) findViewById(R.id.rb_tax_price);
        // This check happens before setListener registers the radio listener, so it does not call
        // setCurrentItem. Page 0 shows because it is the pager's default.
        rb_building_price.setChecked(true);
    }

    private void setAdapter() {
        countBuildingPriceFragment = new CountBuildingPriceFragment();
        countTaxPriceFragment = new CountTaxPriceFragment();

        fragments = new ArrayList<>();
        fragments.add(countBuildingPriceFragment);
        fragments.add(countTaxPriceFragment);
        adapter = new MyPageAdapter(getSupportFragmentManager());
        vpContainer.setAdapter(adapter);
    }

    private void setListener() {

        // All callbacks are empty, so a page change does not update the radio buttons.
        vpContainer.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        rb_buttons.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {

                // The indices here must follow the order fragments were added in setAdapter. Ids
                // other than these two are ignored.
                switch (i) {
                    case R.id.rb_building_price:
                        vpContainer.setCurrentItem(0);
                        break;
                    case R.id.rb_tax_price:
                        vpContainer.setCurrentItem(1);
                        break;
                }
            }
        });
    }

    /**
     * Reads the activity's fragments list, so that list must be filled before the adapter is set.
     * FragmentPagerAdapter calls getItem only when the fragment manager has no fragment for that
     * position yet.
     */
    private class MyPageAdapter extends FragmentPagerAdapter {

        public MyPageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

    }
}
