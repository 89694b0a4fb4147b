/*
 * Shows a paged list of recommendation history records that can be filtered by building name,
 * house category and sort order. Typing in the search field queries matching buildings and shows
 * them in a popup. Picking one, pulling to refresh, scrolling to the end or returning from the
 * filter screen all update the shared filter and page fields and then call the same request
 * method. Its success callback clears the adapter on page 1 and appends otherwise. A broadcast
 * registered on the host activity closes the popup and resets the list while the view exists.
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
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
 * Acts as the list's load-more and pull-to-refresh listener, so both gestures come back to
 * onLoadMore and onRefresh below.
 */
public class RecommendHistoryRecordFragment extends Fragment implements RecyclerArrayAdapter.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    private View view;
    private LinearLayout ll_edit_search;
    private EditText et_search;
    private PopwindowUtils utils;
    private ListView poplayout_listview;
    private GetBuildingInfo buildingInfo;
    private GetBuildingAdapter buildingAdapter;
    private EasyRecyclerView erv_recommend_list;
    private SelectedRecommendRecordAdapter adapter;
    private LinearLayoutManager mLinearLayoutManager;
    private SearchSelectionRecommendRecordInfo searchInfo;
    private int type = 2;
    private boolean textSetFromPick; //从下拉列表选中楼盘后设置文字时不再触发搜索
    private int recordType = 2;
    private String BuildingName=null;
    /**
     * Current filter and paging state; -1 marks no category or sort filter, and PageIndex is the
     * page the next request asks for.
     */
    private int HouseCategory=-1,HouseType=1,OperationType=2,PageIndex=1,SortID=-1;
    private BroadcastReceiver broadcastReceiver;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_recommend_record, null);
        // Takes the filter positions kept by the host activity; onActivityResult reads them to
        // choose the selected option in each filter group.
        listInt=RecommendHouseActivity.recommendHistoryListInt;
        initView();
        initReCyclerView();
        // The first load uses the defaults above, with BuildingName still null; onRefresh later
        // sends an empty string instead.
        HttpSearchSelectionRecommendHistoryRecord(BuildingName, HouseCategory, HouseType, OperationType, SortID);
        return view;
    }

    private void initView() {
        ll_edit_search = (LinearLayout) view.findViewById(R.id.ll_search);
        ll_edit_search.setVisibility(View.VISIBLE);
        et_search = (EditText) view.findViewById(R.id.edit_search);
        View poplayout_view = LayoutInflater.from(getContext()).inflate(R.layout.pop_search_listview, null);
        utils = new PopwindowUtils(ll_edit_search, getContext(), poplayout_view, false, true);
        poplayout_listview = (ListView) poplayout_view.findViewById(R.id.poplayout_listview);
        poplayout_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                textSetFromPick = true;
                // Indexes into the latest search result, the same list handed to the popup's
                // adapter, so the position matches the row that was shown.
                BuildingName = buildingInfo.getData().get(position).getBuildingName();
                // setText fires afterTextChanged; the flag set above makes that call skip the
                // building search.
                et_search.setText(BuildingName);
                et_search.setSelection(et_search.getText().toString().length());
                utils.closePopupWindow();
                // Resetting to page 1 makes the next successful response replace the list instead
                // of appending to it.
                PageIndex = 1;
                RefreshAndLoadMore();
            }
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
                // Searches only for non-empty text that was typed. Example: after a pick, the text
                // has length 1 or more but the flag is true, so the else branch runs and clears
                // the flag. When the text is cleared, the else branch runs too and closes the
                // popup.
                if ((et_search.getText().toString().length() >= 1) && !textSetFromPick) {
                    textSetFromPick = false;
                    String search = et_search.getText().toString();
                    HttpGetBuilding(search);
                } else {
                    textSetFromPick = false;
                    utils.closePopupWindow();
                }
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("CLOSE_POP");
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // On a CLOSE_POP broadcast the popup is closed and the list is reset through
                // onRefresh, which also clears the search text and building filter; then the
                // keyboard is hidden.
                utils.closePopupWindow();
                onRefresh();
                KeyBoardUtils.closeKeybord(et_search, getContext());
            }
        };
        // The receiver is registered on the activity and is unregistered in onDestroyView.
        getActivity().registerReceiver(broadcastReceiver, intentFilter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check and reset stop a second unregister if the view is destroyed again without
        // a new registration.
        if (broadcastReceiver != null) {
            getActivity().unregisterReceiver(broadcastReceiver);
            broadcastReceiver = null;
        }
    }

    //    初始化Easylist
    public void initReCyclerView() {
        erv_recommend_list = (EasyRecyclerView) view.findViewById(R.id.erv_recommend_list);
        //实例化一个“线性布局管理器”并设置它的方向是“纵向滑动”模式
        mLinearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        //设置RecyclerView的布局管理器
        erv_recommend_list.setLayoutManager(mLinearLayoutManager);
        //线 分割线颜色 ,高度   左右边距
        DividerDecoration itemDecoration = new DividerDecoration(getResources().getColor(R.color.grayBg), 0, 0, 0);
        //设置最后一项不绘制分割线
        itemDecoration.setDrawLastItem(false);
        erv_recommend_list.addItemDecoration(itemDecoration);
        // Both the list type and the record type passed to the adapter are fixed at 2 by the field
        // initialisers.
        adapter = new SelectedRecommendRecordAdapter(getContext(), type, recordType);
        erv_recommend_list.setAdapterWithProgress(adapter);
        // Registers this fragment as the load-more listener; the same layout is used for both the
        // load-more and the no-more footer.
        adapter.setMore(R.layout.view_nomore, this);
        adapter.setNoMore(R.layout.view_nomore);
        erv_recommend_list.setRefreshListener(this);
        erv_recommend_list.setRefreshingColorResources(R.color.index_tittle, R.color.textRed, R.color.black);
    }

    /**
     * 获取搜索楼盘
     */
    public void HttpGetBuilding(String search) {
        HttpBase.HttpGetBuildingList(new MyCallBack() {
            @Override
            public void onOkSuccess(String data) {
                // Replaces buildingInfo each time, so the popup's click handler always reads the
                // most recent result set.
                buildingInfo = GsonUtils.toBean(data, GetBuildingInfo.class);
                buildingAdapter = new GetBuildingAdapter(getContext(), R.layout.item_to_left, buildingInfo.getData());
                poplayout_listview.setAdapter(buildingAdapter);
                // Puts the cursor back at the end of the searched text, which can differ from the
                // current field if the user kept typing; it never goes past the current text.
                et_search.setSelection(Math.min(search.length(), et_search.length()));
                // The popup is shown only when the result has at least one building; an empty
                // result closes any popup that is still open.
                if (buildingInfo.getData().size() > 0) {
                    utils.showPopwindow3();
                } else {
                    utils.closePopupWindow();
                }
            }

            // A failed building search is ignored, so the popup and its old results stay as they
            // were.
            @Override
            public void onFailure(String error) {

            }
        }, search, 0);
    }
    /**
     * The parameters shadow the fields of the same names, but PageIndex is read from the field
     * when the request is built.
     */
    public void HttpSearchSelectionRecommendHistoryRecord(String BuildingName, int HouseCategory, int HouseType,
                                                          int OperationType, int SortID) {
        HttpBase.HttpSearchSelectionRecommendHistoryRecord(new MyCallBack() {
            @Override
            public void onOkSuccess(String data) {
                // PageIndex is advanced only after a successful response. Example: refresh sets it
                // to 1, page 1 arrives, the list is cleared and PageIndex becomes 2; the next
                // load-more asks for page 2 and success moves it to 3.
                if (PageIndex == 1) {
                    adapter.clear();
                    PageIndex = 2;
                } else {
                    PageIndex++;
                }
                searchInfo = GsonUtils.toBean(data, SearchSelectionRecommendRecordInfo.class);
                // Appends the page's records; on page 1 this follows the clear above, so the list
                // holds only the new results.
                adapter.addAll(searchInfo.getData());
            }

            @Override
            public void onFailure(String error) {
                // On failure the refresh spinner is stopped and load-more is paused; PageIndex is
                // unchanged, so a retry asks for the same page.
                erv_recommend_list.setRefreshing(false);
                adapter.pauseMore();
            }
        }, BuildingName, HouseCategory
                , HouseType, OperationType, PageIndex
                , SortID);
    }

    @Override
    public void onLoadMore() {
        // Uses the current filters and PageIndex, so the next page keeps the active building,
        // category and sort filters.
        RefreshAndLoadMore();
    }

    @Override
    public void onRefresh() {
        // Clearing the text fires afterTextChanged with empty text, which closes the popup instead
        // of starting a search.
        et_search.setText("");
        PageIndex=1; //下拉刷新从第一页开始加载
        BuildingName="";
        RefreshAndLoadMore();
    }

    private void RefreshAndLoadMore() {
        // Passes the current filter fields, so every trigger shares the filter and page state held
        // by the fragment.
        HttpSearchSelectionRecommendHistoryRecord(BuildingName, HouseCategory, HouseType, OperationType, SortID);
    }
    /**
     * 筛选条件中各项选中的位置
     */
    public static List<Integer> listInt;
    private setSelectedBean selectedBean;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // Handles only results that come back with OK and request code 80.
            if (requestCode == 80) {
                List<MySelectedRecommendParam.DataBean> datalist = (List<MySelectedRecommendParam.DataBean>) data.getSerializableExtra("datalist");
                if (datalist != null) {
                    int tag = 0;
                    if (datalist.size() > 0) {
                        selectedBean = new setSelectedBean();
                        // Group 0 supplies HouseCategory and group 1 supplies SortID; an empty
                        // option list maps to -1, the same "no filter" value as the field default.
                        // Example: with listInt [2, 0] the category becomes the paramID of the
                        // third option in group 0.
                        if (datalist.get(tag).getTowLevel().size() > 0) {
                            selectedBean.setHouseCategory(datalist.get(tag).getTowLevel().get(listInt.get(tag)).getParamID());
                            JUtils.Log("HouseCategory+++++++++++" + datalist.get(tag).getTowLevel().get(listInt.get(tag)).getParamID());
                        } else {
                            selectedBean.setHouseCategory(-1);
                        }
                        if (datalist.get(1).getTowLevel().size() > 0) {
                            selectedBean.setSortID(datalist.get(1).getTowLevel().get(listInt.get(1)).getParamID());
                            JUtils.Log("SortID+++++++++++" + datalist.get(1).getTowLevel().get(listInt.get(1)).getParamID());
                        } else {
                            selectedBean.setSortID(-1);
                        }
                        // Copies the choices into the fields so later refreshes and load-more
                        // requests keep them, and resets paging so the next response replaces the
                        // list.
                        HouseCategory = selectedBean.getHouseCategory();
                        SortID = selectedBean.getSortID();
                        PageIndex = 1;
                        JUtils.Log("RecommendHistoryRecord============================");
                        // Logs the names of the options picked in groups 0 and 1, or an empty
                        // string when a group has no options.
                        JUtils.Log("HouseType::::::::::::::::::::::::::::::::::" + (datalist.get(0).getTowLevel().size() > 0 ? datalist.get(0).getTowLevel().get(listInt.get(0)).getParamName() : ""));
                        JUtils.Log("HouseOperation::::::::::::::::::::::::::::::::::" + (datalist.get(1).getTowLevel().size() > 0 ? datalist.get(1).getTowLevel().get(listInt.get(1)).getParamName() : ""));
                        // Starts the filtered request from page 1; BuildingName keeps its current
                        // value.
                        RefreshAndLoadMore();
                    }
                }
            }
        }
    }
}
