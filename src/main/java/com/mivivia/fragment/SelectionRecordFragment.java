/*
 * Shows a paged list of selection recommendation records, with a building-name search box, a
 * suggestion popup, filter results from another screen and cancellation of single records. Each
 * list load goes through RefreshAndLoadMore, which sends the current building name, filters and
 * PageIndex to the search request. The success callback for that request clears the adapter on
 * page one and advances PageIndex, so the field names the next page to fetch. Typing asks for
 * building suggestions, and picking one sets the name filter and reloads from page one. Refresh,
 * the "CLOSE_RECORD" broadcast and new filter results also restart at page one, and a confirmed
 * cancellation reloads and sends "UPDATE_SELECT_LIST".
 */
package com.mivivia.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.mivivia.R;
import com.mivivia.activityRecommendHouse.RecommendHouseActivity;
import com.mivivia.adapter.GetBuildingAdapter;
import com.mivivia.adapter.SelectedRecommendRecordAdapter;
import com.mivivia.entity.GetBuildingInfo;
import com.mivivia.entity.MySelectedRecommendParam;
import com.mivivia.entity.SearchSelectionRecommendRecordInfo;
import com.mivivia.entity.SuccessDataInfo;
import com.mivivia.entity.setSelectedBean;
import com.mivivia.http.HttpBase;
import com.mivivia.utils.GsonUtils;
import com.mivivia.utils.KeyBoardUtils;
import com.mivivia.utils.MyCallBack;
import com.mivivia.utils.MyUntils;
import com.mivivia.utils.PopwindowUtils;
import com.mivivia.view.CustomDialog;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.jude.utils.JUtils;

import java.util.List;

/**
 * 精选推荐Fragment
 */
public class SelectionRecordFragment extends Fragment implements RecyclerArrayAdapter.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener, SelectedRecommendRecordAdapter.OnItemViewClickListener {
    private View view;
    private EasyRecyclerView erv_recommend_list;
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * 精选推荐列表适配器
     */
    private SelectedRecommendRecordAdapter adapter;
    /**
     * Set to 1 just before a cancel dialog opens; getDialog then passes its own parameter copy to
     * the cancel request.
     */
    private int ChilderOperationType;
    /**
     * Building-name filter sent with each list request; it starts null, is set only by picking a
     * suggestion and is reset to "" by onRefresh, so text typed without a pick does not filter the
     * list.
     */
    private String BuildingName = null;
    /**
     * -1 is also the value used when the filter result has no category choices.
     */
    private int HouseCategory = -1;
    /**
     * Starts at 1, but an empty type group in the filter result sets it to 0.
     */
    private int HouseType = 1;
    private int OperationType = 1;
    /**
     * Next page to request, not the page last shown: a successful load of page 1 leaves it at 2,
     * each later success adds one, and a failed load leaves it unchanged so load-more asks for the
     * same page again.
     */
    private int PageIndex = 1;
    /**
     * -1 is also the value used when the filter result has no sort choices.
     */
    private int SortID = -1;
    /**
     * Last parsed page response, replaced on each successful list load.
     */
    private SearchSelectionRecommendRecordInfo searchInfo;
    private EditText et_search;
    private ImageView iv_close_search;
    /**
     * Latest suggestion response; a picked row's position is looked up in its data, so the popup
     * rows must come from this same response.
     */
    private GetBuildingInfo buildingInfo;
    /**
     * 联想下ListView的适配器
     */
    private GetBuildingAdapter buildingAdapter;
    private PopwindowUtils utils;
    /**
     * 请求完数据后，EditText是否显示，默认为false,不显示
     */
    private boolean textSetFromPick;
    private CustomDialog dialog1;
    private Toast toast;
    /**
     * 判断是否是筛选后的数据，默认为1，不是
     */
    private int type = 1;
    private setSelectedBean selectedBean;
    /**
     * Static and assigned in onCreateView from RecommendHouseActivity.selectionRecordListInt, so
     * it refers to the same list object; its entries give the chosen option index within each
     * filter group.
     */
    public static List<Integer> listInt;
    private LinearLayout ll_edit_location;
    private LinearLayout ll_edit_search;
    /**
     * 通过 0：普通,1：精选,2：一句话,3：钥匙,4：全城 来判断
     */
    private int recordType = 1;
    /**
     * Registered in onActivityCreated and unregistered in onDestroyView, then set to null so it is
     * not unregistered twice.
     */
    private BroadcastReceiver br;

