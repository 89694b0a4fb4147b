/*
 * Hosts a selected-houses page and a recommended-houses page in a pager whose current page is set
 * from a radio group. The checked button sets isRecommend, which decides where the two toolbar
 * icons navigate and which page receives activity results. On the very first visit, tracked by a
 * "recommend" flag in the "first_pref" preferences, a highlight mask over both icons is shown once
 * layout is done. onCreate also resets five public static four-slot integer lists.
 */
package com.mivivia.activityRecommendHouse;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.RectF;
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
import com.mivivia.fragment.RecommendHouseFragment;
import com.mivivia.fragment.SelectedHouseFragment;
import com.mivivia.utils.hightlight.HighLight;
import com.mivivia.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * desc:推荐页面
 */

public class RecommendHouseActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Static, so these lists are reachable from other classes and outlive this instance; each
     * onCreate replaces all five through initListInt, discarding whatever they held before.
     */
    public static List<Integer> selectionListInt;
    public static List<Integer> recommendListInt ;
    public static List<Integer> selectionRecordListInt ;
    public static List<Integer> selectionHistoryListInt;
    public static List<Integer> recommendHistoryListInt;
    private NoScrollViewPager vpContainer;
     private RadioGroup rb_buttons;
     private RadioButton rb_select_house;
    private RadioButton rb_recommend_house;
    private ImageView iv_select;
    private ImageView iv_record;

    private ArrayList<Fragment> fragments;
    private android.support.v4.app.Fragment recommendHouseFragment;
    private android.support.v4.app.Fragment selectedHouseFragment;
    private MyPageAdapter adapter;

    /**
     * True while the recommend tab is checked; starts false to match page 0, which initView checks
     * before the radio listener is attached.
     */
    private boolean isRecommend;

    /**
     * Only used in onCreate to decide whether showTipMask is posted.
     */
    private boolean isFirstIn;

    private HighLight mHightLight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend_house);

        // The flag must be read before isFirst() runs; swapping the two would make the mask never
        // appear, since isFirst() stores false synchronously.
        SharedPreferences sharedPreferences = getSharedPreferences("first_pref", MODE_PRIVATE);
        isFirstIn = sharedPreferences.getBoolean("recommend", true);
        if (isFirstIn) {
            // 首次进入时，布局完成后显示引导遮罩
            findViewById(R.id.iv_select).post(new Runnable() {
                @Override
                public void run() {
                    showTipMask();
                }
            });
        }
        // Marks the guide as seen right away, so the mask shows on the first visit only, even if
        // the user leaves before dismissing it.
        isFirst();
        initView();
        setAdapter();
        setListener();

        initListInt();
    }

    /**
     * Writes false under "recommend" with commit(), which writes to disk before returning, so any
     * later onCreate reads false.
     */
    private void isFirst() {
        SharedPreferences sharedPreferences = getSharedPreferences("first_pref", MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putBoolean("recommend", false);
        edit.commit();
    }

    private void initView() {
        vpContainer = (NoScrollViewPager) findViewById(R.id.no_scroll_viewpager);
        rb_buttons = (RadioGroup) findViewById(R.id.rb_buttons);
        rb_select_house = (RadioButton) findViewById(R.id.rb_select_house);
        rb_recommend_house = (RadioButton) findViewById(R.id.rb_recommend_house);
        iv_select = (ImageView) findViewById(R.id.iv_select);
        iv_record = (ImageView) findViewById(R.id.iv_record);

        iv_record.setOnClickListener(this);
        iv_select.setOnClickListener(this);

        // Checked before setListener attaches the radio listener, so no broadcast or page change
        // fires here and isRecommend keeps its default false, matching the pager's initial page 0.
        rb_select_house.setChecked(true);
    }

    private void setAdapter() {

        // List order fixes the page index: 0 is the selected page and 1 the recommend page, which
        // the radio listener relies on.
        // After recreation the manager restores the pages under the pager's tags; reuse those.
        selectedHouseFragment = restoredPage(vpContainer, 0);
        if (selectedHouseFragment == null) {
            selectedHouseFragment = new SelectedHouseFragment();
        }
        recommendHouseFragment = restoredPage(vpContainer, 1);
        if (recommendHouseFragment == null) {
            recommendHouseFragment = new RecommendHouseFragment();
        }

        fragments = new ArrayList<>();
        fragments.add(selectedHouseFragment);
        fragments.add(recommendHouseFragment);

        adapter = new MyPageAdapter(getSupportFragmentManager());
        vpContainer.setAdapter(adapter);
    }

    /**
     * FragmentPagerAdapter calls getItem only for a position with no fragment already attached
     * under its tag, so the list entries are used only when a page is first created; getCount is 2
     * because setAdapter adds exactly two fragments.
     */
    private class MyPageAdapter extends FragmentPagerAdapter {
        public MyPageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public android.support.v4.app.Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }


    /**
     * Both icons branch on isRecommend: the select icon opens ChooseSelectedActivity for a result,
     * with OperationType 2, type "recommend" and request 50 on the recommend tab, or 1,
     * "selection" and 60 otherwise; the record icon just opens the matching history screen.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_select:
                if (isRecommend) {
                    Intent intent1 = new Intent(RecommendHouseActivity.this, ChooseSelectedActivity.class);
                    intent1.putExtra("OperationType", 2);
                    intent1.putExtra("type", "recommend");
                    // Started from the activity rather than the fragment, so the result arrives in
                    // this class's onActivityResult, which hands it on to the current tab's
                    // fragment.
                    startActivityForResult(intent1, 50);
                } else {
                    Intent intent = new Intent(RecommendHouseActivity.this, ChooseSelectedActivity.class);
                    intent.putExtra("OperationType", 1);
                    intent.putExtra("type", "selection");
                    startActivityForResult(intent, 60);
                }
                break;
            case R.id.iv_record:
                if (isRecommend) {
                    Intent intent = new Intent(RecommendHouseActivity.this, HistoryRecommendActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(RecommendHouseActivity.this, HistorySelectedActivity.class);
                    startActivity(intent);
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


        // Each branch broadcasts a close action before switching pages, then updates isRecommend,
        // which onClick and onActivityResult read; the page indexes 0 and 1 must match the list
        // order built in setAdapter.
        rb_buttons.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_select_house:
                        sendBroadClose("CLOSE_RECOMMEND_POP");
                        vpContainer.setCurrentItem(0);
                        isRecommend = false;
                        break;
                    case R.id.rb_recommend_house:
                        sendBroadClose("CLOSE_SELECT_POP");
                        vpContainer.setCurrentItem(1);
                        isRecommend = true;
                        break;
                }
            }
        });
    }

    /**
     * Builds each list with exactly four entries: selectionListInt, selectionRecordListInt and
     * selectionHistoryListInt start as [1, 0, 0, 0], while recommendListInt and
     * recommendHistoryListInt start as [0, 0, 0, 0]. Because the lists are static and this runs in
     * every onCreate, each new instance resets the shared state.
     */
    public void initListInt () {
        selectionListInt = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            if (i == 0) {
                selectionListInt.add(1);
            } else {
                selectionListInt.add(0);
            }
        }

        recommendListInt = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            recommendListInt.add(0);
        }

        selectionRecordListInt = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            if (i == 0) {
                selectionRecordListInt.add(1);
            } else {
                selectionRecordListInt.add(0);
            }
        }

        selectionHistoryListInt = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            if (i == 0) {
                selectionHistoryListInt.add(1);
            } else {
                selectionHistoryListInt.add(0);
            }
        }

        recommendHistoryListInt = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            recommendHistoryListInt.add(0);
        }
    }

    /**
     * Routes every result, whatever its request or result code, to the fragment of the tab that is
     * checked when the result arrives, so requests 50 and 60 from onClick reach a fragment only
     * through this hand-off.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (isRecommend) {
            recommendHouseFragment.onActivityResult(requestCode, resultCode, data);
        } else {
            selectedHouseFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Sends a plain broadcast carrying only the action string and no extras; any receiver
     * registered for that action gets it.
     */
    public void sendBroadClose(String action) {
        Intent intent = new Intent(action);
        sendBroadcast(intent);
    }

    /**
     * Registers highlights on both icons; in each callback the tip layout's top margin is set to
     * the target's bottom edge (rectF.top plus its height), so a rect with top 40 and height 48
     * gives 88, and the supplied right margin is kept as it is. It runs from a post() on
     * iv_select, so both views are laid out and their rects are known.
     */
    private void showTipMask() {
        mHightLight = new HighLight(RecommendHouseActivity.this)
                .addHighLight(R.id.iv_select, R.layout.info_re_left, true,"center", new HighLight.OnPosCallback(){
                    @Override
                    public void getPos(float rightMargin, float bottomMargin, RectF rectF, HighLight.MarginInfo marginInfo) {
                        marginInfo.rightMargin = rightMargin;
                        marginInfo.topMargin = rectF.top + rectF.height();
                    }
                })
                .addHighLight(R.id.iv_record, R.layout.info_re_right,  true,"center",new HighLight.OnPosCallback(){
                    @Override
                    public void getPos(float rightMargin, float bottomMargin, RectF rectF, HighLight.MarginInfo marginInfo) {
                        marginInfo.rightMargin = rightMargin;
                        marginInfo.topMargin = rectF.top + rectF.height();
                    }
                });

        mHightLight.show();
    }

}
