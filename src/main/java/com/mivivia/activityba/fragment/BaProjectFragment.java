/*
 * Shows a paged list of new-house projects that supports pull-to-refresh and loading more at the
 * end of the list. onRefresh resets to page 1 and onLoadMore asks for the next page. Both use
 * HttpGetNewHouseList, which sends AreaID, TenementType and page and then advances page on
 * success. Tapping a project opens NewHouseDetailActivity with its BuildingID. A result for
 * request code 10 sets new area and type filters and reloads from page 1.
 */
package com.mivivia.activityba.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mivivia.R;
import com.mivivia.activitynew.NewHouseDetailActivity;
import com.mivivia.adapter.NewHouseIndexListAdapter;
import com.mivivia.entity.NewHouseList;
import com.mivivia.http.HttpBase;
import com.mivivia.utils.GsonUtils;
import com.mivivia.utils.MyCallBack;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.jude.utils.JUtils;

import java.util.List;

public class BaProjectFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener {
    private View view;
    private int id;
    private NewHouseIndexListAdapter adapter;
    private EasyRecyclerView erv_project_list;
    /**
     * Page number to request next; it is 1 on a refresh and is advanced after each successful
     * response.
     */
    private int page = 1;
    /**
     * 区域id
     */
    private int AreaID = 0;
    /**
     * 楼盘类型
     */
    private int TenementType = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_ba_project, null);
        initRecyclerView();
        // The first load starts from page 1, as a pull-to-refresh would.
        onRefresh();
        return view;
    }

    private void initRecyclerView() {
        erv_project_list = (EasyRecyclerView) view.findViewById(R.id.erv_project_list);

        // 三个参数分别表示 Context，列表方向（横向或者纵向），是否反转布局。
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        erv_project_list.setLayoutManager(manager);
        DividerDecoration decoration = new DividerDecoration(getResources().getColor(R.color.grayBg), 0, 0, 0);
        decoration.setDrawLastItem(false);
        erv_project_list.addItemDecoration(decoration);


        adapter = new NewHouseIndexListAdapter(getContext());
        // The adapter is set with a progress view, which shows until data arrives.
        erv_project_list.setAdapterWithProgress(adapter);

        // Reaching the more view at the end of the list calls onLoadMore on this fragment.
        adapter.setMore(R.layout.view_more, this);
        adapter.setNoMore(R.layout.view_nomore);
        erv_project_list.setRefreshListener(this);
        erv_project_list.setRefreshingColorResources(R.color.index_tittle, R.color.textRed, R.color.black);

        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Only non-negative positions are looked up in the adapter's data.
                if (position >= 0) {
                    Intent intent = new Intent(getContext(), NewHouseDetailActivity.class);
                    intent.putExtra("from","ba");
                    intent.putExtra("BuildingID", adapter.getAllData().get(position).getBuildingID());
                    JUtils.Log("info", "BuildingID：：" + adapter.getAllData().get(position).getBuildingID());
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * 业务员获取楼盘列表
     *
     */
    private void HttpGetNewHouseList() {
        HttpBase.HttpGetNewHouseList(new MyCallBack() {
            @Override
            public void onOkSuccess(String data) {
                 info = GsonUtils.toBean(data, NewHouseList.class);
                // Page 1 empties the list first and then moves page to 2; later pages just add
                // one. A refresh followed by one load more requests pages 1 and 2 and leaves page
                // at 3.
                if (page==1){
                    adapter.clear();
                    page=2;
                }else {
                    page++;
                }
                listdata = info.getData();


                adapter.addAll(listdata);
                adapter.notifyDataSetChanged();
            }

            // On failure page is not changed, so the next request asks for the same page again.
            @Override
            public void onFailure(String err) {

            }
        }, AreaID, "", page, TenementType);
    }

    /**
     * Hold the most recent parsed response and its data list.
     */
    private NewHouseList info;
    private List<NewHouseList.DataBean> listdata;

    private void RefreshAndLoadMore() {
        HttpGetNewHouseList();
    }

    @Override
    public void onRefresh() {
        page = 1;
        RefreshAndLoadMore();
    }

    @Override
    public void onLoadMore() {
        // page already points to the next page after each successful load
        RefreshAndLoadMore();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request code 10 is applied; a missing "areaId" or "typeId"
        // extra falls back to 0.
        if (resultCode == Activity.RESULT_OK && requestCode == 10) {
            AreaID = data.getIntExtra("areaId", 0);
            TenementType = data.getIntExtra("typeId", 0);
            // Reloads from page 1 so the new filters replace the current list.
            onRefresh();
        }
    }
}
