/*
 * Shows the detail screen for one new-housing project, loaded by the id passed in the launching
 * intent. onCreate binds the views and starts a loading animation. A network call then fills the
 * screen from the parsed NewHouseDetail: a photo header with a category strip, text fields, a
 * Baidu map marker, a floor-plan strip, and three bottom info pages switched by radio tabs or
 * swipes. The parsed detail is held in the detailInfo field, and the tap handlers read it at tap
 * time, so the follow toggle, record, contact and map actions act on the latest state. The photo
 * pager and the category strip stay in step through the shared typeSelected, imageUrl, imageName
 * and imageList fields.
 */
package com.mivivia.activitynew;

import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.mivivia.R;
import com.mivivia.activity.BaseActivity;
import com.mivivia.activityba.activtiynewba.NewHouseCompanyActivity;
import com.mivivia.adapter.CustomRecyclerAdapter;
import com.mivivia.adapter.HuxingAdapter;
import com.mivivia.adapter.LPZCAdapter;
import com.mivivia.adapter.MyViewPagerAdapter;
import com.mivivia.entity.AddHouseInfo;
import com.mivivia.entity.NewHouseDetail;
import com.mivivia.entity.SuccessInfo;
import com.mivivia.fragment.NewHouseBottomInfoFragment1;
import com.mivivia.fragment.NewHouseBottomInfoFragment2;
import com.mivivia.fragment.NewHouseBottomInfoFragment3;
import com.mivivia.http.HttpBase;
import com.mivivia.utils.DensityUtils;
import com.mivivia.utils.GsonUtils;
import com.mivivia.utils.MyActivityManager;
import com.mivivia.utils.MyCallBack;
import com.mivivia.utils.MyUntils;
import com.mivivia.utils.PopwindowUtils;
import com.mivivia.utils.ResourceReader;
import com.mivivia.view.CustomRecyclerView;
import com.mivivia.view.CustomScrollView;
import com.mivivia.view.WrapContentHeightViewPager;
import com.mivivia.view.vp.autoscroll.AutoScrollViewPager;
import com.jude.utils.JUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Expects an int extra BuildingID and an optional string extra from. The value "ba" switches the
 * screen to the second bottom bar and hides the client icon.
 */
public class NewHouseDetailActivity extends BaseActivity {

    private LinearLayout ll_bottom, ll_bottom2, ll_attention, ll_attention2;
    private LinearLayout prent_view;
    private LinearLayout ll_record, ll_loading;
    private LinearLayout ll_callPhone;
    private LinearLayout ll_project_progress;
    private TextView tv_attention, tv_attention2;
    private TextView tv_location;
    private TextView tv_BuildingName;
    private TextView tv_BuildingMean;
    private TextView tv_BuildingMean_Unit;
    private TextView tv_Commission;
    private TextView tv_Commission_Unit;
    private TextView tv_CooperationTime;
    private TextView tv_CooperationRules;
    private TextView tv_protectionValue1;
    private TextView tv_protectionValue2;
    private TextView tv_nList;
    private TextView text_cad;
    /**
     * Project id from the intent, or -1 when the extra is missing. It is sent with the detail and
     * follow requests and passed to ClientActivity.
     */
    private int BuildingID;
    /**
     * Map coordinates taken from getYBaidu and getXBaiDu in setData. A map tap reads them again to
     * open MapActivity.
     */
    private double lat;
    private double lng;
    private ImageView iv_right, iv_attention, iv_attention2, newhouse_image;
    private TextView bar_text;
    private WrapContentHeightViewPager vpContainer;
    private LinearLayout chooseLayout;
    private RadioButton rbBasic, rbTransit, rbMatching;
    private RadioGroup rbButtons;
    private ArrayList<Fragment> fragments;
    private CustomScrollView msvScrollView;
    private PagerAdapter adapter;
    private String basicInfo;
    private String transit;
    private String matching;
    private View lpzcvview;
    /**
     * Parsed server response, null until getDetail succeeds. Tap handlers either check it for null
     * or are wired only inside setData, and getAttention updates its isConcern flag in place.
     */
    public NewHouseDetail detailInfo;
    private TextureMapView mMapView = null;
    private BaiduMap mBaiduMap;

    private AnimationDrawable animationDrawable;
    private RecyclerView mRecyclerView;
    private HuxingAdapter huxingadapter;
    private List<NewHouseDetail.DataBean.HListBean> huxingList;

    private AutoScrollViewPager vp;
    private CustomRecyclerView rv;
    private CustomRecyclerAdapter headeradapter;

