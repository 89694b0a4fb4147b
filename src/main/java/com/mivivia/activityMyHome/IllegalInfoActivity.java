/*
 * Shows two fixed pages, the resale and rental illegal-image lists, in a NoScrollViewPager whose
 * page the radio group sets. setAdapter builds both fragments once and the adapter hands them out
 * by position. The radio listener maps each button to its page index.
 */
package com.mivivia.activityMyHome;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.mivivia.R;
import com.mivivia.activity.BaseActivity;
import com.mivivia.fragment.IllegalRentalsFragment;
import com.mivivia.fragment.IllegalResoldFragment;
import com.mivivia.view.NoScrollViewPager;

import java.util.ArrayList;

/**
 * 投诉违规信息
 * Hosts the resale and rental illegal-image lists in a pager driven by a radio group.
 */
public class IllegalInfoActivity extends BaseActivity {

    private RadioGroup rb_buttons;
    private RadioButton rb_illegal_resold;

    private ArrayList<Fragment> fragments;
    private NoScrollViewPager vpContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_illegal_info);
        initView();
        setAdapter();
    }

    private void initView() {
        vpContainer = (NoScrollViewPager) findViewById(R.id.viewPager);
        rb_buttons = (RadioGroup) findViewById(R.id.rb_buttons);
        rb_illegal_resold = (RadioButton) findViewById(R.id.rb_illegal_resold);
        // Checked before the listener is attached, so this does not reach it; the pager starts on
        // page 0 anyway.
        rb_illegal_resold.setChecked(true);
        rb_buttons.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Page 0 is resale and page 1 is rental, the order setAdapter adds them in.
                switch (i) {
                    case R.id.rb_illegal_resold:
                        vpContainer.setCurrentItem(0);
                        break;
                    case R.id.rb_illegal_rentals:
                        vpContainer.setCurrentItem(1);
                        // Any other id leaves the page as it is.
                        break;
                }
            }
        });
    }

    private void setAdapter() {
        fragments = new ArrayList<>();
        // FragmentPagerAdapter calls getItem only when the manager has no fragment for that
        // position, so after recreation the restored fragments show instead of these new ones.
        fragments.add(new IllegalResoldFragment());
        fragments.add(new IllegalRentalsFragment());
        vpContainer.setAdapter(new MyPageAdapter(getSupportFragmentManager()));
    }

    private class MyPageAdapter extends FragmentPagerAdapter {

        public MyPageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Position 0 is resale and 1 is rental.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            // Always 2, the two fragments setAdapter adds.
            return fragments.size();
        }
    }
}
