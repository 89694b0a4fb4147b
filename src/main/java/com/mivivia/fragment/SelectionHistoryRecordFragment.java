/*
 * Shows a paged, pull-to-refresh list of history records from the server and lets the user narrow
 * it by building name and by filter choices returned from another screen. Every record request
 * sends the current BuildingName, HouseCategory, HouseType, OperationType, SortID and PageIndex
 * fields, and a successful response advances PageIndex so that load-more asks for the next page.
 * Typing in the search box asks the server for matching buildings and shows them in a popup, and
 * picking one sets BuildingName and restarts from page 1. Broadcasts received while the view
 * exists, and activity results for request code 100, also reset paging and reload.
 */
package com.mivivia.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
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
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.mivivia.R;
import com.mivivia.activityRecommendHouse.RecommendHouseActivity;
import com.mivivia.adapter.GetBuildingAdapter;
import com.mivivia.adapter.SelectedRecommendRecordAdapter;
import com.mivivia.entity.GetBuildingInfo;
import com.mivivia.entity.MySelectedRecommendParam;
import com.mivivia.entity.SearchSelectionRecommendRecordInfo;
import com.mivivia.entity.setSelectedBean;
import com.mivivia.http.HttpBase;
import com.mivivia.utils.GsonUtils;
import com.mivivia.utils.KeyBoardUtils;
import com.mivivia.utils.MyCallBack;
import com.mivivia.utils.PopwindowUtils;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.jude.utils.JUtils;

import java.util.List;

/**
 * 备选库历史推送记录
 */

