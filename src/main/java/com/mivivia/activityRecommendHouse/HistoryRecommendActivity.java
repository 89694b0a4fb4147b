/*
 * Hosts two recommendation record pages in a pager, switched by a radio group. RadioButton and
 * page stay in step through isRecord. The filter icon is visible only on the second page, and from
 * there it opens ChooseSelectedActivity with operation type 2 and type "historyRecommend". Results
 * from that screen are passed by hand to the second page's fragment. Switching back to the first
 * page sends a "CLOSE_POP" broadcast.
 */
package com.mivivia.activityRecommendHouse;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.mivivia.R;
import com.mivivia.activity.BaseActivity;
import com.mivivia.fragment.RecommendHistoryRecordFragment;
import com.mivivia.fragment.RecommendRecordFragment;
import com.mivivia.view.NoScrollViewPager;
import com.jude.utils.JUtils;

import java.util.ArrayList;

public class HistoryRecommendActivity extends BaseActivity implements View.OnClickListener {
    private RadioGroup rb_buttons;
    private RadioButton rb_recommend_house, rb_history_house;
    private NoScrollViewPager vpContainer;
    private MyPageAdapter adapter;
    private ArrayList<Fragment> fragments;
    private Fragment recommendRecordFragment, recommendHistoryRecordFragment;
    /**
     * True while the first page is shown. It starts true to match the button checked in initView.
     */
    private boolean isRecord = true;
    private ImageView iv_select;
    private TextView tv_top;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend_history);
        initView();
        setAdapter();
        setListener();
    }

    private void initView() {
        tv_top = (TextView) findViewById(R.id.tv_top);
        tv_top.setText("推荐记录");
        vpContainer = (NoScrollViewPager) findViewById(R.id.no_scroll_viewpager);
        rb_buttons = (RadioGroup) findViewById(R.id.rb_buttons);
        rb_recommend_house = (RadioButton) findViewById(R.id.rb_recommend_house);
        rb_history_house = (RadioButton) findViewById(R.id.rb_history_house);
        iv_select = (ImageView) findViewById(R.id.iv_select);
        // The filter icon starts hidden because the first page is shown first.
        iv_select.setVisibility(View.GONE);
        iv_select.setOnClickListener(this);
        // The check happens before setListener installs the change listener, so it moves no page
        // and sends no broadcast.
        rb_recommend_house.setChecked(true);
    }

    private void setAdapter() {
        // After recreation the manager restores the pages under the pager's tags; reuse those.
        recommendRecordFragment = restoredPage(vpContainer, 0);
        if (recommendRecordFragment == null) {
            recommendRecordFragment = new RecommendRecordFragment();
        }
        recommendHistoryRecordFragment = restoredPage(vpContainer, 1);
        if (recommendHistoryRecordFragment == null) {
            recommendHistoryRecordFragment = new RecommendHistoryRecordFragment();
        }
        fragments = new ArrayList<>();
        fragments.add(recommendRecordFragment);
        fragments.add(recommendHistoryRecordFragment);
        // The fragment list must be filled before the adapter is set, because the pager asks
        // getItem for pages through it.
        adapter = new MyPageAdapter(getSupportFragmentManager());
        vpContainer.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_select:
                Intent intent = new Intent(this, ChooseSelectedActivity.class);
                intent.putExtra("OperationType", 2);
                intent.putExtra("type", "historyRecommend");
                // Only the second page has a filter; on the first page the icon is hidden and a
                // tap does nothing.
                if (!isRecord) {
                    JUtils.Log("recommmend::::::history");
                    // Request code 80 reaches the fragment through onActivityResult below.
                    startActivityForResult(intent, 80);
                }
                break;
        }
    }

    private void setListener() {
        // Pages change only through the radio group here; the page listener has empty callbacks.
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
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_recommend_house:
                        isRecord = true;
                        // Sent as an implicit broadcast with action "CLOSE_POP"; any receiver
                        // registered for that action is notified.
                        sendBroadClose("CLOSE_POP");
                        iv_select.setVisibility(View.GONE);
                        vpContainer.setCurrentItem(0);
                        break;
                    case R.id.rb_history_house:
                        isRecord = false;
                        iv_select.setVisibility(View.VISIBLE);
                        vpContainer.setCurrentItem(1);
                        break;
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The chooser is opened only while the second page is shown, so its result goes to that
        // page's fragment. Results that come back while the first page is shown are not forwarded.
        if (!isRecord) {
            recommendHistoryRecordFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * getItem hands out the fragments built in setAdapter, so a page restored by the fragment
     * manager and the list entry are the same instance.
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

    public void sendBroadClose(String action) {
        Intent intent = new Intent();
        intent.setAction(action);
        sendBroadcast(intent);
    }
}
