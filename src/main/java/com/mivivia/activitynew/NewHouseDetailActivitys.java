/*
 * Shows the detail page for one new-housing building: the building ID comes from the launching
 * intent, and a single request fetches its detail. The JSON result then fills the text fields, a
 * static map image, a horizontal floor-plan list and a three-page bottom ViewPager. onCreate calls
 * initView before the request so every view field is bound by the time the callback runs setData
 * and then setBottomAdapter. The bottom pager and the radio group are kept in step both ways: a
 * page change checks a radio button, and a checked button moves the pager and redraws the
 * underline through setTabSelected. Scroll events from the rebound scroll view arrive through its
 * listener interface.
 */
package com.mivivia.activitynew;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.mivivia.R;
import com.mivivia.activity.BaseActivity;
import com.mivivia.adapter.HuxingAdapter;
import com.mivivia.entity.NewHouseDetail;
import com.mivivia.fragment.NewHouseBottomInfoFragment1;
import com.mivivia.fragment.NewHouseBottomInfoFragment2;
import com.mivivia.fragment.NewHouseBottomInfoFragment3;
import com.mivivia.http.HttpBase;
import com.mivivia.utils.DensityUtils;
import com.mivivia.utils.GsonUtils;
import com.mivivia.utils.MyCallBack;
import com.mivivia.utils.MyUntils;
import com.mivivia.utils.ResourceReader;
import com.mivivia.utils.xUtilsImageUtils;
import com.mivivia.view.ReboundScrollView;
import com.jude.utils.JUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NewHouseDetailActivitys extends BaseActivity implements ReboundScrollView.OnScrollListener {


    private ReboundScrollView sv_house_detail;
    private ViewPager top_viewpage;
    private TextView tv_BuildingName, tv_BuildingMean, tv_BuildingMean_Unit, tv_Commission;

    private TextView tv_Commission_Unit, tv_CooperationRules, tv_CooperationTime, tv_protectionValue1, tv_protectionValue2,
            tv_nList;
    private RecyclerView id_recyclerview_horizontal;
    private ImageView bmapView;
    /**
     * Starts at 1, and onCreate also falls back to 1 when the intent has no "BuildingID" extra; it
     * is the only parameter sent with the detail request.
     */
    private int BuildingID = 1;
    private RadioGroup rg_vp4;
    private RadioButton rbBasic, rbTransit, rbMatching;
    private LinearLayout chooseLayout;
    private ViewPager vpContainer;
    private TextView tv_location;

    /**
     * Filled only in setBottomAdapter, so MyPageAdapter has nothing to serve before the detail
     * response arrives; the order of the three pages matches radio indexes 0, 1 and 2.
     */
    private ArrayList<Fragment> fragments;
    private PagerAdapter adapter;

    /**
     * Parsed detail response, assigned in the success callback just before setData runs; it stays
     * null until then.
     */
    public NewHouseDetail detailInfo;

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_house_details);
        BuildingID = getIntent().getIntExtra("BuildingID", 1);
        // Must run before the request so the callback never touches unbound view fields.
        initView();
        HttpGetNewHouseDetail();
    }

    public void initView() {
        sv_house_detail = (ReboundScrollView) findViewById(R.id.sv_house_detail);
        sv_house_detail.setOnScrollListener(this);
        top_viewpage = (ViewPager) findViewById(R.id.top_viewpage);
        tv_BuildingName = (TextView) findViewById(R.id.tv_buildingname);
        tv_BuildingMean = (TextView) findViewById(R.id.tv_buildingmean);
        tv_BuildingMean_Unit = (TextView) findViewById(R.id.tv_buildingmean_unit);
        tv_Commission = (TextView) findViewById(R.id.tv_commission);
        tv_Commission_Unit = (TextView) findViewById(R.id.tv_commission_unit);
        tv_CooperationRules = (TextView) findViewById(R.id.tv_cooperationRules);
        tv_CooperationTime = (TextView) findViewById(R.id.tv_cooperationTime);
        tv_protectionValue1 = (TextView) findViewById(R.id.tv_protectionValue1);
        tv_protectionValue2 = (TextView) findViewById(R.id.tv_protectionValue2);
        tv_nList = (TextView) findViewById(R.id.tv_nList);
        id_recyclerview_horizontal = (RecyclerView) findViewById(R.id.id_recyclerview_horizontal);
        bmapView = (ImageView) findViewById(R.id.bmapView);
        rg_vp4 = (RadioGroup) findViewById(R.id.rg_vp4);
        rbBasic = (RadioButton) findViewById(R.id.basic_button);
        rbTransit = (RadioButton) findViewById(R.id.transit_button);
        rbMatching = (RadioButton) findViewById(R.id.peripheralMatching_button);
        chooseLayout = (LinearLayout) findViewById(R.id.choose_layout);
        vpContainer = (ViewPager) findViewById(R.id.viewPager);
        tv_location = (TextView) findViewById(R.id.tv_location);

        //设置布局管理器
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        id_recyclerview_horizontal.setLayoutManager(linearLayoutManager);


        vpContainer.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // Maps a swiped page index to its radio button; checking it fires the group
                // listener below, which redraws the indicator and sets the same page again.
                switch (position) {
                    case 0:
                        rbBasic.setChecked(true);
                        break;
                    case 1:
                        rbTransit.setChecked(true);
                        break;
                    case 2:
                        rbMatching.setChecked(true);
                        break;
                }

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        rg_vp4.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each checked button moves the pager to its page and redraws the underline; any
                // other id falls through with no effect.
                switch (checkedId) {
                    case R.id.basic_button:
                        setTabSelected(rbBasic);
                        vpContainer.setCurrentItem(0);
                        break;
                    case R.id.transit_button:
                        setTabSelected(rbTransit);
                        vpContainer.setCurrentItem(1);
                        break;
                    case R.id.peripheralMatching_button:
                        setTabSelected(rbMatching);
                        vpContainer.setCurrentItem(2);
                        break;
                }
            }
        });


    }

    /**
     * Expects getData() and getData().getImageModel() to be non-null, and every view field to be
     * bound already by initView.
     */
    public void setData(NewHouseDetail NewHouseDetail) {

        // Builds a Baidu static map image request with one marker at the building's X,Y
        // coordinates, e.g. X 116.4 and Y 39.9 add "116.4,39.9" after markers=.
        String bmpUrl = "http://api.map.baidu.com/staticimage?zoom=17&markers=";
        bmpUrl += NewHouseDetail.getData().getXBaiDu() + "," + NewHouseDetail
                .getData().getYBaidu();

        tv_BuildingName.setText(NewHouseDetail.getData().getBuildingName());
        tv_BuildingMean.setText(NewHouseDetail.getData().getBuildingMean());
        tv_BuildingMean_Unit.setText(NewHouseDetail.getData().getBuildingMean_Unit());
        tv_Commission.setText(NewHouseDetail.getData().getCommission());
        tv_Commission_Unit.setText(NewHouseDetail.getData().getCommission_Unit());
        tv_CooperationTime.setText(NewHouseDetail.getData().getCooperationTime());
        tv_CooperationRules.setText(NewHouseDetail.getData().getCooperationRules());
        tv_protectionValue1.setText(NewHouseDetail.getData().getProtectionValue1());
        tv_protectionValue2.setText(NewHouseDetail.getData().getProtectionValue2());
        tv_nList.setText(NewHouseDetail.getData().getImageModel().getSalesPromotion());
        xUtilsImageUtils.display(bmapView, bmpUrl);
        tv_location.setText(NewHouseDetail.getData().getBuildingAddress());
        // Filled last; an empty list leaves the recycler without an adapter.
        setHouseType(NewHouseDetail.getData().getHList());


    }

    /**
     * Creates the three bottom fragments in tab order, attaches the pager adapter and selects the
     * first tab; it runs once per successful detail response.
     */
    public void setBottomAdapter() {
        fragments = new ArrayList<>();
        fragments.add(new NewHouseBottomInfoFragment1());
        fragments.add(new NewHouseBottomInfoFragment2());
        fragments.add(new NewHouseBottomInfoFragment3());

        adapter = new MyPageAdapter(getSupportFragmentManager());
        vpContainer.setAdapter(adapter);
        vpContainer.setCurrentItem(0);
        setTabSelected(rbBasic);
    }


    /**
     * Moves the underline indicator to one tab: it sets a 3dp-high drawable as the button's bottom
     * compound drawable, marks the button selected, and strips the drawable and selection from
     * every other button.
     */
    private void setTabSelected(RadioButton radioButton) {
        Drawable drawable = ResourceReader.readDrawable(this, R.drawable.shape_nav_indicator);
        int width = DensityUtils.getScreenSize(this)[0] / 3;
        Rect bounds = new Rect();
        Paint paint = new Paint();
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, this
                .getResources().getDisplayMetrics()));
        // Measures a fixed four-character label at 16sp; only the width is used, so every tab gets
        // an underline of the same width whatever its own label is.
        paint.getTextBounds("所有楼盘", 0, 4, bounds);
        drawable.setBounds(0, 0, bounds.width()
                , DensityUtils.dipTopx(this, 3));
        radioButton.setSelected(true);
        radioButton.setCompoundDrawables(null, null,
                null, drawable);
        // Assumes the first child of chooseLayout is the group holding the tab buttons and that
        // each of its children is a RadioButton, since each one is cast.
        ViewGroup radioGroup = (ViewGroup) chooseLayout.getChildAt(0);
        int count = radioGroup.getChildCount();
        for (int i = 0; i < count; i++) {
            // Compares ids so the chosen button keeps its drawable while all the others lose
            // theirs.
            if (radioButton.getId() != radioGroup.getChildAt(i).getId()) {
                radioGroup.getChildAt(i).setSelected(false);
                ((RadioButton) radioGroup.getChildAt(i)).setCompoundDrawables(null, null,
                        null, null);
            }
        }
    }

    /**
     * Returns early on an empty list; otherwise it binds a HuxingAdapter and wires item clicks to
     * open the picture screen.
     */
    public void setHouseType(final List<NewHouseDetail.DataBean.HListBean> hlist) {
        if (hlist.size() == 0) {
            return;
        }
        HuxingAdapter adapter = new HuxingAdapter(this, hlist);

        adapter.setOnItemClickListener(new HuxingAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(View v, int position) {
                Intent intent = new Intent(NewHouseDetailActivitys.this, HuxingPicActivity
                        .class);
                // Passes the whole list plus the clicked index so the next screen starts at that
                // plan; the cast needs the runtime list to be Serializable.
                intent.putExtra("hlist", (Serializable) hlist);
                intent.putExtra("position", position);
                NewHouseDetailActivitys.this.startActivity(intent);
            }
        });
        id_recyclerview_horizontal.setAdapter(adapter);
        // Scrolls to a large fixed position instead of the first item; which plan appears there
        // depends on HuxingAdapter's item count and position handling.
        id_recyclerview_horizontal.scrollToPosition(1073741823);

    }


    public void HttpGetNewHouseDetail() {
        MyUntils.showProgressDialog(this, false);
        HttpBase.HttpGetNewHouseDetail(new MyCallBack() {
            @Override
            public void onOkSuccess(String result) {
                // Assigns detailInfo first, then fills the text fields, and only then builds the
                // bottom pager.
                detailInfo = GsonUtils.toBean(result, NewHouseDetail.class);
                NewHouseDetailActivitys.this.setData(detailInfo);
                NewHouseDetailActivitys.this.setBottomAdapter();
            }

            // On failure nothing is filled and the bottom pager gets no adapter.
            @Override
            public void onFailure(String result) {


            }
        }, BuildingID);
    }

    @Override
    public void onScrollClick() {
        // A click on the scroll view only shows a fixed toast.
        JUtils.Toast("跳转");
    }

    @Override
    public void onScrollChanged(int scrollY) {
    }

    /**
     * Serves the fragments list by index; getCount follows its size, which is three after
     * setBottomAdapter.
     */
    private class MyPageAdapter extends FragmentPagerAdapter {

        public MyPageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            return fragments.get(i);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

}
