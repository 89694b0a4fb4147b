/*
 * Runs the agent's rental house list. It first loads the two filter menus, then pages the house
 * list for the mode in ReSoldHouseActivity.gncd and the category held in info. Row buttons report
 * back through the adapter's listener callbacks. Batch actions collect the ticked rows into
 * comma-ended code strings. Almost every change ends in onRefresh, which reloads page 1. Local
 * "CHANGE_SERVICE" broadcasts tell other screens that houses changed. An edit panel (mPanelView)
 * lies over the list and is closed by back, its close button or an edit broadcast. The order
 * screen returns on request code 10.
 */
package com.mivivia.activityrental;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.mivivia.R;
import com.mivivia.activity.BaseActivity;
import com.mivivia.activityproducts.ProductsActivity;
import com.mivivia.activityresold.HouseDescriptionActivity;
import com.mivivia.activityresold.HouseImageActivity;
import com.mivivia.activityresold.OrderActivity;
import com.mivivia.activityresold.PromotionLabelActivity;
import com.mivivia.activityresold.ReSoldHouseActivity;
import com.mivivia.adapter.ESFFilterAdapter;
import com.mivivia.adapter.ReSoldHouseAdapter;
import com.mivivia.entity.ESFFilterInfo;
import com.mivivia.entity.ESFPrameInfo;
import com.mivivia.entity.EsfOnLineHousInfo;
import com.mivivia.entity.JumpOrderInfo;
import com.mivivia.entity.ReSoldHouseInfo;
import com.mivivia.entity.RefreshDetailInfo;
import com.mivivia.entity.RefreshInfo;
import com.mivivia.entity.SuccessInfo;
import com.mivivia.http.HttpBase;
import com.mivivia.utils.GsonUtils;
import com.mivivia.utils.MyCallBack;
import com.mivivia.utils.MyUntils;
import com.mivivia.utils.PopwindowUtils;
import com.mivivia.utils.xUtilsImageUtils;
import com.mivivia.view.CustomDialog;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter.OnLoadMoreListener;
import com.jude.utils.JUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 我的出租房源. The function menu picks the online, waiting-release or expired list, the type menu
 * narrows by property category, and the bottom bar acts on the houses ticked in the list. The rows
 * come from ReSoldHouseAdapter in its rental mode, which reads the list mode from
 * ReSoldHouseActivity.gncd, so this screen keeps that field up to date.
 */