    /**
     * Every photo URL across all categories, joined in category order. Its index is the photo
     * pager's page index.
     */
    private List<String> imageUrl;
    /**
     * Category names in server order. Index i here is the highlight position in the category
     * strip.
     */
    private List<String> imageName;
    /**
     * Maps each category name to its own URLs. If two categories share a name, the later list
     * replaces the earlier one here, while imageUrl keeps both.
     */
    private HashMap<String, List<String>> imageList;
    /**
     * Name of the highlighted category. It starts as the first category and is compared with the
     * shown photo's category on each page change.
     */
    String typeSelected;
    /**
     * Launch source from the intent; only the value "ba" is tested.
     */
    private String from;
    String phoneNumber = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_house_detail);

        MyActivityManager.getActivityStack();
        msvScrollView = (CustomScrollView) findViewById(R.id.msv_scroll_view);
        BuildingID = getIntent().getIntExtra("BuildingID", -1);
        from = getIntent().getStringExtra("from");
        JUtils.Log("info", "BuildingID::::::::::" + BuildingID);
        // initView must run before getDetail, because the request callbacks stop the loading
        // animation and hide ll_loading, both looked up in initView.
        initView();
        getDetail();
        setListener();
        // 默认被选中
        setTabSelected(rbBasic);
    }


    /**
     * Builds the photo header: a pager over every image URL plus a horizontal strip of category
     * names. With no categories the view is returned hidden. Called from setData only when
     * getImageModel is non-null; the model's getData() list is then used without a null check.
     */
    private View initHeadView(final NewHouseDetail detailInfo) {
        View view = getLayoutInflater().inflate(R.layout.newhouse_header, null);
        text_cad = (TextView) view.findViewById(R.id.text_cad);
        vp = (AutoScrollViewPager) view.findViewById(R.id.vp_viewpager);
        rv = (CustomRecyclerView) view.findViewById(R.id.rv_recycler);

        if (detailInfo.getData().getImageModel().getData().size() == 0) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
            imageUrl = new ArrayList<>();
            imageName = new ArrayList<>();
            imageList = new HashMap<>();

            // Flattens the categories: each URL goes into imageUrl and into its category's own
            // list. Example: A with 2 photos and B with 3 gives imageUrl indices 0-1 for A and 2-4
            // for B, and imageList maps A to 2 URLs and B to 3.
            for (int i = 0; i < detailInfo.getData().getImageModel().getData().size(); i++) {
                String imageNamee = detailInfo.getData().getImageModel().getData().get(i).getImageName();
                imageName.add(imageNamee);
                List<String> list = new ArrayList<>();
                for (int j = 0; j < detailInfo.getData().getImageModel().getData().get(i).getImageList().size(); j++) {
                    String imageUrll = detailInfo.getData().getImageModel().getData().get(i).getImageList().get(j);
                    imageUrl.add(imageUrll);
                    list.add(j, imageUrll);
                }
                imageList.put(imageNamee, list);
                // Assigned on every pass, but always to the first name, so the strip starts with
                // category 0 selected.
                typeSelected = imageName.get(0);
            }
            // When every category is empty there are no pages, and the counter keeps its layout
            // text.
            if (imageUrl.size()>0){
                text_cad.setText("1" + "/" + imageUrl.size());
            }
            // Each pager page is one URL from imageUrl, so the page index and the imageUrl index
            // match.
            vp.setAdapter(new MyViewPagerAdapter(this, imageUrl));
            // The listener keeps a fixed page total, taken at this point, for the counter text.
            vp.addOnPageChangeListener(new MyViewPagerChangeListener(imageUrl.size()));

            headeradapter = new CustomRecyclerAdapter(this, imageName);

            rv = (CustomRecyclerView) view.findViewById(R.id.rv_recycler);
            LinearLayoutManager linearlayoutManager = new LinearLayoutManager(this);
            linearlayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rv.setLayoutManager(linearlayoutManager);
            // The strip then jumps to (Integer.MAX_VALUE / 2 / n) * n, which is a multiple of the
            // category count n. For n = 3 that is 357913941 * 3 = 1073741823. Since that is
            // divisible by 3, taking position % n, as the click listener does, gives the first
            // category.
            rv.setAdapter(headeradapter);
            // 从中间位置开始，实现循环滚动
            rv.scrollToPosition((Integer.MAX_VALUE / 2 / imageName.size()) * imageName.size());

            // Asks the parent not to intercept touches, so horizontal drags reach the strip
            // instead of the enclosing views.
            rv.getParent().requestDisallowInterceptTouchEvent(true);
            headeradapter.setOnItemClickListener(new MyOnItemClickListener());
        }

        return view;
    }

    /**
     * Looks up every view once and starts the frame animation on the loading image. Also wires the
     * two taps that need the loaded data only behind a null check.
     */
    private void initView() {

        ll_loading = (LinearLayout) findViewById(R.id.ll_loading);
        newhouse_image = (ImageView) findViewById(R.id.newhouse_image);
        // The loading image's background must be an AnimationDrawable in the layout, or this cast
        // fails.
        animationDrawable = (AnimationDrawable) newhouse_image.getBackground();
        animationDrawable.start();

        tv_nList = (TextView) findViewById(R.id.tv_nList);
        prent_view = (LinearLayout) findViewById(R.id.prent_view);
        ll_record = (LinearLayout) findViewById(R.id.ll_record);
        ll_project_progress = (LinearLayout) findViewById(R.id.ll_project_progress);
        mMapView = (TextureMapView) findViewById(R.id.bmapView);
        bar_text = (TextView) findViewById(R.id.tv_top);
        iv_right = (ImageView) findViewById(R.id.iv_right2);
        bar_text.setText("新房详情");
        iv_right.setImageResource(R.mipmap.client);
        ll_bottom = (LinearLayout) findViewById(R.id.ll_bottom);
        ll_bottom2 = (LinearLayout) findViewById(R.id.ll_bottom2);
        tv_BuildingName = (TextView) findViewById(R.id.tv_buildingname);
        tv_BuildingMean = (TextView) findViewById(R.id.tv_buildingmean);
        tv_BuildingMean_Unit = (TextView) findViewById(R.id.tv_buildingmean_unit);
        tv_Commission = (TextView) findViewById(R.id.tv_commission);
        tv_Commission_Unit = (TextView) findViewById(R.id.tv_commission_unit);
        tv_CooperationRules = (TextView) findViewById(R.id.tv_cooperationRules);
        tv_CooperationTime = (TextView) findViewById(R.id.tv_cooperationTime);
        tv_protectionValue1 = (TextView) findViewById(R.id.tv_protectionValue1);
        tv_protectionValue2 = (TextView) findViewById(R.id.tv_protectionValue2);
        tv_location = (TextView) findViewById(R.id.tv_location);
        ll_callPhone = (LinearLayout) findViewById(R.id.ll_callPhone);
        ll_attention = (LinearLayout) findViewById(R.id.ll_attention);
        iv_attention = (ImageView) findViewById(R.id.iv_attention);
        tv_attention = (TextView) findViewById(R.id.tv_attention);
        ll_attention2 = (LinearLayout) findViewById(R.id.ll_attention2);
        iv_attention2 = (ImageView) findViewById(R.id.iv_attention2);
        tv_attention2 = (TextView) findViewById(R.id.tv_attention2);
        vpContainer = (WrapContentHeightViewPager) findViewById(R.id.viewPager);
        chooseLayout = (LinearLayout) findViewById(R.id.choose_layout);
        rbButtons = (RadioGroup) findViewById(R.id.rg_vp4);
        rbBasic = (RadioButton) findViewById(R.id.basic_button);
        rbTransit = (RadioButton) findViewById(R.id.transit_button);
        rbMatching = (RadioButton) findViewById(R.id.peripheralMatching_button);
        mRecyclerView = (RecyclerView) findViewById(R.id.id_recyclerview_horizontal);
        // The floor-plan strip scrolls horizontally. Its adapter is set in setData once the list
        // arrives.
        LinearLayoutManager linearlayoutManager = new LinearLayoutManager(this);
        linearlayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(linearlayoutManager);

        ll_record.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Taps before the detail loads, or after a failed load, are ignored.
                if (detailInfo != null && detailInfo.getData() != null) {

                    // Builds a one-item list with the entry pre-checked, filled from the project's
                    // id, commission, commission unit, type and name. RecordInfoActivity receives
                    // it under the extra list.
                    List<AddHouseInfo.DataBean> list = new ArrayList<>();
                    AddHouseInfo.DataBean dataBean = new AddHouseInfo.DataBean();

                    dataBean.setBuildingID(detailInfo.getData().getBuildingID());
                    dataBean.setIschecked(true);
                    //佣金
                    dataBean.setCommission(detailInfo.getData().getCommission());
                    //佣金的单位
                    dataBean.setCommission_Unit(detailInfo.getData().getCommission_Unit());
                    //楼盘类型
                    dataBean.setBuildingTypeName(detailInfo.getData().getBuildingTypeName());
                    //楼盘名称
                    dataBean.setBuildingName(detailInfo.getData().getBuildingName());

                    list.add(dataBean);
                    Intent intent = new Intent(NewHouseDetailActivity.this, RecordInfoActivity.class);
                    intent.putExtra("list", (Serializable) list);

                    startActivity(intent);
                }

            }
        });

        ll_project_progress.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (detailInfo == null || detailInfo.getData() == null) {
                    return;
                }
                // Sends the project's name and id from the loaded data, not the intent id.
                Intent intent1 = new Intent(NewHouseDetailActivity.this, NewHouseCompanyActivity.class);
                intent1.putExtra("BuildingName", detailInfo.getData().getBuildingName());
                intent1.putExtra("BuildingID", detailInfo.getData().getBuildingID());
                startActivity(intent1);

            }
        });

    }

    /**
     * Fills the screen from a parsed response and wires the handlers that read it. It picks the
     * bottom bar from from, adds the photo header, places the map marker, sets the follow look,
     * and fills the text fields and the floor-plan strip. Assumes getData() is non-null.
     */
    private void setData(NewHouseDetail detailInfo) {

        // The "ba" source shows ll_bottom2 and hides the client icon. Any other value, including
        // null, shows ll_bottom instead. AnimatorListener repeats this choice when leaving full
        // screen.
        if ("ba".equals(from)) {
            ll_bottom.setVisibility(View.GONE);
            ll_bottom2.setVisibility(View.VISIBLE);
            iv_right.setVisibility(View.GONE);
        } else {
            ll_bottom.setVisibility(View.VISIBLE);
            ll_bottom2.setVisibility(View.GONE);
            iv_right.setVisibility(View.VISIBLE);
        }

        if (detailInfo.getData().getImageModel() != null) {
            msvScrollView.setHeader(initHeadView(detailInfo));
        }
        // Set even without a header, so the bottom bars follow the scroll view's full-screen
        // animation.
        msvScrollView.setOnAnimatorListener(new AnimatorListener());
        basicInfo = detailInfo.getData().getBasicInfo();
        setBasicInfo(basicInfo);
        transit = detailInfo.getData().getTransit();
        setTransit(transit);
        matching = detailInfo.getData().getPeripheralMatching();
        setMatching(matching);


        // The code treats Y as latitude and X as longitude, matching the (lat, lng) order of the
        // LatLng built below.
        lat = detailInfo.getData().getYBaidu();
        lng = detailInfo.getData().getXBaiDu();
        mMapView.removeViewAt(1);
        mMapView.showZoomControls(false);
        mBaiduMap = mMapView.getMap();
        //  禁止手势操作百度地图
        mBaiduMap.getUiSettings().setAllGesturesEnabled(false);

        //  设置百度地图类型为标准地图
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);

        // 定义坐标点
        LatLng sourceLatLng = new LatLng(lat, lng);
        //定义Maker图标
        BitmapDescriptor bitmap = BitmapDescriptorFactory
                .fromResource(R.mipmap.gps);
        MarkerOptions options = new MarkerOptions().position(sourceLatLng)
                .icon(bitmap);
        //定义地图状态
        MapStatusUpdate msu = MapStatusUpdateFactory.newLatLng(sourceLatLng);
        // Centering and zoom are applied as two separate updates: first the marker's position,
        // then zoom level 15.
        MapStatusUpdate mapstatus = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(15f).build());

        mBaiduMap.setMapStatus(msu);
        mBaiduMap.setMapStatus(mapstatus);
        //在地图上添加Maker，并显示
        mBaiduMap.addOverlay(options);
        // Gestures are off, so the small map stays fixed. Any tap, on a point of interest or
        // elsewhere, opens MapActivity with the same coordinates, name and address.
        mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {

            @Override
            public boolean onMapPoiClick(MapPoi arg0) {
                Intent intent = new Intent(NewHouseDetailActivity.this, MapActivity.class);
                intent.putExtra("lat", lat);
                intent.putExtra("lng", lng);
                intent.putExtra("name", detailInfo.getData().getBuildingName());
                intent.putExtra("address", detailInfo.getData().getBuildingAddress());
                startActivity(intent);
                return false;
            }

            @Override
            public void onMapClick(LatLng arg0) {
                Intent intent = new Intent(NewHouseDetailActivity.this, MapActivity.class);
                intent.putExtra("lat", lat);
                intent.putExtra("lng", lng);
                intent.putExtra("name", detailInfo.getData().getBuildingName());
                intent.putExtra("address", detailInfo.getData().getBuildingAddress());
                startActivity(intent);
            }
        });

        // Opens ClientActivity for this project using the intent id.
        iv_right.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NewHouseDetailActivity.this, ClientActivity.class);
                intent.putExtra("BuildingID", BuildingID);
                startActivity(intent);
            }
        });

        // isConcern 1 means followed. Both attention rows get the same icon, text and color, so
        // switching bottom bars never shows a different state.
        if (detailInfo.getData().getIsConcern() == 1) {
            iv_attention.setImageResource(R.mipmap.nh_isattention);
            tv_attention.setText("已关注");
            tv_attention.setTextColor(getResources().getColor(R.color.index_tittle));
            iv_attention2.setImageResource(R.mipmap.nh_isattention);
            tv_attention2.setText("已关注");
            tv_attention2.setTextColor(getResources().getColor(R.color.index_tittle));
        } else {
            iv_attention.setImageResource(R.mipmap.nh_attention);
            tv_attention.setText("关注楼盘");
            tv_attention.setTextColor(getResources().getColor(R.color.tvHintGray));
            iv_attention2.setImageResource(R.mipmap.nh_attention);
            tv_attention2.setText("关注楼盘");
            tv_attention2.setTextColor(getResources().getColor(R.color.tvHintGray));
        }

        // Both rows read isConcern at tap time, not at wiring time. After getAttention flips it,
        // the next tap sends the opposite request.
        ll_attention.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                getAttention(detailInfo.getData().getIsConcern());
            }
        });

        ll_attention2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                getAttention(detailInfo.getData().getIsConcern());
            }
        });

        ll_callPhone.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The contact list and its popup view are rebuilt on every tap. Tapping a row
                // opens the dialer prefilled with that contact's mobile number, without placing
                // the call.
                final List<NewHouseDetail.DataBean.CListBean> cList = detailInfo.getData().getCList();
                lpzcvview = LayoutInflater.from(NewHouseDetailActivity.this).inflate(R.layout.lpzc_layout, null);
                TextView noText = (TextView) lpzcvview.findViewById(R.id.no_text);
                ListView lpzcList = (ListView) lpzcvview.findViewById(R.id.lpzc_listview);
                lpzcList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Intent phone = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + cList.get(position).getMobile()));
                        phone.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(phone);
                    }
                });
                // A null or empty list shows noText instead of rows. The item listener cannot fire
                // then, because no adapter is set.
                if (cList != null) {
                    if (cList.size() > 0) {
                        noText.setVisibility(View.GONE);
                        LPZCAdapter adapter = new LPZCAdapter(NewHouseDetailActivity.this, cList);
                        lpzcList.setAdapter(adapter);
                    } else {
                        noText.setVisibility(View.VISIBLE);
                    }
                } else {
                    noText.setVisibility(View.VISIBLE);
                }

                PopwindowUtils windowUtils = new PopwindowUtils(prent_view, NewHouseDetailActivity.this, lpzcvview);
                windowUtils.showPopwindow2();
            }
        });

        // The promotion line comes from the image model, so it keeps its layout text when that
        // model is null.
        if (detailInfo.getData().getImageModel() != null) {
            tv_nList.setText(detailInfo.getData().getImageModel().getSalesPromotion());
        }
        tv_BuildingName.setText(detailInfo.getData().getBuildingName());
        tv_BuildingMean.setText(detailInfo.getData().getBuildingMean());
        tv_BuildingMean_Unit.setText(detailInfo.getData().getBuildingMean_Unit());
        tv_Commission.setText(detailInfo.getData().getCommission());
        tv_Commission_Unit.setText(detailInfo.getData().getCommission_Unit());
        tv_CooperationTime.setText(detailInfo.getData().getCooperationTime());
        tv_CooperationRules.setText(detailInfo.getData().getCooperationRules());
        tv_protectionValue1.setText(detailInfo.getData().getProtectionValue1());
        tv_protectionValue2.setText(detailInfo.getData().getProtectionValue2());
        tv_location.setText(detailInfo.getData().getBuildingAddress());

        // A floor-plan tap passes the whole list and the adapter position to HuxingPicActivity.
        huxingadapter = new HuxingAdapter(this, detailInfo.getData().getHList());
        huxingadapter.setOnItemClickListener(new HuxingAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(View view, int position) {
                Intent intent = new Intent(NewHouseDetailActivity.this, HuxingPicActivity.class);
                intent.putExtra("hlist", (Serializable) detailInfo.getData().getHList());
                intent.putExtra("position", position);
                startActivity(intent);
            }
        });
        mRecyclerView.setAdapter(huxingadapter);
        // Jumps to position Integer.MAX_VALUE / 2, which is 1073741823.
        mRecyclerView.scrollToPosition(Integer.MAX_VALUE / 2);
    }

    /**
     * Stores the basic-info text. setData calls it with the value it has just assigned to the same
     * field.
     */
    public void setBasicInfo(String basicInfo) {
        this.basicInfo = basicInfo;
    }

    public void setTransit(String transit) {
        this.transit = transit;
    }

    public void setMatching(String matching) {
        this.matching = matching;
    }

    /**
     * Marks rb as the active tab. It gets a bottom indicator 3dp tall and as wide as a
     * four-character label drawn at 16sp. Every other child of chooseLayout's first child loses
     * its selection and indicator, and each such child must be a RadioButton for the cast to hold.
     */
    private void setTabSelected(RadioButton rb) {
        Drawable drawable = ResourceReader.readDrawable(NewHouseDetailActivity.this, R.drawable.shape_nav_indicator);
        int screenWidth = DensityUtils.getScreenSize(NewHouseDetailActivity.this)[0] / 3;
        Rect rect = new Rect();
        Paint paint = new Paint();
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics());
        paint.setTextSize(textSize);
        // Measures the label with a Paint at the tab text size, so the indicator width follows
        // screen density.
        paint.getTextBounds("所有楼盘", 0, 4, rect);
        drawable.setBounds(0, 0, rect.width(), DensityUtils.dipTopx(this, 3));
        rb.setSelected(true);
        rb.setCompoundDrawables(null, null, null, drawable);
        ViewGroup chooseLayoutView = (ViewGroup) chooseLayout.getChildAt(0);
        int childer = chooseLayoutView.getChildCount();
        for (int i = 0; i < childer; i++) {
            // Children are matched by id, so rb itself keeps the state set above.
            if (rb.getId() != chooseLayoutView.getChildAt(i).getId()) {
                chooseLayoutView.getChildAt(i).setSelected(false);
                ((RadioButton) chooseLayoutView.getChildAt(i)).setCompoundDrawables(null, null, null, null);
            }
        }
    }

    /**
     * Requests the detail for BuildingID. On success it hides the loading view, parses the JSON,
     * fills the screen, builds the three bottom pages, and selects the first tab and page.
     * setAdapter runs only here, so the bottom pages exist only after a successful load.
     */
    public void getDetail() {
        HttpBase.HttpGetNewHouseDetail(new MyCallBack() {

            @Override
            public void onOkSuccess(String result) {
                animationDrawable.stop();
                ll_loading.setVisibility(View.GONE);
                msvScrollView.setVisibility(View.VISIBLE);
                // Stored in the field before setData, because the tap handlers read it later.
                detailInfo = GsonUtils.toBean(result, NewHouseDetail.class);
                setData(detailInfo);
                setAdapter();
                setTabSelected(rbBasic);
                vpContainer.setCurrentItem(0);

            }

            @Override
            public void onFailure(String error) {
                // A failed load still hides the spinner and shows the scroll view, but the content
                // stays unfilled and taps on the project-progress row do nothing.
                animationDrawable.stop();
                ll_loading.setVisibility(View.GONE);
                msvScrollView.setVisibility(View.VISIBLE);
                JUtils.Toast(error);
            }
        }, BuildingID);
    }

    /**
     * Toggles the follow state. IsAttention is the current isConcern; the request sends 2 when it
     * is 1, and 1 otherwise. Example: a followed project (1) sends 2, and on success both rows
     * switch to the unfollowed look and isConcern becomes 0. If the response reports no success,
     * or the call fails, the screen and isConcern stay unchanged.
     */
    public void getAttention(final int IsAttention) {
        MyUntils.showProgressDialog(this, false);
        HttpBase.HttpAttentionNewHouse(new MyCallBack() {

            @Override
            public void onOkSuccess(String result) {
                SuccessInfo info = GsonUtils.toBean(result, SuccessInfo.class);
                if (info.isSuccess()) {
                    JUtils.Toast(info.getMsg());

                    if (IsAttention == 1) {
                        iv_attention.setImageResource(R.mipmap.nh_attention);
                        tv_attention.setText("关注楼盘");
                        tv_attention.setTextColor(getResources().getColor(R.color.tvHintGray));
                        iv_attention2.setImageResource(R.mipmap.nh_attention);
                        tv_attention2.setText("关注楼盘");
                        tv_attention2.setTextColor(getResources().getColor(R.color.tvHintGray));

                        // The flag flips in place, so the next tap on either row sends the reverse
                        // request.
                        detailInfo.getData().setIsConcern(0);
                    } else {
                        iv_attention.setImageResource(R.mipmap.nh_isattention);
                        tv_attention.setText("已关注");
                        tv_attention.setTextColor(getResources().getColor(R.color.index_tittle));
                        iv_attention2.setImageResource(R.mipmap.nh_isattention);
                        tv_attention2.setText("已关注");
                        tv_attention2.setTextColor(getResources().getColor(R.color.index_tittle));

                        detailInfo.getData().setIsConcern(1);
                    }
                    // 广播关注状态的变化
                    Intent intent = new Intent();
                    // Tells other screens through a broadcast with this action that the follow
                    // state changed. The intent carries no data.
                    intent.setAction("com.mivivia.newhouse");
                    sendBroadcast(intent);
                }
            }

            @Override
            public void onFailure(String error) {
            }
        }, BuildingID, IsAttention == 1 ? 2 : 1);
    }

    /**
     * Builds the three bottom pages in tab order, so page indexes 0, 1 and 2 match the basic,
     * transit and matching radio buttons used in setListener.
     */
    private void setAdapter() {
        fragments = new ArrayList<>();
        fragments.add(new NewHouseBottomInfoFragment1());
        fragments.add(new NewHouseBottomInfoFragment2());
        fragments.add(new NewHouseBottomInfoFragment3());
        adapter = new MyPageAdapter(getSupportFragmentManager());
        vpContainer.setAdapter(adapter);
    }

    /**
     * Keeps the bottom pager and the radio tabs in step in both directions. A swipe checks the
     * matching button, which fires onCheckedChanged; that moves the indicator and sets the pager
     * to the page it already shows. A tapped button moves both the indicator and the pager.
     */
    private void setListener() {
        vpContainer.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int arg0) {
                // Page indexes follow the order fragments are added in setAdapter; any other index
                // is ignored.
                switch (arg0) {
                    case 0:
                        rbBasic.setChecked(true);
                        break;
                    case 1:
                        rbTransit.setChecked(true);
                        break;
                    case 2:
                        rbMatching.setChecked(true);
                        break;

                    default:
                        break;
                }

            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });

        rbButtons.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    //  基本信息
                    case R.id.basic_button:

                        setTabSelected(rbBasic);
                        vpContainer.setCurrentItem(0);
                        break;
                    //   周边交通
                    case R.id.transit_button:

                        setTabSelected(rbTransit);
                        vpContainer.setCurrentItem(1);
                        break;
                    //  周边配套
                    case R.id.peripheralMatching_button:

                        setTabSelected(rbMatching);
                        vpContainer.setCurrentItem(2);
                        break;

                    default:
                        break;
                }
            }

        });

    }

    // 下面是继承自FragmentPagerAdapter 的类.
    private class MyPageAdapter extends FragmentPagerAdapter {

        /**
         * Serves the fragments built in setAdapter. The list must be filled before this adapter is
         * attached.
         */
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

    /**
     * The map view needs the activity's destroy, resume and pause calls forwarded to it, as the
     * Baidu map SDK requires.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    /**
     * Updates the photo counter and moves the strip highlight when a swipe crosses into another
     * category.
     */
    class MyViewPagerChangeListener implements ViewPager.OnPageChangeListener {
        int total;

        /**
         * total is fixed at creation; the header builds this listener once with the flat URL
         * count.
         */
        public MyViewPagerChangeListener(int total) {
            this.total = total;
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int index) {
            // The counter is one-based: page index 4 of 5 shows 5/5.
            text_cad.setText((index + 1) + "/" + total);
            String urlCurrent = imageUrl.get(index);
            Log.i("info", "url：：：：：：：：：：：：：：：：：：：" + urlCurrent);
            String typeCurrent =null;
            // Finds the category holding the shown URL by scanning every list. The break leaves
            // only the inner loop, so if the same URL sits in several categories, the last match
            // in the map's iteration order wins.
            Iterator it = imageList.entrySet().iterator();
           while (it.hasNext()) {
                Map.Entry entry = (Map.Entry) it.next();
                List<String> urls = (List<String>) entry.getValue();
                for (int i=0;i<urls.size();i++) {
                    if (urlCurrent.equals(urls.get(i))) {
                        typeCurrent = (String) entry.getKey();
                        Log.i("info", "typeC：：：：：：：：：：：：：：：：：：：" + typeCurrent);
                        break;
                    }
                }
            }
            Log.i("info", "typeCurrent::::::::::::::" + typeCurrent + "--------------typeSelected::::::::::" + typeSelected);
            // Example: with A at indices 0-1, B at 2-4 and A selected, swiping to index 2 finds B.
            // Highlight position 1 is then set and typeSelected becomes B. Swiping within B
            // changes only the counter.
            if (!typeSelected.equals(typeCurrent)) {
                int dIndex = imageName.indexOf(typeSelected) - imageName.indexOf(typeCurrent);
                int typeCurrentPos = imageName.indexOf(typeCurrent);
                int typeSelectedPos = imageName.indexOf(typeSelected);

                Log.i("info", "typeCurrent::::::::::::::" + typeCurrentPos+"--------------typeSelected::::::::::" + typeSelectedPos);

                Log.i("info", "dIndex::::::::::::::::" +dIndex);
                Log.i("info", "selectedPos::::::::::::::::::::" + headeradapter.getPosition());
                // Move the highlight to the category of the image now shown.
                headeradapter.setSelectedPosition(typeCurrentPos);
                typeSelected = typeCurrent;
            }
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }
    }

    /**
     * Handles a tap in the category strip and shows that category's first photo. The adapter
     * position is reduced modulo the category count, so position 1073741824 with 3 categories
     * gives 1.
     */
    class MyOnItemClickListener implements CustomRecyclerAdapter.OnItemClickListener {

        @Override
        public void onItemClick(View view, int position) {
            int pos = position % imageName.size();
            List<String> urls = imageList.get(imageName.get(pos));
            // typeSelected is set before the pager moves. When the pager reports the new page, its
            // category already matches, so onPageSelected leaves the highlight alone.
            typeSelected = imageName.get(pos);

            // An empty category moves the highlight but not the pager.
            if (!urls.isEmpty()) {
                // indexOf finds that URL's page in the flat list. Example: B's first URL is at
                // index 2 when A has 2 photos.
                vp.setCurrentItem(imageUrl.indexOf(urls.get(0)));
            }
            view.setSelected(true);
            headeradapter.setSelectedPosition(pos);
        }
    }

    /**
     * Fades the category strip along with the header's full-screen animation. When the animation
     * ends, it hides both bottom bars in full screen, or restores the bar chosen by from on
     * return.
     */
    class AnimatorListener implements CustomScrollView.onAnimatorListener {

        @Override
        public void onAnimationUpdate(float value) {
            // change alpha while making animation
            CustomScrollView.State curState = msvScrollView.getCurrentState();
            CustomScrollView.State endState = msvScrollView.getMyAnimationListener().getEndState();

            // Going to full screen, the alpha follows value; coming back, it follows 1 - value.
            // Any other pair of states leaves it unchanged.
            if (curState == CustomScrollView.State.NORMAL && endState == CustomScrollView.State.FULL_SCREEN) {
                rv.setAlpha(value);
            } else if (curState == CustomScrollView.State.FULL_SCREEN && endState == CustomScrollView.State.NORMAL) {
                rv.setAlpha(1.0f - value);
            }
        }

        @Override
        public void onAnimationFinish() {
            // set alpha while animation has been finished
            CustomScrollView.State curState = msvScrollView.getCurrentState();
            CustomScrollView.State endState = msvScrollView.getMyAnimationListener().getEndState();

            if (curState == CustomScrollView.State.NORMAL && endState == CustomScrollView.State.FULL_SCREEN) {
                rv.setAlpha(1.0f);
                ll_bottom.setVisibility(View.GONE);
                ll_bottom2.setVisibility(View.GONE);
            } else if (curState == CustomScrollView.State.FULL_SCREEN && endState == CustomScrollView.State.NORMAL) {
                rv.setAlpha(0f);
                if ("ba".equals(from)) {
                    ll_bottom.setVisibility(View.GONE);
                    ll_bottom2.setVisibility(View.VISIBLE);
                } else {
                    ll_bottom.setVisibility(View.VISIBLE);
                    ll_bottom2.setVisibility(View.GONE);
                }
            }
        }

    }
}