public class SelectionHistoryRecordFragment extends Fragment implements RecyclerArrayAdapter.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    private EasyRecyclerView erv_recommend_list;
    private LinearLayoutManager mLinearLayoutManager;
    private SelectedRecommendRecordAdapter adapter;
    private View view;
    private ListView poplayout_listview;
    private GetBuildingAdapter buildingAdapter;
    private EditText et_search;
    private LinearLayout ll_edit_location;
    private ImageView iv_close_search;
    private LinearLayout ll_edit_search;
    private GetBuildingInfo buildingInfo;
    private PopwindowUtils utils;
    /**
     * Set just before the text is filled in from a popup pick, so the text watcher takes its reset
     * branch instead of starting a new building lookup; both watcher branches leave it false
     * again.
     */
    private boolean textSetFromPick;


    /**
     * Filter state sent with every record request; these initial values are what the first request
     * in onCreateView sends.
     */
    private String BuildingName = null;
    private int HouseCategory = -1;
    private int HouseType = 1;
    private int OperationType = 1;
    /**
     * Page the next request asks for; it is 1 for a fresh load and moves forward only when a
     * response succeeds, so after a failure the same page is requested again.
     */
    private int PageIndex = 1;
    private int SortID = -1;
    private SearchSelectionRecommendRecordInfo searchInfo;
    /**
     * Handed to the adapter with recordType; neither field is reassigned in this class, so the
     * adapter always gets 1 and 2.
     */
    private int type = 1;
    private int recordType = 2;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_recommend_record, null);
        // Takes the activity's static list of chosen indices; onActivityResult reads its first
        // three entries.
        listInt = RecommendHouseActivity.selectionHistoryListInt;
        // initView and initReCyclerView run before the first request because its callback and the
        // listeners use utils, et_search and adapter.
        initView();
        initReCyclerView();
        HttpSearchSelectionRecommendHistoryRecord(BuildingName, HouseCategory, HouseType, OperationType, SortID);
        return view;
    }

    /**
     * 初始化控件
     */
    private void initView() {
        ll_edit_search = (LinearLayout) view.findViewById(R.id.ll_search);
        ll_edit_search.setVisibility(View.VISIBLE);
        ll_edit_location = (LinearLayout) view.findViewById(R.id.ll_edit_location);
        et_search = (EditText) view.findViewById(R.id.edit_search);
        iv_close_search = (ImageView) view.findViewById(R.id.iv_close_search);
        // 清空edittext的内容
        iv_close_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text already fires the watcher's empty branch, which closes the
                // popup and hides this icon; the two calls below repeat the close and the
                // centring.
                et_search.setText("");
                utils.closePopupWindow();
                ll_edit_location.setGravity(Gravity.CENTER);
            }
        });

        //初始化pop
        View popview = LayoutInflater.from(getContext()).inflate(R.layout.pop_search_listview, null);
        // Created after the close listener above, which only touches utils when clicked.
        utils = new PopwindowUtils(ll_edit_search, getContext(), popview, false, true);
        poplayout_listview = (ListView) popview.findViewById(R.id.poplayout_listview);
        //pop的点击事件
        poplayout_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Set before setText so the watcher does not treat the picked name as typing and
                // fire another lookup.
                textSetFromPick = true;
                // position indexes the data of the last building response, the same list the popup
                // adapter shows.
                BuildingName = buildingInfo.getData().get(position).getBuildingName();
                et_search.setText(BuildingName);
                et_search.setSelection(et_search.getText().length());
                utils.closePopupWindow();
                // Page 1 makes the success callback clear the old rows before adding the filtered
                // ones.
                PageIndex = 1;
                RefreshAndLoadMore();
            }
        });
        //文本监听
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Non-empty text that came from typing starts a lookup; empty text, or text set by
                // a pick, takes the else branch.
                if (et_search.getText().toString().length() >= 1 && !textSetFromPick) {
                    textSetFromPick = false;
                    String search = et_search.getText().toString();
                    ll_edit_location.setGravity(Gravity.LEFT);
                    iv_close_search.setVisibility(View.VISIBLE);
                    // Typing alone never changes BuildingName; only a popup pick or a refresh
                    // changes the name used for record requests.
                    HttpGetBuilding(search);

                } else {
                    textSetFromPick = false;
                    // 搜索框为空的时候，隐藏listview
                    utils.closePopupWindow();
                    ll_edit_location.setGravity(Gravity.CENTER);
                    iv_close_search.setVisibility(View.GONE);
                }

            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        IntentFilter filter = new IntentFilter();
        filter.addAction("CLOSE_HISTORY");
        filter.addAction("UPDATE_SELECT_LIST");
        // CLOSE_HISTORY also closes the popup and the keyboard; both actions call onRefresh, which
        // drops the name and reloads from page 1 while keeping the other filters.
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (action.equals("CLOSE_HISTORY")) {
                    //如果popwindo是开启就关掉
                    utils.closePopupWindow();
                    onRefresh();
                    KeyBoardUtils.closeKeybord(et_search, getContext());
                } else if (action.equals("UPDATE_SELECT_LIST")){
                    onRefresh();
                }
            }
        };
        // The receiver is registered on the activity and is removed again when this view is
        // destroyed.
        getActivity().registerReceiver(receiver, filter);


    }

    private BroadcastReceiver receiver;

    @Override
    public void onDestroyView() {
        // The null check and reset keep a second call from unregistering the same receiver again.
        if (receiver != null) {
            getActivity().unregisterReceiver(receiver);
            receiver = null;
        }
        super.onDestroyView();
    }

    /**
     * Shared static list of chosen indices, one per filter group; positions 0, 1 and 2 select the
     * rows used for house type, category and sort in onActivityResult.
     */
    public static List<Integer> listInt;
    private setSelectedBean selectedBean;

    public void initReCyclerView() {
        erv_recommend_list = (EasyRecyclerView) view.findViewById(R.id.erv_recommend_list);
        mLinearLayoutManager = new LinearLayoutManager(getActivity(),
                LinearLayoutManager.VERTICAL, false);
        erv_recommend_list.setLayoutManager(mLinearLayoutManager);
        //添加分割线
        DividerDecoration itemDecoration = new DividerDecoration(getResources().getColor(R.color.grayBg), 0, 0, 0);
        //不绘制最后一条分割线
        itemDecoration.setDrawLastItem(false);
        erv_recommend_list.addItemDecoration(itemDecoration);

        adapter = new SelectedRecommendRecordAdapter(getContext(),type,recordType);
        erv_recommend_list.setAdapterWithProgress(adapter);
        // Registers this fragment as the load-more listener, so reaching the end calls onLoadMore,
        // which requests the page held in PageIndex.
        adapter.setMore(R.layout.view_nomore, this);
        adapter.setNoMore(R.layout.view_nomore);
        // Pulling down calls onRefresh.
        erv_recommend_list.setRefreshListener(this);
        erv_recommend_list.setRefreshingColorResources(R.color.index_tittle, R.color.textRed, R.color.black);
    }

    /**
     * 查询楼盘展示
     */
    public void HttpGetBuilding(final String search) {
        HttpBase.HttpGetBuildingList(new MyCallBack() {
            @Override
            public void onOkSuccess(String str) {
                buildingInfo = GsonUtils.toBean(str, GetBuildingInfo.class);
                // A new adapter is built for each response, replacing the popup's list.
                buildingAdapter = new GetBuildingAdapter(getContext(), R.layout.item_to_left, buildingInfo.getData());
                poplayout_listview.setAdapter(buildingAdapter);
                // Keeps the cursor at the end of the searched text, within the current text.
                et_search.setSelection(Math.min(search.length(), et_search.getText().length()));
                // The popup is shown only when the response has at least one building.
                if (buildingInfo.getData().size() > 0) {
                    utils.showPopwindow3();
                } else {
                    utils.closePopupWindow();
                }
            }

            @Override
            public void onFailure(String result) {

            }
        }, search, 0);
    }

    /**
     * 查询备选库推送记录
     */
    public void HttpSearchSelectionRecommendHistoryRecord(String name, int category, int type, int operationType, int sortID) {

        // PageIndex is read when this call is made, so it is the page requested; the parameter
        // type carries the house type and shadows the field of the same name.
        HttpBase.HttpSearchSelectionRecommendHistoryRecord(new MyCallBack() {
            @Override
            public void onOkSuccess(String str) {
                // Page 1 replaces the list and sets the next page to 2; otherwise the page moves
                // on by one. Example: the first load sends 1 and success sets 2, then a load-more
                // sends 2 and success sets 3.
                if (PageIndex == 1) {
                    adapter.clear();
                    PageIndex = 2;
                } else {
                    PageIndex++;
                }
                searchInfo = GsonUtils.toBean(str, SearchSelectionRecommendRecordInfo.class);
                adapter.addAll(searchInfo.getData());
            }

            @Override
            public void onFailure(String result) {
                // Stops the pull spinner and pauses load-more; PageIndex is unchanged, so a retry
                // asks for the same page.
                erv_recommend_list.setRefreshing(false);
                adapter.pauseMore();
            }
        }, name, category, type, operationType, PageIndex, sortID);

    }

    @Override
    public void onLoadMore() {
        RefreshAndLoadMore();

    }

    @Override
    public void onRefresh() {
        // Clearing the text fires the watcher's empty branch and closes the popup; the name
        // becomes an empty string rather than null, while type, category, operation and sort keep
        // their values.
        et_search.setText("");
        PageIndex = 1;
        BuildingName = "";
        RefreshAndLoadMore();

    }

    /**
     * 下拉加载更多和刷新
     */
    private void RefreshAndLoadMore() {
        // Sends the current field values, so callers set PageIndex and the filters before calling.
        HttpSearchSelectionRecommendHistoryRecord(BuildingName, HouseCategory, HouseType, OperationType, SortID);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        JUtils.Log("SelectionHistory:::::requestCode===========================================" + requestCode);
        JUtils.Log("SelectionHistory:::::Activity.RESULT_OK===========================================" + Activity.RESULT_OK);
        // Only request code 100 with RESULT_OK is handled, and this branch expects data to carry a
        // datalist extra.
        if (resultCode == Activity.RESULT_OK && requestCode == 100) {
            List<MySelectedRecommendParam.DataBean> datalist = (List<MySelectedRecommendParam.DataBean>) data.getSerializableExtra("datalist");
            // Entries 0, 1 and 2 are read, so a non-empty list must hold at least three groups;
            // each group's row is taken at listInt's matching position.
            if (datalist != null && datalist.size() > 0) {
                selectedBean = new setSelectedBean();
                // For example, with listInt [2, 0, 1] house type comes from row 2 of group 0; an
                // empty second-level list falls back to house type 0, category -1 or sort -1.
                if (datalist.get(0).getTowLevel().size() > 0) {
                    selectedBean.setHouseType(datalist.get(0).getTowLevel().get(listInt.get(0)).getParamID());
                    JUtils.Log("HouseType+++++++++++" + datalist.get(0).getTowLevel().get(listInt.get(0)).getParamID());

                } else {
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
                // BuildingName is kept, and PageIndex 1 makes the reload replace the list with the
                // newly filtered first page.
                HouseType = selectedBean.getHouseType();
                HouseCategory = selectedBean.getHouseCategory();
                SortID = selectedBean.getSortID();
                PageIndex = 1;
                JUtils.Log("SelectionHistoryRecord=============================");
                if (datalist.get(0).getTowLevel().size() > 0) JUtils.Log("HouseType::::::::::::::::::::::::::::::::::" + datalist.get(0).getTowLevel().get(listInt.get(0)).getParamName());
                if (datalist.get(1).getTowLevel().size() > 0) JUtils.Log("HouseOperation::::::::::::::::::::::::::::::::::" + datalist.get(1).getTowLevel().get(listInt.get(1)).getParamName());
                if (datalist.get(2).getTowLevel().size() > 0) JUtils.Log("Sort::::::::::::::::::::::::::::::::::" + datalist.get(2).getTowLevel().get(listInt.get(2)).getParamName());
                RefreshAndLoadMore();
            }

        }
    }
}