public class RentalHouseActivity extends BaseActivity implements PopwindowUtils.DismissPopListener, ReSoldHouseAdapter.OnItemViewClickListener, OnClickListener,
        OnLoadMoreListener, OnRefreshListener {
    /**
     * online_bottom is shown in online mode (gncd 1), df_bottom in the waiting and expired modes.
     */
    private LinearLayout online_bottom, df_bottom, layout_all_selecte;
    private TextView text_fn_menu, text_house_type, text_conout, text_select, text_delete, text_release;
    private ImageView image_fn_menu, image_house_type, image_all_selecte;
    private View view_tops, mPanelView;
    private ListView poplayout_listview;
    /**
     * filter1 is built once when the menus arrive and keeps its flags. filter2 is rebuilt from
     * selecte2 each time the type menu opens.
     */
    private List<ESFFilterInfo> filter1, filter2;
    /**
     * Indexes of the highlighted entries in filter1 and filter2.
     */
    private int selecte1, selecte2;
    private EasyRecyclerView czfrecyclerView;
    private ReSoldHouseAdapter adapter;
    /**
     * utils is the drop-down under view_tops that serves both menus. centerutils holds the latest
     * refresh-detail popup, and detelpop the latest delete confirmation.
     */
    private PopwindowUtils utils, centerutils, detelpop;
    private ESFFilterAdapter filterAdapter;
    /**
     * Holds the house category sent with every list request, whatever the page.
     */
    private EsfOnLineHousInfo info;
    /**
     * Starts with no data, so onClick can tell the menus have not arrived yet.
     */
    private ESFPrameInfo infoFilter;
    /**
     * Reused by every startOrder call, which replaces its list each time.
     */
    private JumpOrderInfo orderInfolist;
    /**
     * Positions of the ticked rows, filled by getCzfCode.
     */
    private List<Integer> poslist;
    private ImageView iv_edit;
    private Button btn_edit_info, btn_edit_description, btn_edit_image, btn_edit_label;
    private TextView tv_edit_buildingname, tv_price, tv_price_unit, tv_edit_hx, tv_acreage, acreage_unit, tv_creat_time;
    /**
     * Page to request next; page 1 replaces the list, any other page appends to it.
     */
    private int page;
    /**
     * Flipped by the select-all button, then recomputed from the rows by setSelectNum.
     */
    private boolean isAllSelecte;
    /**
     * "功能" or "类型" once a menu has been opened.
     */
    private String Tag = "";
    private MyBroadcastReceiver receiver;

    @Override
    public void dismissPop() {
        image_fn_menu.setBackgroundResource(R.mipmap.down);
        image_house_type.setBackgroundResource(R.mipmap.down);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rental_house);
        // "ReleaseState" is zero-based while gncd starts at 1: a draft (1) opens the waiting list.
        selecte1 = getIntent().getIntExtra("ReleaseState", 0);
        ReSoldHouseActivity.gncd = selecte1 + 1;
        // These must exist before initView. Its menu request leads to list requests that send
        // info, and onClick reads infoFilter.
        info = new EsfOnLineHousInfo();
        infoFilter = new ESFPrameInfo();
        orderInfolist = new JumpOrderInfo();
        initView();
        initViewEdit();
        // An edit screen sends "com.mivivia.edit" when it changes a house; the list reloads.
        receiver = new MyBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.mivivia.edit");
        // A context-wide registration, undone in onDestroy. It is separate from the
        // LocalBroadcastManager channel that sendBroad uses.
        registerReceiver(receiver, intentFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
    }

    /**
     * An edited house may no longer match the open panel, so the panel is closed and page 1
     * reloaded.
     */
    class MyBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            closePanelView();
            onRefresh();
        }
    }

    public void initView() {
        ((TextView) findViewById(R.id.tv_top)).setText("出租房源");
        image_fn_menu = (ImageView) findViewById(R.id.image_fn_menu);
        image_house_type = (ImageView) findViewById(R.id.image_house_type);
        view_tops = findViewById(R.id.view_tops);
        text_fn_menu = (TextView) findViewById(R.id.text_fn_menu);
        text_house_type = (TextView) findViewById(R.id.text_house_type);
        text_conout = (TextView) findViewById(R.id.text_conout);
        text_select = (TextView) findViewById(R.id.text_select);
        image_all_selecte = (ImageView) findViewById(R.id.image_all_selecte);
        layout_all_selecte = (LinearLayout) findViewById(R.id.layout_all_selecte);
        online_bottom = (LinearLayout) findViewById(R.id.online_bottom);
        df_bottom = (LinearLayout) findViewById(R.id.df_bottom);
        text_delete = (TextView) findViewById(R.id.text_delete);
        text_release = (TextView) findViewById(R.id.text_release);

        findViewById(R.id.layout_fn_menu).setOnClickListener(this);
        findViewById(R.id.layout_house_type).setOnClickListener(this);
        findViewById(R.id.text_down).setOnClickListener(this);
        findViewById(R.id.text_cancel).setOnClickListener(this);
        findViewById(R.id.text_order).setOnClickListener(this);
        findViewById(R.id.text_refresh).setOnClickListener(this);
        layout_all_selecte.setOnClickListener(this);
        text_delete.setOnClickListener(this);
        text_release.setOnClickListener(this);

        View popView = LayoutInflater.from(this).inflate(R.layout.pop_listview_warp, null);
        poplayout_listview = (ListView) popView.findViewById(R.id.poplayout_listview);
        utils = new PopwindowUtils(view_tops, this, popView, false);
        utils.setDismissPopListener(this);
        // One ListView serves both menus. Tag, set when a menu opens, tells which list a click
        // belongs to.
        poplayout_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A function entry's ParamID is the list mode; the first category entry is "all".
                if ("功能".equals(Tag)) {
                    selecte1 = position;
                    // The mode comes from the entry's ParamID, not its position. selecte1 keeps
                    // the position for the highlight.
                    ReSoldHouseActivity.gncd = filter1.get(position).getParamID();
                    SelecteItem(filter1, position);
                    text_fn_menu.setText(filter1.get(position).getParamName());
                } else if ("类型".equals(Tag)) {
                    selecte2 = position;
                    SelecteItem(filter2, position);
                    // The category's ParamID goes into info, so the reload below filters by it.
                    info.setHouseCategory(filter2.get(position).getParamID());
                    text_house_type.setText(position == 0 ? "物业类型" : filter2.get(position).getParamName());
                }
                // Any menu choice starts over at page 1 under the new mode or category.
                onRefresh();
                filterAdapter.notifyDataSetChanged();
                utils.closePopupWindow();
            }
        });

        czfrecyclerView = (EasyRecyclerView) findViewById(R.id.czfrecyclerView);
        czfrecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ReSoldHouseAdapter(this, false);
        czfrecyclerView.setAdapterWithProgress(adapter);
        adapter.setMore(R.layout.view_more, this);
        adapter.setNoMore(R.layout.view_nomore);
        czfrecyclerView.setRefreshListener(this);
        czfrecyclerView.setRefreshingColorResources(R.color.index_tittle, R.color.textRed, R.color.black);
        adapter.setItemViewClick(this);

        // The first page is loaded once the menus have arrived.
        HttpHouseListOperate();
    }

    /*houselistoperate 接口, HouseType 2 出租房*/
    public void HttpHouseListOperate() {
        HttpBase.HttpHouseListOperate(new MyCallBack() {
            @Override
            public void onOkSuccess(String result) {
                infoFilter = GsonUtils.toBean(result, ESFPrameInfo.class);
                filter1 = new ArrayList<>();
                for (ESFPrameInfo.DataBean.OperateTypeBean bean : infoFilter.getData().getOperateType()) {
                    // An entry is flagged when its index equals selecte1. Example: selecte1 1
                    // flags the second operate type.
                    filter1.add(getFilterInfo(bean.getParamID(), bean.getParamName(), filter1.size() == selecte1));
                }
                // The function menu's label starts as the mode passed in through ReleaseState.
                text_fn_menu.setText(filter1.get(selecte1).getParamName());
                // The first house page is requested only after the menus answer. On failure it is
                // still requested, with the starting mode and no category.
                onRefresh();
            }

            @Override
            public void onFailure(String msg) {
                JUtils.Toast(msg);
                onRefresh();
            }
        }, 2);
    }

    private ESFFilterInfo getFilterInfo(int paramID, String paramName, boolean isselecte) {
        ESFFilterInfo filterInfo = new ESFFilterInfo();
        filterInfo.setParamID(paramID);
        filterInfo.setParamName(paramName);
        filterInfo.setIsselecte(isselecte);
        return filterInfo;
    }

    /*单选方法*/
    private void SelecteItem(List<ESFFilterInfo> lt, int selecte) {
        // Single choice: the chosen index is flagged and every other entry is cleared.
        for (int j = 0; j < lt.size(); j++) {
            lt.get(j).setIsselecte(j == selecte);
        }
    }

    @Override
    public void onLoadMore() {
        // page moves forward before the request; a failed load steps it back.
        page++;
        RefreshAndLoadMore();
    }

    @Override
    public void onRefresh() {
        page = 1;
        RefreshAndLoadMore();
    }

    /**
     * Sends the list request for the current mode and shows the matching bottom bar: online houses
     * get down, cancel, order and refresh; waiting and expired houses get delete and release.
     */
    public void RefreshAndLoadMore() {
        // One callback serves all three list calls. It reads page when the response arrives.
        MyCallBack back = new MyCallBack() {
            @Override
            public void onOkSuccess(String result) {
                ReSoldHouseInfo home = GsonUtils.toBean(result, ReSoldHouseInfo.class);
                if (page == 1) {
                    adapter.clear();
                }
                // notifyDataSetChanged rebinds every row after the add.
                adapter.addAll(home.getData());
                adapter.notifyDataSetChanged();
                // Shows the server's total count, not the number of rows loaded so far.
                text_conout.setText("" + home.getPM().getTotalCount());
                // New rows come in unticked or as the server sent them, so the count and the
                // select-all state are recomputed.
                setSelectNum();
            }

            @Override
            public void onFailure(String msg) {
                // A failed first page empties the list. A failed later page undoes the page step
                // and pauses the footer so scrolling can retry it.
                if (page == 1) {
                    adapter.clear();
                } else {
                    page--;
                    adapter.pauseMore();
                }
            }
        };
        // A gncd other than 1, 2 or 3 sends no request and leaves both bars as they were.
        if (ReSoldHouseActivity.gncd == 1) {
            HttpBase.HttpOnLineListMobile(back, info, page);
            online_bottom.setVisibility(View.VISIBLE);
            df_bottom.setVisibility(View.GONE);
        } else if (ReSoldHouseActivity.gncd == 2) {
            HttpBase.HttpWaitReleaseListMobile(back, info, page);
            online_bottom.setVisibility(View.GONE);
            df_bottom.setVisibility(View.VISIBLE);
            text_release.setText("发布");
        } else if (ReSoldHouseActivity.gncd == 3) {
            HttpBase.HttpExpiredListMobile(back, info, page);
            online_bottom.setVisibility(View.GONE);
            df_bottom.setVisibility(View.VISIBLE);
            text_release.setText("重新发布");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_fn_menu:
            case R.id.layout_house_type:
                // Until the menus have arrived there is nothing to show.
                if (infoFilter.getData() == null) {
                    return;
                }
                if (v.getId() == R.id.layout_fn_menu) {
                    Tag = "功能";
                    // The same filter1 objects are shown each time, so the flag set by SelecteItem
                    // persists.
                    filterAdapter = new ESFFilterAdapter(this, R.layout.city_item, filter1);
                    image_fn_menu.setBackgroundResource(R.mipmap.up);
                } else {
                    Tag = "类型";
                    filter2 = new ArrayList<>();
                    for (ESFPrameInfo.DataBean.HouseCategoryBean bean : infoFilter.getData().getHouseCategory()) {
                        // Rebuilt from the latest response and flagged at selecte2, the index
                        // chosen last time.
                        filter2.add(getFilterInfo(bean.getParamID(), bean.getParamName(), filter2.size() == selecte2));
                    }
                    filterAdapter = new ESFFilterAdapter(this, R.layout.city_item, filter2);
                    image_house_type.setBackgroundResource(R.mipmap.up);
                }
                poplayout_listview.setAdapter(filterAdapter);
                utils.showPopwindow();
                break;
            case R.id.layout_all_selecte:
                // Select-all flips the stored state and writes it into every loaded row. Remove
                // then insert at the same index rebinds each row in place.
                isAllSelecte = !isAllSelecte;
                for (int i = 0; i < adapter.getAllData().size(); i++) {
                    ReSoldHouseInfo.DataBean bean = adapter.getItem(i);
                    bean.setSelete(isAllSelecte);
                    adapter.remove(i);
                    adapter.insert(bean, i);
                }
                adapter.notifyDataSetChanged();
                // Recomputes isAllSelecte. Example: on an empty list the flip sets true, then no
                // rows are ticked and it goes back to false.
                setSelectNum();
                break;
            case R.id.text_down:
                // getCzfCode returns an empty string when nothing is ticked. Each call also
                // refills poslist.
                if (!TextUtils.isEmpty(getCzfCode())) {
                    // "offline" makes the confirm dialog take the houses down through
                    // CancelPublishcallback.
                    getDialog(getCzfCode(), "您是否要下架所选房源？", "offline");
                } else {
                    JUtils.Toast("请至少选择一套房源");
                }
                break;
            case R.id.text_cancel:
                // Only ticked houses that have an appointment or entrust (WhetherOrder not -1).
                if (!TextUtils.isEmpty(getCzfCode2())) {
                    getDialog(getCzfCode2(), "您是否要取消该房源的预约/委托？", "cancel");
                } else {
                    JUtils.Toast("请选择已预约（委托）的房源");
                }
                break;
            case R.id.text_order:
                // Only ticked rows with WhetherOrder -1 can be given a new appointment or entrust.
                if (getOrderList().size() > 0) {
                    startOrder(getOrderList(), null, false);
                } else {
                    JUtils.Toast("请选择可设置预约（委托）的房源");
                }
                break;
            case R.id.text_refresh:
                if (!TextUtils.isEmpty(getCzfCode())) {
                    // Arguments run left to right, so this getCzfCode call refills poslist before
                    // poslist is passed. The refresh then raises the counts of exactly these rows.
                    HttpCzfSetRefresh(getCzfCode(), poslist, "批量刷新");
                } else {
                    JUtils.Toast("请至少选择一套房源");
                }
                break;
            case R.id.text_delete:
                if (!TextUtils.isEmpty(getCzfCode())) {
                    detelePop(getCzfCode(), "是否删除选中房源？");
                } else {
                    JUtils.Toast("请至少选择一套房源");
                }
                break;
            case R.id.text_release:
                if (!TextUtils.isEmpty(getCzfCode())) {
                    HttpPublish(getCzfCode());
                } else {
                    JUtils.Toast("请至少选择一套房源");
                }
                break;
            case R.id.close:
                closePanelView();
                break;
        }
    }

    /**
     * 获取选中房源的CzfCode，并记录选中位置
     */
    public String getCzfCode() {
        // A new poslist on every call, so it always matches the ticks at the time of the call.
        poslist = new ArrayList<>();
        StringBuilder codes = new StringBuilder();
        for (int i = 0; i < adapter.getAllData().size(); i++) {
            if (adapter.getItem(i).isSelete()) {
                poslist.add(i);
                // Codes end with a comma. Example: ticked rows with codes 12 and 15 give "12,15,".
                codes.append(adapter.getItem(i).getCzfCode()).append(",");
            }
        }
        return codes.toString();
    }

    /**
     * 获取选中房源的CzfCode+预约标识符
     */
    public String getCzfCode2() {
        StringBuilder codes = new StringBuilder();
        for (int i = 0; i < adapter.getAllData().size(); i++) {
            if (adapter.getItem(i).isSelete() && adapter.getItem(i).getWhetherOrder() != -1) {
                // Each entry is code, colon, flag, comma. Example: "12:0,15:1,". The single cancel
                // in getRefreshDetailPop uses the same form without the comma.
                codes.append(adapter.getItem(i).getCzfCode()).append(":").append(adapter.getItem(i).getWhetherOrder()).append(",");
            }
        }
        return codes.toString();
    }

    /**
     * 获取选中可设置预约（委托）房源的CzfCode、name
     */
    public List<JumpOrderInfo.OrderInfo> getOrderList() {
        List<JumpOrderInfo.OrderInfo> orderlist = new ArrayList<>();
        for (int i = 0; i < adapter.getAllData().size(); i++) {
            // Each chosen row becomes an OrderInfo holding only its code and building name.
            if (adapter.getItem(i).isSelete() && adapter.getItem(i).getWhetherOrder() == -1) {
                orderlist.add(getOrderInfo(adapter.getItem(i).getCzfCode(), adapter.getItem(i).getBuildingName()));
            }
        }
        return orderlist;
    }

    private JumpOrderInfo.OrderInfo getOrderInfo(int code, String name) {
        JumpOrderInfo.OrderInfo infoOrder = new JumpOrderInfo.OrderInfo();
        infoOrder.setBuildingName(name);
        infoOrder.setCode(code);
        return infoOrder;
    }

    /**
     * Opens the order screen on the rental endpoints ("jump" rental); its result reloads the list
     * through request code 10. detail and isOrder are given when an existing order is changed.
     */
    private void startOrder(List<JumpOrderInfo.OrderInfo> orderlist, RefreshDetailInfo detail, boolean isOrder) {
        // The caller's list replaces whatever the previous order left in orderInfolist.
        orderInfolist.setList(orderlist);
        Intent orderintent = new Intent(this, OrderActivity.class);
        // Sent as a Serializable extra; callers always pass an ArrayList.
        orderintent.putExtra("Orderlist", (Serializable) orderInfolist.getList());
        orderintent.putExtra("jump", "rental");
        // detail is given only when an existing order is updated from its popup. isOrder is true
        // for an appointment and false for an entrust.
        if (detail != null) {
            orderintent.putExtra("isOrder", isOrder);
            orderintent.putExtra("RefreshDetailInfo", detail.getData());
        }
        startActivityForResult(orderintent, 10);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the order screen reloads the list. Cancelling it changes nothing.
        if (resultCode == RESULT_OK && requestCode == 10) {
            onRefresh();
        }
    }

    public void initViewEdit() {
        mPanelView = findViewById(R.id.panel);
        iv_edit = (ImageView) findViewById(R.id.iv_edit);
        tv_edit_buildingname = (TextView) findViewById(R.id.tv_edit_buildingname);
        tv_price = (TextView) findViewById(R.id.tv_price);
        tv_price_unit = (TextView) findViewById(R.id.tv_price_unit);
        tv_edit_hx = (TextView) findViewById(R.id.tv_edit_hx);
        tv_acreage = (TextView) findViewById(R.id.tv_acreage);
        acreage_unit = (TextView) findViewById(R.id.acreage_unit);
        tv_creat_time = (TextView) findViewById(R.id.tv_creat_time);
        btn_edit_info = (Button) findViewById(R.id.btn_edit_info);
        btn_edit_description = (Button) findViewById(R.id.btn_edit_description);
        btn_edit_image = (Button) findViewById(R.id.btn_edit_image);
        btn_edit_label = (Button) findViewById(R.id.btn_edit_label);
        // The close button goes through onClick's R.id.close case.
        findViewById(R.id.close).setOnClickListener(this);
    }

    public void closePanelView() {
        mPanelView.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        // An open edit panel takes the back press and closes.
        if (mPanelView.getVisibility() == View.VISIBLE) {
            closePanelView();
            return;
        }
        super.onBackPressed();
    }

    /**
     * Shows the edit panel for one house: basic info, description, images and promotion label.
     */
    @Override
    public void OnEditerClick(final ReSoldHouseInfo.DataBean data) {
        xUtilsImageUtils.display(iv_edit, data.getImgUrl());
        tv_edit_buildingname.setText(data.getBuildingName());
        tv_price.setText("" + data.getPrice());
        tv_price_unit.setText(data.getPriceUnit());
        // Types 1 and 2 show rooms, halls and toilets, for example "2室1厅1卫". Other types show
        // floor over total floors, such as "3/12层".
        if (data.getHouseType() == 1 || data.getHouseType() == 2) {
            tv_edit_hx.setText(data.getRoomNumber() + "室" + data.getLivingRoomNumber() + "厅" + data.getToiletNumber() + "卫");
        } else {
            tv_edit_hx.setText(data.getFloorNumber() + "/" + data.getSumFloorNumber() + "层");
        }
        tv_acreage.setText("" + data.getAcreage());
        acreage_unit.setText(data.getAcreageUnit());
        tv_creat_time.setText(data.getCreateDate());

        // All four listeners are replaced each time the panel opens, so they act on the house
        // shown last.
        btn_edit_info.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 1 住宅 2 别墅 3 商铺, any other type is an office.
                Class<?> form = data.getHouseType() == 1 ? RentalHouseBasicInfoActivity.class
                        : data.getHouseType() == 2 ? RentalVillaBasicInfoActivity.class
                        : data.getHouseType() == 3 ? RentalShopBasicInfoActivity.class : RentalOfficeBuildingBasicInfoActivity.class;
                Intent intent = new Intent(RentalHouseActivity.this, form);
                intent.putExtra("HouseCode", data.getCzfCode());
                startActivity(intent);
            }
        });
        btn_edit_description.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(RentalHouseActivity.this, HouseDescriptionActivity.class);
                intent.putExtra("isEdit", false);
                intent.putExtra("HouseCode", data.getCzfCode());
                // HouseType 2 marks a rental house, as in the menu request.
                intent.putExtra("HouseType", 2);
                startActivity(intent);
            }
        });
        btn_edit_image.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(RentalHouseActivity.this, HouseImageActivity.class);
                intent.putExtra("isEdit", false);
                intent.putExtra("HouseCode", data.getCzfCode());
                intent.putExtra("HouseType", 2);
                // The image screen also gets the building ID, unlike the other edit screens.
                intent.putExtra("BuildingCode", data.getBuildingID());
                startActivity(intent);
            }
        });
        btn_edit_label.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(RentalHouseActivity.this, PromotionLabelActivity.class);
                intent.putExtra("HouseCode", data.getCzfCode());
                intent.putExtra("HouseType", 2);
                startActivity(intent);
            }
        });
        mPanelView.setVisibility(View.VISIBLE);
    }

    /**
     * A flag of 0 (entrust) or 1 (appointment) shows the existing refresh order; any other flag
     * opens the order screen for this one house.
     */
    @Override
    public void OnOrderClick(final int code, int whetherOrder, final String name) {
        if (whetherOrder == 0 || whetherOrder == 1) {
            // The details of the existing order are fetched before anything is shown.
            MyUntils.showProgressDialog(this, true);
            HttpBase.HttpCzfGetRefreshDetail(new MyCallBack() {
                @Override
                public void onOkSuccess(String result) {
                    RefreshDetailInfo detail = GsonUtils.toBean(result, RefreshDetailInfo.class);
                    // Only detail types 0 and 1 open the popup. Any other type shows nothing.
                    if (detail.getData().getType() == 0 || detail.getData().getType() == 1) {
                        getRefreshDetailPop(detail, code, name);
                    }
                }

                @Override
                public void onFailure(String msg) {
                }
            }, code, whetherOrder);
        } else {
            // No existing order: the order screen opens for this single house.
            List<JumpOrderInfo.OrderInfo> orderlist = new ArrayList<>();
            orderlist.add(getOrderInfo(code, name));
            startOrder(orderlist, null, false);
        }
    }

    /**
     * Type 0 is an entrust refresh (a start and an end time and a count), type 1 an appointment
     * refresh (a list of times). Cancel confirms and cancels the order; update reopens the order
     * screen with the current details.
     */
    public void getRefreshDetailPop(final RefreshDetailInfo detail, final int code, final String name) {
        // Type 1 uses the appointment layout with a grid of times. Anything else, here type 0,
        // uses the entrust layout.
        final boolean isOrder = detail.getData().getType() == 1;
        View view = LayoutInflater.from(this).inflate(isOrder ? R.layout.yysx_dialog : R.layout.wtsx_dialog, null);
        if (isOrder) {
            GridView gridView = (GridView) view.findViewById(R.id.grid_time);
            gridView.setAdapter(new ArrayAdapter<>(this, R.layout.yysx_dialog_item, R.id.text_grid_time, detail.getData().getTimes()));
        } else {
            // An entrust needs exactly two times, start and end. Otherwise a not-found message is
            // shown.
            List<String> timelist = detail.getData().getTimes();
            ((TextView) view.findViewById(R.id.text_time)).setText(timelist != null && timelist.size() == 2 ? timelist.get(0) + " - " + timelist.get(1) : "没找到返回时间");
            ((TextView) view.findViewById(R.id.text_count)).setText(detail.getData().getEntrustNumber() + "次");
        }
        ((TextView) view.findViewById(R.id.text_date)).setText(detail.getData().getBeginDate() + "-" + detail.getData().getEndDate());
        ((TextView) view.findViewById(R.id.text_day)).setText("(" + detail.getData().getSaveDay() + "天)");
        view.findViewById(R.id.text_cancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds one "code:type" entry, for example "12:1", and cancels through the same
                // confirm dialog as the batch cancel.
                getDialog(detail.getData().getHouseCode() + ":" + detail.getData().getType(), isOrder ? "您是否要取消该房源的预约？" : "您是否取消该房源的委托？", "cancel");
            }
        });
        view.findViewById(R.id.text_update).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                List<JumpOrderInfo.OrderInfo> orderlist = new ArrayList<>();
                orderlist.add(getOrderInfo(code, name));
                startOrder(orderlist, detail, isOrder);
                // The popup closes after the order screen has been started with the current
                // details.
                centerutils.closePopupWindow();
            }
        });
        // A new popup is kept in centerutils each time, so CancelOrderRefreshCallback closes the
        // one shown last.
        centerutils = new PopwindowUtils(view_tops, this, view);
        centerutils.showPopwindow2();
    }

    @Override
    public void OnAttention(int code, int type) {
        // On success the server's message is shown and page 1 reloaded, so the row shows its new
        // follow state.
        HttpBase.HttpSetFollow(new MyCallBack() {
            @Override
            public void onOkSuccess(String json) {
                SuccessInfo info = GsonUtils.toBean(json, SuccessInfo.class);
                JUtils.Toast(info.getMsg());
                onRefresh();
            }

            @Override
            public void onFailure(String msg) {
            }
        }, code, type == 0 ? 1 : 0);
    }

    @Override
    public void OnRefresh(int code, int pos) {
        // A one-element list, so only this row's refresh count goes up. "单个刷新" keeps the ticks.
        List<Integer> positions = new ArrayList<>();
        positions.add(pos);
        HttpCzfSetRefresh(code + "", positions, "单个刷新");
    }

    @Override
    public void OnDelete(int code) {
        // A single code has no trailing comma, unlike the batch strings.
        detelePop(code + "", "是否删除该房源？");
    }

    @Override
    public void OnPublish(int code) {
        HttpPublish(code + "");
    }

    /**
     * Publishes waiting houses, or publishes expired houses again.
     */
    private void HttpPublish(String codes) {
        // Only the waiting and expired modes publish; in online mode nothing is sent.
        if (ReSoldHouseActivity.gncd == 2) {
            HttpBase.HttpCzfPublishHouse(CancelPublishcallback, codes);
        } else if (ReSoldHouseActivity.gncd == 3) {
            HttpBase.HttpCzfPublishExpiredHouse(CancelPublishcallback, codes);
        }
    }

    @Override
    public void OnNumClick(int pos) {
        // Toggles one row's tick and rebinds it, then recounts the selection.
        ReSoldHouseInfo.DataBean bean = adapter.getItem(pos);
        bean.setSelete(!bean.isSelete());
        adapter.remove(pos);
        adapter.insert(bean, pos);
        adapter.notifyDataSetChanged();
        setSelectNum();
    }

    /**
     * Only illegal resale houses carry a reason; rental lists have none.
     */
    @Override
    public void WGFYClick(String content) {
    }

    /**
     * Select-all is on only when every loaded row is ticked and at least one row exists.
     */
    public void setSelectNum() {
        int selectnum = 0;
        for (int i = 0; i < adapter.getAllData().size(); i++) {
            if (adapter.getItem(i).isSelete()) {
                selectnum += 1;
            }
        }
        text_select.setText("" + selectnum);
        // Example: 3 rows with all 3 ticked turns select-all on. 3 rows with 2 ticked, or no rows,
        // turns it off.
        isAllSelecte = selectnum > 0 && selectnum == adapter.getAllData().size();
        image_all_selecte.setImageResource(isAllSelecte ? R.mipmap.add_selected : R.mipmap.add_select);
    }

    /**
     * Confirms a delete: the waiting list and the expired list each have their own call.
     */
    public void detelePop(final String code, String msg) {
        View detelPOP = LayoutInflater.from(this).inflate(R.layout.layout_detele_pop, null);
        // A new confirmation popup on each call. detelpop holds it so the buttons can close it.
        detelpop = new PopwindowUtils(view_tops, this, detelPOP);
        ((TextView) detelPOP.findViewById(R.id.tv_text)).setText(msg);
        detelPOP.findViewById(R.id.tv_no).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                detelpop.closePopupWindow();
            }
        });
        detelPOP.findViewById(R.id.tv_yes).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // In online mode neither delete call runs, though the popup still closes.
                if (ReSoldHouseActivity.gncd == 2) {
                    HttpBase.HttpCzfDelWaitRelease(CancelPublishcallback, code);
                } else if (ReSoldHouseActivity.gncd == 3) {
                    HttpBase.HttpCzfDelExpired(CancelPublishcallback, code);
                }
                detelpop.closePopupWindow();
            }
        });
        detelpop.showPopwindow2();
    }

    /**
     * Positions are taken when the request starts and used when it returns to raise those rows'
     * refresh counts.
     */
    public void HttpCzfSetRefresh(String code, final List<Integer> pos, final String reshreType) {
        // A progress dialog is shown before the refresh request.
        MyUntils.showProgressDialog(this, true);
        HttpBase.HttpCzfSetRefresh(new MyCallBack() {
            @Override
            public void onOkSuccess(String result) {
                // Other screens are told to reload before the usage toast is built.
                sendBroad();
                RefreshInfo info = GsonUtils.toBean(result, RefreshInfo.class);
                View toastDialog = LayoutInflater.from(RentalHouseActivity.this).inflate(R.layout.refresh_toast_layout, null);
                ((TextView) toastDialog.findViewById(R.id.text_usage)).setText("已使用" + info.getData().getRefreshNum4Used());
                ((TextView) toastDialog.findViewById(R.id.text_no_usage)).setText("剩余" + info.getData().getRefreshResidueNum());
                MyUntils.toastShow(RentalHouseActivity.this, toastDialog, "", MyUntils.ToastDuration);
                // A batch refresh clears every tick; a single refresh keeps them.
                for (int i = 0; i < adapter.getAllData().size(); i++) {
                    ReSoldHouseInfo.DataBean bean = adapter.getItem(i);
                    // Only the batch refresh clears the ticks; the single refresh keeps them.
                    if ("批量刷新".equals(reshreType)) {
                        bean.setSelete(false);
                    }
                    // Example: pos [2] raises row 2's count from 4 to 5 and leaves the other rows
                    // as they are.
                    if (pos.contains(i)) {
                        bean.setRefreshNum(bean.getRefreshNum() + 1);
                    }
                    // Remove then insert at the same index rebinds the row in place, as in
                    // select-all.
                    adapter.remove(i);
                    adapter.insert(bean, i);
                }
                adapter.notifyDataSetChanged();
                setSelectNum();
            }

            /**
             * Shows the server's message with a link to the product screen, where more refreshes
             * can be had.
             */
            @Override
            public void onFailure(String msg) {
                View insufficient = LayoutInflater.from(RentalHouseActivity.this).inflate(R.layout.esf_refresh_insufficient, null);
                final PopwindowUtils centerutil = new PopwindowUtils(view_tops, RentalHouseActivity.this, insufficient);
                ((TextView) insufficient.findViewById(R.id.tv_ts)).setText(msg);
                insufficient.findViewById(R.id.tv_ok).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        centerutil.closePopupWindow();
                    }
                });
                insufficient.findViewById(R.id.tv_update).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The popup closes before the product screen opens.
                        centerutil.closePopupWindow();
                        Intent intent = new Intent(RentalHouseActivity.this, ProductsActivity.class);
                        intent.putExtra("pos", 0);
                        startActivity(intent);
                    }
                });
                centerutil.showPopwindow2();
            }
        }, code);
    }

    /**
     * Shared by delete, publish, republish and take-down: shows the server message and reloads
     * page 1.
     */
    public MyCallBack CancelPublishcallback = new MyCallBack() {
        // Every successful change notifies other screens, shows the server's message and reloads
        // page 1. Failures do nothing here.
        @Override
        public void onOkSuccess(String result) {
            sendBroad();
            SuccessInfo info = GsonUtils.toBean(result, SuccessInfo.class);
            JUtils.Toast(info.getMsg());
            onRefresh();
        }

        @Override
        public void onFailure(String msg) {
        }
    };

    /**
     * Cancels an appointment or entrust; an open detail popup is closed either way.
     */
    public MyCallBack CancelOrderRefreshCallback = new MyCallBack() {
        @Override
        public void onOkSuccess(String result) {
            // Reloads the list and closes any open detail popup. Unlike CancelPublishcallback it
            // sends no broadcast.
            SuccessInfo info = GsonUtils.toBean(result, SuccessInfo.class);
            JUtils.Toast(info.getMsg());
            onRefresh();
            if (centerutils != null) {
                centerutils.closePopupWindow();
            }
        }

        @Override
        public void onFailure(String msg) {
            if (centerutils != null) {
                centerutils.closePopupWindow();
            }
        }
    };

    /*刷新房源 广播*/
    public void sendBroad() {
        // Goes only to receivers registered with LocalBroadcastManager in this app. This screen's
        // own receiver listens for "com.mivivia.edit" instead.
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("CHANGE_SERVICE"));
    }

    /*二次确认框*/
    public void getDialog(final String codes, String message, final String type) {
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        // The "是" (confirm) action is set as the negative button and "否" as the positive one, so
        // the labels, not the button roles, mark confirm.
        builder.setMessage(message).setNegativeButton("是", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (type.equals("cancel")) {
                    // Only the cancel path shows a progress dialog before its request.
                    MyUntils.showProgressDialog(RentalHouseActivity.this, false);
                    HttpBase.HttpCzfCancelOrderRefresh(CancelOrderRefreshCallback, codes);
                } else if (type.equals("offline")) {
                    // "offline" takes the houses down; its result reloads page 1 like delete and
                    // publish.
                    HttpBase.HttpCzfCancelPublish(CancelPublishcallback, codes);
                }
            }
        }).setPositiveButton("否", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        CustomDialog dialog = builder.create();
        dialog.show();
        // After showing, the dialog window is stretched to fill the screen in both directions.
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(params);
    }
}