    /**
     * The views must be built before the first request, because its callbacks use
     * erv_recommend_list and adapter; that request uses the field defaults and PageIndex 1.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 在这里加载fragment对应的布局。
        view = inflater.inflate(R.layout.fragment_recommend_record, null);
        listInt = RecommendHouseActivity.selectionRecordListInt;
        initView();
        initReCyclerView();
        HttpSearchSelectionRecommendRecord(BuildingName, HouseCategory, HouseType, OperationType, SortID);
        return view;
    }

    /**
     * Wires the search box: the close icon, the list inside the suggestion popup anchored to
     * ll_edit_search, and a text watcher that starts suggestion requests.
     */
    private void initView() {
        ll_edit_search = view.findViewById(R.id.ll_search);
        ll_edit_search.setVisibility(View.VISIBLE);
        et_search = view.findViewById(R.id.edit_search);
        ll_edit_location = view.findViewById(R.id.ll_edit_location);
        iv_close_search = view.findViewById(R.id.iv_close_search);
        // Clearing the text also runs afterTextChanged through its empty-text branch; BuildingName
        // keeps its last picked value, so later loads still filter by it until onRefresh.
        iv_close_search.setOnClickListener(v -> {
            et_search.setText("");
            // 关闭弹窗
            utils.closePopupWindow();
            ll_edit_location.setGravity(Gravity.CENTER);
        });
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.pop_search_listview, null);
        // utils is assigned here, after the close-icon listener is set; that listener reads it
        // only on a click, when it already exists.
        utils = new PopwindowUtils(ll_edit_search, getContext(), inflate, false, true);
        poplayout_listview = inflate.findViewById(R.id.poplayout_listview);
        // 楼盘联想列表点击
        poplayout_listview.setOnItemClickListener((parent, view, position, id) -> {
            // Setting the text below fires afterTextChanged; with textSetFromPick true, that change takes
            // the else branch, so no new suggestion request starts and the popup stays closed.
            textSetFromPick = true;
            BuildingName = buildingInfo.getData().get(position).getBuildingName();
            et_search.setText(BuildingName);
            //将焦点始终放置在最后
            et_search.setSelection(et_search.getText().length());
            //关闭弹窗
            utils.closePopupWindow();
            // Picking a building restarts paging, so the adapter is cleared before the filtered
            // rows are added.
            PageIndex = 1;
            RefreshAndLoadMore();
        });

        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // 在editText改变的时候调用的方法
                if (et_search.getText().toString().length() >= 1 && !textSetFromPick) {
                    // textSetFromPick is already false on this branch, and resetting it in both branches
                    // means only the single change made by a picked suggestion is skipped.
                    textSetFromPick = false;
                    ll_edit_location.setGravity(Gravity.LEFT);
                    iv_close_search.setVisibility(View.VISIBLE);
                    // The full text is sent as the suggestion query; it does not change
                    // BuildingName.
                    String houseId = et_search.getText().toString();
                    HttpGetBuilding(houseId);

                } else {
                    // Reached for empty text and for the change made by a picked suggestion: the
                    // popup closes and the close icon hides.
                    ll_edit_location.setGravity(Gravity.CENTER);
                    iv_close_search.setVisibility(View.GONE);
                    textSetFromPick = false;
                    // 关闭弹窗
                    utils.closePopupWindow();
                }
            }
        });
    }

    /**
     * Sets up the list: a divider with none after the last row, the adapter built with type and
     * recordType, load-more wired to onLoadMore and pull-to-refresh wired to onRefresh.
     */
    public void initReCyclerView() {
        erv_recommend_list = view.findViewById(R.id.erv_recommend_list);
        mLinearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        erv_recommend_list.setLayoutManager(mLinearLayoutManager);
        DividerDecoration itemDecoration = new DividerDecoration(getResources().getColor(R.color.grayBg), 0, 0, 0);
        itemDecoration.setDrawLastItem(false);
        erv_recommend_list.addItemDecoration(itemDecoration);
        adapter = new SelectedRecommendRecordAdapter(getContext(), type, recordType);
        erv_recommend_list.setAdapterWithProgress(adapter);
        // The load-more footer calls onLoadMore on this fragment; when the list cannot grow
        // further, the same "view_nomore" layout is shown.
        adapter.setMore(R.layout.view_nomore, this);
        adapter.setNoMore(R.layout.view_nomore);
        erv_recommend_list.setRefreshListener(this);
        erv_recommend_list.setRefreshingColorResources(R.color.index_tittle, R.color.textRed, R.color.black);
        adapter.setItemViewClick(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Registering here pairs with the unregister in onDestroyView, so each view lifetime
        // registers the receiver once.
        super.onActivityCreated(savedInstanceState);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("CLOSE_RECORD");
        // 创建一个广播
        br = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                //关闭弹窗
                utils.closePopupWindow();
                onRefresh();
                KeyBoardUtils.closeKeybord(et_search, getContext());
            }
        };
        // 注册广播
        getActivity().registerReceiver(br, intentFilter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (br != null) {
            getActivity().unregisterReceiver(br);
            br = null;
        }
    }

    /**
     * 取消推荐记录
     *
     * @param ChilderOperationType :操作类型id
     * @param HouseId
     * @param HouseType
     * @param OperationType
     * @param pos
     */
    public void HttpCancelSelectionRecommend(int ChilderOperationType, int HouseId, int HouseType, int OperationType, int pos) {
        // On success the list reloads from page one, so the cancelled record drops out; a response
        // with success false shows the server message, and a request failure shows nothing.
        HttpBase.HttpCancelSelectionRecommend(new MyCallBack() {
            @Override
            public void onFailure(String error) {

            }

            @Override
            public void onOkSuccess(String response) {
                SuccessDataInfo successData = GsonUtils.toBean(response, SuccessDataInfo.class);
                JUtils.Log("是否取消：：：：：：：：：：：：：" + successData.isSuccess());
                if (successData.isSuccess()) {
                    getToast("取消推荐成功");
                    PageIndex = 1;
                    RefreshAndLoadMore();
                    //发广播,通知列表刷新
                    sendBroad();
                } else {
                    JUtils.Toast(successData.getMsg());
                }
            }
        }, ChilderOperationType, HouseId, HouseType, OperationType);
    }

    private ListView poplayout_listview;

    /**
     * 楼盘名称联想搜索
     *
     * @param BuildingName
     */
    public void HttpGetBuilding(String BuildingName) {
        // Each response builds a new adapter and replaces the old one; the popup opens only when
        // the list is non-empty and is closed otherwise.
        HttpBase.HttpGetBuildingList(new MyCallBack() {
            @Override
            public void onFailure(String error) {

            }

            @Override
            public void onOkSuccess(String response) {
                buildingInfo = GsonUtils.toBean(response, GetBuildingInfo.class);
                buildingAdapter = new GetBuildingAdapter(getContext(), R.layout.item_to_left, buildingInfo.getData());
                poplayout_listview.setAdapter(buildingAdapter);
                // The cursor is placed using the text this request was made with, kept within the
                // current length of the field.
                et_search.setSelection(Math.min(BuildingName.length(), et_search.getText().length()));
                if (buildingInfo.getData().size() > 0) {
                    utils.showPopwindow3();
                } else {
                    utils.closePopupWindow();
                }
            }
        }, BuildingName, 0);
    }

    /**
     * 精选推荐搜索
     *
     * @param BuildingName
     * @param HouseCategory :房屋类型
     * @param HouseType
     * @param OperationType :房屋操作类型
     * @param SortID        :排序id
     */
    public void HttpSearchSelectionRecommendRecord(String BuildingName, int HouseCategory, int HouseType, int OperationType, int SortID) {
        // PageIndex is read when the request is built and changed only in the callback. Example:
        // the first load sends 1, and success clears rows and sets 2; load-more then sends 2, and
        // success appends rows and sets 3.
        HttpBase.HttpSearchSelectionRecommendRecord(new MyCallBack() {
            @Override
            public void onFailure(String error) {
                // Failure stops the refresh spinner and pauses load-more, keeping the current rows
                // and PageIndex.
                erv_recommend_list.setRefreshing(false);
                adapter.pauseMore();
                JUtils.Toast(error);
            }

            @Override
            public void onOkSuccess(String response) {
                // Page 1 replaces the rows; later pages are appended.
                if (PageIndex == 1) {
                    adapter.clear();
                    PageIndex = 2;
                } else {
                    PageIndex++;
                }
                searchInfo = GsonUtils.toBean(response, SearchSelectionRecommendRecordInfo.class);
                adapter.addAll(searchInfo.getData());
            }
        }, BuildingName, HouseCategory, HouseType, OperationType, PageIndex, SortID);
    }

    @Override
    public void onLoadMore() {
        RefreshAndLoadMore();
    }

    @Override
    public void onRefresh() {
        et_search.setText("");
        PageIndex = 1;
        BuildingName = "";
        RefreshAndLoadMore();
    }

    /**
     * 刷新/加载更多
     */
    private void RefreshAndLoadMore() {
        HttpSearchSelectionRecommendRecord(BuildingName, HouseCategory, HouseType, OperationType, SortID);
    }

    @Override
    public void OnRecommendShopClick(SearchSelectionRecommendRecordInfo.DataBean dataBean, int pos) {
        ChilderOperationType = 1;
        getDialog(dataBean, ChilderOperationType, "取消会扣除本条推荐数量，您确认取消吗？", pos);
    }

    /**
     * Clicks on this action are ignored.
     */
    @Override
    public void OnRecommendAllClick(SearchSelectionRecommendRecordInfo.DataBean dataBean, int pos) {

    }


    /**
     * The "是" button is registered as the negative button and starts the cancel, while "否" only
     * dismisses. The cancel sends the record's P_SetTopReHouse_ID, the fragment's current
     * HouseType filter and the record's own operation type.
     */
    public void getDialog(SearchSelectionRecommendRecordInfo.DataBean dataBean, int ChilderOperationType, String content, int pos) {
        CustomDialog.Builder builder = new CustomDialog.Builder(getContext());
        builder.setMessage(content).setNegativeButton("是",

                (dialog, which) -> {
                    //设置你的操作事项
                    dialog.dismiss();
                    HttpCancelSelectionRecommend(ChilderOperationType, dataBean.getP_SetTopReHouse_ID(), HouseType, dataBean.getOperationType(), pos);

                }).setPositiveButton("否", (dialog, which) -> {
            //设置你的操作事项
            dialog.dismiss();
        });
        dialog1 = builder.create();
        dialog1.show();
        // Width and height are set after show(), making the dialog window fill the screen.
        WindowManager.LayoutParams dialogParams = dialog1.getWindow().getAttributes();
        dialogParams.width = WindowManager.LayoutParams.MATCH_PARENT; //宽度
        dialogParams.height = WindowManager.LayoutParams.MATCH_PARENT; //高度
        dialog1.getWindow().setAttributes(dialogParams);
    }

    /**
     * Shows contentText in the second text line of a custom toast layout, hides the first line,
     * and hands the view to MyUntils.toastShow.
     */
    public void getToast(String contentText) {
        //Toast
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View toastView = inflater.inflate(R.layout.toast_layout, null);
        TextView tv_context1 = toastView.findViewById(R.id.tv_context1);
        TextView tv_context2 = toastView.findViewById(R.id.tv_context2);
        tv_context2.setText(contentText);
        tv_context1.setVisibility(View.GONE);
        ImageView image_toast = toastView.findViewById(R.id.image_toast);
        MyUntils.toastShow(getActivity(), toastView, "", 500);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        JUtils.Log("SelectionRecord::::requestCode===========================================" + requestCode);
        JUtils.Log("SelectionRecord::::Activity.RESULT_OK===========================================" + Activity.RESULT_OK);
        if (resultCode == Activity.RESULT_OK && requestCode == 90) {
            List<MySelectedRecommendParam.DataBean> datalist = (List<MySelectedRecommendParam.DataBean>) data.getSerializableExtra("datalist");
            if (datalist != null && datalist.size() > 0) {
                selectedBean = new setSelectedBean();
                if (datalist.get(0).getTowLevel().size() > 0) {
                    selectedBean.setHouseType(datalist.get(0).getTowLevel().get(listInt.get(0)).getParamID());
                    JUtils.Log("HouseType+++++++++++" + datalist.get(0).getTowLevel().get(listInt.get(0)).getParamID());
                } else {
                    // An empty type group gives 0, not the field's starting value of 1.
                    selectedBean.setHouseType(0);
                }
                if (datalist.get(1).getTowLevel().size() > 0) {
                    selectedBean.setHouseCategory(datalist.get(1).getTowLevel().get(listInt.get(1)).getParamID());
                    JUtils.Log("HouseCategory+++++++++++" + datalist.get(1).getTowLevel().get(listInt.get(1)).getParamID());
                } else {
                    selectedBean.setHouseCategory(-1);
                }
                if (datalist.get(2).getTowLevel().size() > 0) {
                    selectedBean.setSortID(datalist.get(2).getTowLevel().get(listInt.get(2)).getParamID());

                    JUtils.Log("SortID+++++++++++" + datalist.get(2).getTowLevel().get(listInt.get(2)).getParamID());
                } else {
                    selectedBean.setSortID(-1);
                }
                // Copying into the fields makes later refreshes and load-more keep these filters.
                HouseType = selectedBean.getHouseType();
                HouseCategory = selectedBean.getHouseCategory();
                SortID = selectedBean.getSortID();
                JUtils.Log("SelectionRecord============================");
                // These log lines index each group only when it is not empty, like the checks
                // above.
                if (datalist.get(0).getTowLevel().size() > 0) JUtils.Log("HouseType::::::::::::::::::::::::::::::::::" + datalist.get(0).getTowLevel().get(listInt.get(0)).getParamName());
                if (datalist.get(1).getTowLevel().size() > 0) JUtils.Log("HouseOperation::::::::::::::::::::::::::::::::::" + datalist.get(1).getTowLevel().get(listInt.get(1)).getParamName());
                if (datalist.get(2).getTowLevel().size() > 0) JUtils.Log("Sort::::::::::::::::::::::::::::::::::" + datalist.get(2).getTowLevel().get(listInt.get(2)).getParamName());
                // Restarts paging so the filtered first page replaces the current rows.
                PageIndex = 1;
                RefreshAndLoadMore();
            }
        }
    }

    /**
     * 发送刷新精选列表的广播
     */
    public void sendBroad() {
        // Sent through the host activity, so the fragment must be attached when this runs.
        Intent intent = new Intent("UPDATE_SELECT_LIST");
        getActivity().sendBroadcast(intent);
    }
}
