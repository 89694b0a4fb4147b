/*
 * Shows a report for one building, filtered by an org/company range picked from a tree, plus a
 * customer type, a validity flag and a date span. onCreateView reads BuildingID and builds the
 * views, then fetches the whole tree and flattens it into listqy. The popup list (infoList) shows
 * one level of that tree at a time, and the horizontal breadcrumb list (recyList) records the path
 * picked so far. Every pick, and every result from the filter screen, stores new range or filter
 * fields and calls HttpGeBuildingBrandRoundReport. That call sends all of those fields and
 * replaces the report list with the response.
 */
package com.mivivia.activityba.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.mivivia.R;
import com.mivivia.activityba.adapter.BaCompanyAdapter;
import com.mivivia.activityba.adapter.CompanyAreaAdapter;
import com.mivivia.activityba.adapter.CompanyAreaRecyAdapter;
import com.mivivia.activityba.entity.BaCompanyListInfo;
import com.mivivia.activityba.entity.ChildRangeSearchAreaOrCompanyListBean;
import com.mivivia.activityba.entity.CompanySearchInfo;
import com.mivivia.adapter.NewHouseCompanyAdapter;
import com.mivivia.http.HttpBase;
import com.mivivia.utils.GsonUtils;
import com.mivivia.utils.MyCallBack;
import com.mivivia.utils.PopwindowUtils;
import com.mivivia.utils.ToolDateTime;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.jude.utils.JUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BaCompanyFragment extends Fragment implements View.OnClickListener, PopwindowUtils.DismissPopListener, AdapterView.OnItemClickListener {
    private View view;
    private LinearLayout layout_choose;
    private ListView poplayout_listview;
    private PopwindowUtils utils;
    /**
     * Entries currently offered in the popup: one level of the tree, all sharing the same
     * ParentID.
     */
    private List<ChildRangeSearchAreaOrCompanyListBean> infoList = new ArrayList<>();
    private CompanyAreaAdapter filterAdapter;
    private CompanyAreaRecyAdapter adapterRecy;
    /**
     * Breadcrumb path, one entry per level picked; its last entry is the selected range.
     */
    private List<ChildRangeSearchAreaOrCompanyListBean> recyList = new ArrayList<>();
    private LinearLayout ll_company;
    private ProgressBar pb_company;
    private EasyRecyclerView erv_company_list;
    private BaCompanyAdapter baCompanyAdapter;
    private EasyRecyclerView erv_ba_company_list;
    private int BuildingID;
    private int CustomerType;
    private int CustomerVaild;
    /**
     * Placeholder only; initView overwrites both dates before the first report request is sent.
     */
    private String EndTime = "2017-04-07";
    private int RangeId;
    private int RangeLevel = 1;
    private int RangeType;
    private String StartTime = "2017-01-05";
    /**
     * Every node of the tree in depth-first order, parents before their children; filled once by
     * analysisJson.
     */
    private List<ChildRangeSearchAreaOrCompanyListBean> listqy = new ArrayList<>();
    private NewHouseCompanyAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_ba_company, null);
        if (getArguments() != null) {
            // BuildingID must be set before initView, because initView already sends the first
            // report request with it.
            BuildingID = getArguments().getInt("BuildingID");
        }
        initView();
        initRecyclerView();
        HttpGetUserOrgAndCompanyList();
        return view;
    }

    private void initView() {

        // Start and end are both set to ToolDateTime.getNextDay(new Date()) as yyyy-MM-dd, so the
        // first report covers one day.
        StartTime = ToolDateTime.getFormatTime(ToolDateTime.getNextDay(new Date()), "yyyy-MM-dd");
        EndTime = StartTime;
        ll_company = ((LinearLayout) view.findViewById(R.id.ll_company));
        pb_company = ((ProgressBar) view.findViewById(R.id.pb_company));
        layout_choose = ((LinearLayout) view.findViewById(R.id.layout_choose));
        layout_choose.setOnClickListener(this);
        erv_company_list = ((EasyRecyclerView) view.findViewById(R.id.erv_company_list));
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        erv_company_list.setLayoutManager(manager);
        DividerDecoration decoration = new DividerDecoration(getResources().getColor(R.color.grayBg), 20, 0, 0);
        erv_company_list.addItemDecoration(decoration);
        baCompanyAdapter = new BaCompanyAdapter(getActivity());
        erv_company_list.setAdapter(baCompanyAdapter);
        // Runs with RangeId 0, RangeLevel 1 and RangeType 0, the same values onRefresh(0, 1, 0)
        // uses for the top-level "all" choice.
        HttpGeBuildingBrandRoundReport();

    }

    private void initRecyclerView() {
        erv_ba_company_list = ((EasyRecyclerView) view.findViewById(R.id.erv_ba_company_list));
        // 三个参数分别表示 Context，列表方向（横向或者纵向），是否反转布局。
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        erv_ba_company_list.setLayoutManager(manager);
        DividerDecoration decoration = new DividerDecoration(getResources().getColor(R.color.grayBg), 0, 0, 0);
        decoration.setDrawLastItem(false);
        erv_ba_company_list.addItemDecoration(decoration);

        adapterRecy = new CompanyAreaRecyAdapter(getContext());
        erv_ba_company_list.setAdapter(adapterRecy);
        adapterRecy.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Removes every crumb deeper than the tapped one, so tapping the second of three
                // crumbs leaves two. It uses the iterator's remove because removing through the
                // list during a for-each would throw ConcurrentModificationException.
                for (Iterator<ChildRangeSearchAreaOrCompanyListBean> it = recyList.iterator(); it.hasNext(); ) {
                    ChildRangeSearchAreaOrCompanyListBean bean1 = it.next();
                    if (bean1.getLevel() > recyList.get(position).getLevel()) {
                        it.remove();
                    }
                }

                // Only the last remaining crumb is marked selected; the rest are cleared.
                for (int i = 0; i < recyList.size(); i++) {

                    ChildRangeSearchAreaOrCompanyListBean newitem = recyList.get(i);
                    if (i == recyList.size() - 1) {
                        newitem.setIsselecte(true);
                    } else {
                        newitem.setIsselecte(false);
                    }
                    recyList.set(i, newitem);
                }

                adapterRecy.clear();
                adapterRecy.addAll(recyList);
                // Requests the report for the range of the last remaining crumb.
                onRefresh(adapterRecy.getItem(adapterRecy.getAllData().size() - 1).getID(),
                        adapterRecy.getItem(adapterRecy.getAllData().size() - 1).getLevel(),
                        adapterRecy.getItem(adapterRecy.getAllData().size() - 1).getType());

                // Refills the popup with the siblings of the tapped crumb, meaning every node with
                // the same ParentID.
                infoList.clear();
                for (int i = 0; i < listqy.size(); i++) {
                    if (adapterRecy.getItem(position).getParentID() == listqy.get(i).getParentID()) {
                        infoList.add(listqy.get(i));
                    }
                }
                filterAdapter.notifyDataSetChanged();
            }
        });

        initPopView();
    }

    /**
     * layout_choose must already be bound, because the popup is anchored to it; initRecyclerView
     * runs after initView, so it is.
     */
    public void initPopView() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.pop_listview_warp, null);
        poplayout_listview = (ListView) view.findViewById(R.id.poplayout_listview);
        poplayout_listview.setOnItemClickListener(this);
        utils = new PopwindowUtils(layout_choose, getActivity(), view, false);
        utils.setDismissPopListener(this);
    }

    //获取部门列表
    public void HttpGetUserOrgAndCompanyList() {
        HttpBase.HttpGetUserOrgAndCompanyList(new MyCallBack() {
            @Override
            public void onOkSuccess(String s) {
                // Fills listqy from the response before the roots are picked out below.
                JsonParse(s);
                for (int i = 0; i < listqy.size(); i++) {
                    // ParentID 0 marks a top-level node, so only roots are offered at first.
                    if (listqy.get(i).getParentID() == 0) {
                        infoList.add(listqy.get(i));
                    }
                }

                ll_company.setVisibility(View.VISIBLE);
                pb_company.setVisibility(View.GONE);
                // The popup adapter is created only when at least one root exists; onClick refuses
                // to open the popup while infoList is empty.
                if (infoList.size() > 0) {
                    filterAdapter = new CompanyAreaAdapter(getActivity(), R.layout.city_item, infoList);
                    poplayout_listview.setAdapter(filterAdapter);
                }

            }

            @Override
            public void onFailure(String err) {

            }
        });
    }

    /**
     * Reads the "Data" array from the response. If parsing throws, the stack trace is printed and
     * listqy keeps whatever nodes were added before the error.
     */
    public void JsonParse(String s) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(s);
            JSONArray array = jsonObject.optJSONArray("Data");
            analysisJson(array);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JUtils.Log("BaCompanyFragment", "================" + listqy.size());
    }

    /**
     * 解析
     *
     * @param array
     * @throws JSONException
     */
    public void analysisJson(JSONArray array) throws JSONException {
        // optJSONArray gives null when a node has no "ChildRangeSearchAreaOrCompanyList", so this
        // check stops the recursion at leaves.
        if (array == null)
            return;
        for (int i = 0; i < array.length(); i++) {
            JSONObject jsonObject = array.getJSONObject(i);
            ChildRangeSearchAreaOrCompanyListBean bean = new ChildRangeSearchAreaOrCompanyListBean();
            bean.setID(jsonObject.optInt("ID"));
            bean.setName(jsonObject.optString("Name"));
            bean.setType(jsonObject.optInt("Type"));
            bean.setLevel(jsonObject.optInt("Level"));
            bean.setParentID(jsonObject.optInt("ParentID"));
            // Each node is added before its children are visited. A root A with children B and C
            // therefore yields A, B, C.
            listqy.add(bean);
            analysisJson(jsonObject.optJSONArray("ChildRangeSearchAreaOrCompanyList"));
        }
    }

    @Override
    public void dismissPop() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_choose:
                // The toast text is shown when no entries have loaded yet.
                if (infoList.size() > 0) {
                    utils.showPopwindow();
                } else {
                    JUtils.Toast("暂无数据");
                }
                break;
        }
    }

    /**
     * Stores the range that later report requests will use, then sends one immediately.
     */
    public void onRefresh(int id, int level, int type) {
        RangeId = id;
        RangeLevel = level;
        RangeType = type;
        HttpGeBuildingBrandRoundReport();

    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        erv_ba_company_list.setVisibility(View.VISIBLE);

        // infoList is cleared and refilled below, but the picked entry and its level siblings are
        // still needed, so a copy is kept.
        List<ChildRangeSearchAreaOrCompanyListBean> tempList = new ArrayList<>();
        tempList.addAll(infoList);
        infoList.clear();
        // A positive ID is a real node; any other ID is handled as an "all" choice in the else
        // branch.
        if (tempList.get(position).getID() > 0) {
            onRefresh(tempList.get(position).getID(), tempList.get(position).getLevel(), tempList.get(position).getType());
            //查找下级
            for (int i = 0; i < listqy.size(); i++) {
                if (tempList.get(position).getID() == listqy.get(i).getParentID()) {
                    infoList.add(listqy.get(i));
                }
            }
            if (infoList.size() > 0) {
                //说明是父级
                setSelecteList(tempList, position);
                if (recyList.size() <= 0) {
                    //空
                    setRecyList(tempList.get(position));

                } else {
                    //不空,判断是否相同
                    if (tempList.get(position).getLevel() == recyList.get(recyList.size() - 1).getLevel()) {
                        //是相同，替换指定
                        recyList.set(recyList.size() - 1, tempList.get(position));
                    } else {
                        //不相同，添加
                        setRecyList(tempList.get(position));
                    }
                }
            } else {

                //没有下级，保留本层列表
                infoList.clear();
                // setSelecteList marks the picked entry in the copy and returns that same list, so
                // a leaf keeps the popup on its own level with the pick highlighted.
                List<ChildRangeSearchAreaOrCompanyListBean> newList = setSelecteList(tempList, position);
                infoList.addAll(newList);

                if (recyList.size() <= 0) {
                    //空
                    recyList.add(tempList.get(position));
                } else {
                    //不空,判断是否相同
                    if (tempList.get(position).getLevel() == recyList.get(recyList.size() - 1).getLevel()) {
                        //是相同，替换指定
                        recyList.set(recyList.size() - 1, tempList.get(position));
                    } else {
                        //不相同，添加
                        recyList.add(tempList.get(position));
                    }
                }
            }

        } else {
            //选中全部
            if (tempList.get(position).getParentID() == 0) {
                // A top-level "all" pick keeps the root level in the popup with the pick marked.
                infoList.addAll(setSelecteList(tempList, position));

                if (recyList.size() > 0) {
                    //不空，替换
                    recyList.set(recyList.size() - 1, tempList.get(position));
                } else {
                    //空
                    recyList.add(infoList.get(0));
                }
                // The breadcrumb is hidden and the report returns to the whole range, with ID 0,
                // level 1 and type 0.
                erv_ba_company_list.setVisibility(View.GONE);
                onRefresh(0, 1, 0);
            } else {
                //去掉最后一条数据
                if (tempList.get(position).getLevel() == recyList.get(recyList.size() - 1).getLevel()) {
                    // An "all" pick below the roots drops the crumb for its own level, if present,
                    // so the previous crumb becomes the current range.
                    recyList.remove(recyList.size() - 1);
                }
                //本层级查询
                for (int i = 0; i < listqy.size(); i++) {
                    // Offers the siblings of the new last crumb and requests the report for that
                    // crumb.
                    if (recyList.get(recyList.size() - 1).getParentID() == listqy.get(i).getParentID()) {
                        infoList.add(listqy.get(i));
                    }
                }
                onRefresh(recyList.get(recyList.size() - 1).getID(),
                        recyList.get(recyList.size() - 1).getLevel(), recyList.get(recyList.size() - 1).getType());
            }
        }

        filterAdapter.notifyDataSetChanged();
        adapterRecy.clear();
        // Rebuilds the breadcrumb from recyList with only its last entry selected.
        for (int i = 0; i < recyList.size(); i++) {
            ChildRangeSearchAreaOrCompanyListBean newItem = recyList.get(i);
            if (i == recyList.size() - 1) {
                newItem.setIsselecte(true);
            } else {
                newItem.setIsselecte(false);
            }

            adapterRecy.add(newItem);
        }
        adapterRecy.notifyDataSetChanged();

        utils.closePopupWindow();
    }

    /**
     * 设置下级列表并加入导航列表
     *
     * @param bean
     */
    public void setRecyList(ChildRangeSearchAreaOrCompanyListBean bean) {
        // Gathers the node's direct children from listqy, stores them on the node and appends the
        // node to the path.
        List<ChildRangeSearchAreaOrCompanyListBean> templist = new ArrayList<>();
        for (int i = 0; i < listqy.size(); i++) {

            if (bean.getID() == listqy.get(i).getParentID()) {
                templist.add(listqy.get(i));
            }
        }
        bean.setChildRangeSearchAreaOrCompanyList(templist);
        recyList.add(bean);
    }

    /**
     * 设置选中状态
     *
     * @param tempList
     * @param position
     * @return
     */
    public List<ChildRangeSearchAreaOrCompanyListBean> setSelecteList(List<ChildRangeSearchAreaOrCompanyListBean> tempList, int position) {
        // Changes the items of the given list in place, so only the entry at position is selected;
        // the returned list is the same object.
        for (int i = 0; i < tempList.size(); i++) {
            ChildRangeSearchAreaOrCompanyListBean newItem = tempList.get(i);
            if (i == position) {
                newItem.setIsselecte(true);
            } else {
                newItem.setIsselecte(false);
            }
            tempList.set(i, newItem);
        }
        return tempList;
    }

    public void HttpGeBuildingBrandRoundReport() {
        HttpBase.HttpGeBuildingBrandRoundReport(new MyCallBack() {
            @Override
            public void onOkSuccess(String s) {
                // Each successful response replaces the report list, so earlier range results are
                // not kept.
                baCompanyAdapter.clear();
                BaCompanyListInfo info = GsonUtils.toBean(s, BaCompanyListInfo.class);
                baCompanyAdapter.addAll(info.getData());
            }

            @Override
            public void onFailure(String err) {

            }
        }, BuildingID, CustomerType, CustomerVaild, EndTime, RangeId, RangeLevel, RangeType, StartTime);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request code 20 is applied; it carries the dates and the
        // selected filter options.
        if (resultCode == Activity.RESULT_OK && 20 == requestCode) {
            List<CompanySearchInfo.DataBean> list = (List<CompanySearchInfo.DataBean>) data.getSerializableExtra("list");
            StartTime = data.getStringExtra("startTime");
            EndTime = data.getStringExtra("endTime");

            for (int i = 0; i < list.size(); i++) {
                // In the "操作分类" group, the first selected option gives CustomerType. If none is
                // selected, the previous value stays.
                if ("操作分类".equals(list.get(i).getLabelName())) {
                    for (int j = 0; j < list.get(i).getKvList().size(); j++) {
                        if (list.get(i).getKvList().get(j).isSelecte()) {
                            CustomerType = list.get(i).getKvList().get(j).getParamID();
                            break;
                        }
                    }
                } else if ("是否有效".equals(list.get(i).getLabelName())) {
                    for (int j = 0; j < list.get(i).getKvList().size(); j++) {
                        if (list.get(i).getKvList().get(j).isSelecte()) {
                            CustomerVaild = list.get(i).getKvList().get(j).getParamID();
                            break;
                        }
                    }
                }
            }

            // Requests the report again with the new dates and filters, keeping the current range.
            HttpGeBuildingBrandRoundReport();
        }
    }
}
