/*
 * Hosts two selection record pages in a pager, switched by a radio group that also updates
 * isRecord. The filter icon opens ChooseSelectedActivity with operation type 1 on either page. On
 * the first page it sends type "recordSelection" with request code 90; on the second it sends
 * "historySelection" with code 100. The result goes to the fragment of whichever page is current,
 * and each switch broadcasts a close action aimed at the page being left.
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

import com.mivivia.R;
import com.mivivia.activity.BaseActivity;
import com.mivivia.fragment.SelectionHistoryRecordFragment;
import com.mivivia.fragment.SelectionRecordFragment;
import com.mivivia.view.NoScrollViewPager;
import com.jude.utils.JUtils;

import java.util.ArrayList;

public class HistorySelectedActivity extends BaseActivity implements View.OnClickListener {
    private RadioGroup rb_buttons;
    private RadioButton rb_select_house, rb_history_house;
    private NoScrollViewPager vpContainer;
    private MyPageAdapter adapter;
    private ArrayList<Fragment> fragments;
    private Fragment selectionRecordFragment, selectionHistoryRecordFragment;
    /**
     * True while the first page is shown. It matches the button checked in initView and decides
     * both the chooser type and which fragment gets results.
     */
    private boolean isRecord = true;
    private ImageView iv_select;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selected_history);
        initView();
        setAdapter();
        setListener();
    }

    private void initView() {
        vpContainer = (NoScrollViewPager) findViewById(R.id.no_scroll_viewpager);
        rb_buttons = (RadioGroup) findViewById(R.id.rb_buttons);
        rb_select_house = (RadioButton) findViewById(R.id.rb_select_house);
        rb_history_house = (RadioButton) findViewById(R.id.rb_history_house);
        iv_select = (ImageView) findViewById(R.id.iv_select);
        iv_select.setOnClickListener(this);
        // Checked before setListener runs, so the initial check moves no page and sends no
        // broadcast.
        rb_select_house.setChecked(true);
    }

    private void setAdapter() {
        // After recreation the manager restores the pages under the pager's tags; reuse those.
        selectionRecordFragment = restoredPage(vpContainer, 0);
        if (selectionRecordFragment == null) {
            selectionRecordFragment = new SelectionRecordFragment();
        }
        selectionHistoryRecordFragment = restoredPage(vpContainer, 1);
        if (selectionHistoryRecordFragment == null) {
            selectionHistoryRecordFragment = new SelectionHistoryRecordFragment();
        }
        fragments = new ArrayList<>();
        fragments.add(selectionRecordFragment);
        fragments.add(selectionHistoryRecordFragment);
        // The list must be filled before setAdapter, because the adapter's getItem and getCount
        // read it.
        adapter = new MyPageAdapter(getSupportFragmentManager());
        vpContainer.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_select:
                Intent intent = new Intent(this, ChooseSelectedActivity.class);
                intent.putExtra("OperationType", 1);
                // Unlike the recommend screen, the icon works on both pages; each page has its own
                // type and request code, so its chosen indexes go to a separate static list.
                if (!isRecord) {
                    JUtils.Log("selection::::::history");
                    intent.putExtra("type", "historySelection");
                    startActivityForResult(intent, 100);
                } else {
                    JUtils.Log("selection:::::record");
                    intent.putExtra("type", "recordSelection");
                    startActivityForResult(intent, 90);
                }
                break;
        }
    }

    private void setListener() {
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

        // Each switch sends one implicit broadcast: "CLOSE_HISTORY" when the first page is chosen
        // and "CLOSE_RECORD" when the second is. Receivers registered for these actions are
        // notified before the page changes.
        rb_buttons.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_select_house:
                        isRecord = true;
                        sendBroadClose("CLOSE_HISTORY");
                        vpContainer.setCurrentItem(0);
                        break;
                    case R.id.rb_history_house:
                        isRecord = false;
                        sendBroadClose("CLOSE_RECORD");
                        vpContainer.setCurrentItem(1);
                        break;
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results go to the fragment of the current page. This matches the fragment that opened
        // the chooser, since the page cannot change while the chooser covers this screen.
        if (isRecord) {
            selectionRecordFragment.onActivityResult(requestCode, resultCode, data);
        } else {
            selectionHistoryRecordFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * getItem returns the instances from setAdapter, which may be fragments the manager restored,
     * so the pager and the list never hold different copies.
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
