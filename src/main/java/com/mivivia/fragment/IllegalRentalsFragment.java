/*
 * Shows a paged, pull-to-refresh list of rental-house violation rows, each holding a list of
 * images, and lets the user delete selected images. onCreateView builds the list and requests page
 * 1, and refresh and load-more reuse that same request. PageIndex changes only in the success
 * callback and decides whether results replace the list or extend it. Tapping a row's right
 * control toggles its delete mode, in which image taps toggle selection. Leaving the mode sends
 * the selected image IDs for removal, and the adapter is then rebuilt without them. Outside delete
 * mode, an image tap opens a detail screen.
 */
package com.mivivia.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mivivia.R;
import com.mivivia.activityMyHome.IllegalDetailActivity;
import com.mivivia.adapter.IllegalResoldAdapter;
import com.mivivia.entity.IllegalInfo;
import com.mivivia.entity.SuccessInfo;
import com.mivivia.http.HttpBase;
import com.mivivia.utils.GsonUtils;
import com.mivivia.utils.MyCallBack;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.jude.utils.JUtils;

import it.gmariotti.recyclerview.adapter.ScaleInAnimatorAdapter;

import java.util.ArrayList;
import java.util.List;

//违章租房
public class IllegalRentalsFragment extends Fragment implements RecyclerArrayAdapter.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener, IllegalResoldAdapter.OnItemViewClickListener {


    private View view;
    /**
     * Page to ask for next; failures leave it unchanged, so a retried load-more asks for the same
     * page again.
     */
    private int PageIndex = 1;
    private EasyRecyclerView erv_resold;
    /**
     * Public static copy of the loaded rows, cleared and refilled alongside the adapter on each
     * page load; onCreateView replaces it with a new list, so it holds the data of the most
     * recently created view.
     */
    public static List<IllegalInfo.DataBean> rentList;
    private IllegalInfo rentillegalInfo;
    private IllegalResoldAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_illegal_resold, container, false);
        erv_resold = (EasyRecyclerView) view.findViewById(R.id.erv_resold_illegal);
        rentList = new ArrayList<>();
        // Reset here as well as at the declaration because onCreateView can run again on the same
        // fragment instance when its view is recreated, and that first request must replace rows
        // rather than append.
        PageIndex = 1;
        initReCyclerView();
        httpSearchEsfCzfIllegalImage();

        return view;
    }


    /**
     * 初始化recycleryView,
     */
    public void initReCyclerView() {
        // Relies on onCreateView having assigned view before this is called.
        erv_resold = (EasyRecyclerView) view.findViewById(R.id.erv_resold_illegal);
        //利用线性布局
        // 设置RecycleView的适配器
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        erv_resold.setLayoutManager(linearLayoutManager);
        DividerDecoration divider = new DividerDecoration(getResources().getColor(R.color.grayBg), 0, 0, 0);
        divider.setDrawLastItem(false);
        erv_resold.addItemDecoration(divider);
        adapter = new IllegalResoldAdapter(getContext());
        new ScaleInAnimatorAdapter<>(adapter, erv_resold.getRecyclerView());
        erv_resold.setAdapterWithProgress(adapter);
        // The same view_nomore layout serves as both the load-more footer and the no-more footer;
        // registering this fragment here is what routes reaching the end of the list into
        // onLoadMore.
        adapter.setMore(R.layout.view_nomore, this);
        adapter.setNoMore(R.layout.view_nomore);
        erv_resold.setRefreshListener(this);
        erv_resold.setRefreshingColorResources(R.color.index_tittle, R.color.textRed, R.color.black);
        adapter.setItemViewClick(this);

    }

    /**
     * 租房违章查询
     *
     */
    private void httpSearchEsfCzfIllegalImage() {
        // The page argument is read when the call is made, so PageIndex changes made in the
        // callback only affect the next request; 0 is the same value this fragment passes to the
        // removal request and as houseType to the detail screen.
        HttpBase.HttpSearchEsfCzfIllegalImage(new MyCallBack() {
            @Override
            public void onOkSuccess(String result) {
                // A PageIndex of 1 means the first load or a refresh, so the old rows are cleared
                // and the next request will ask for page 2; every later success just advances the
                // page by one.
                if (PageIndex == 1) {
                    adapter.clear();
                    rentList.clear();
                    PageIndex = 2;
                } else {
                    PageIndex++;
                }
                rentillegalInfo = GsonUtils.toBean(result, IllegalInfo.class);
                // The parsed rows go to both the adapter, which drives the screen, and rentList.
                adapter.addAll(rentillegalInfo.getData());
                rentList.addAll(rentillegalInfo.getData());

            }

            @Override
            public void onFailure(String error) {
                // The spinner is stopped in every failure case; with no rows loaded the error view
                // replaces the list, otherwise load-more is paused and the rows already shown
                // stay.
                JUtils.Toast(error);
                erv_resold.setRefreshing(false);
                if (adapter.getCount() == 0) {
                    erv_resold.showError();
                } else {
                    adapter.pauseMore();
                }
            }
        }, 0, PageIndex);
    }

    //删除图片请求
    private void httpRemoveImage(String code, final int pos) {
        // On success, rebuilds the rows: each row other than pos is kept as the same object, and
        // the row at pos becomes a copy holding only its unselected images, or is dropped when
        // none are left. Example: if row 2 has images A, B, C and A and C were selected, row 2
        // becomes a copy holding only B; if all three were selected, later rows move up by one. A
        // failed request does nothing, so the selection flags stay as they were.
        HttpBase.HttpRemoveImage(new MyCallBack() {
            @Override
            public void onOkSuccess(String result) {
                SuccessInfo sus = GsonUtils.toBean(result, SuccessInfo.class);
                if (sus.isSuccess()) {
                    JUtils.Toast(sus.getMsg());
                    List<IllegalInfo.DataBean> removeIllegal = new ArrayList<>();
                    List<IllegalInfo.DataBean.IllegalBean> illegalBean = new ArrayList<>();
                    List<IllegalInfo.DataBean> allData = adapter.getAllData();
                    for (int i = 0; i < allData.size(); i++) {
                        if (i == pos) {
                            IllegalInfo.DataBean dataBean = new IllegalInfo.DataBean();
                            dataBean.setBuildingName(allData.get(pos).getBuildingName());
                            dataBean.setHouseCode(allData.get(pos).getHouseCode());
                            dataBean.setHouseType(allData.get(pos).getHouseType());
                            for (int j = 0; j < allData.get(i).getIllegal().size(); j++) {
                                if (!allData.get(pos).getIllegal().get(j).isSelected()) {
                                    IllegalInfo.DataBean.IllegalBean illegal = new IllegalInfo.DataBean.IllegalBean();
                                    illegal.setCreateDate(allData.get(pos).getIllegal().get(j).getCreateDate());
                                    illegal.setImageID(allData.get(pos).getIllegal().get(j).getImageID());
                                    illegal.setImageURL(allData.get(pos).getIllegal().get(j).getImageURL());
                                    illegal.setReason(allData.get(pos).getIllegal().get(j).getReason());
                                    illegal.setSelected(allData.get(pos).getIllegal().get(j).isSelected());

                                    illegalBean.add(illegal);
                                }
                            }
                            if (illegalBean.size()>0){
                                dataBean.setIllegal(illegalBean);
                                removeIllegal.add(dataBean);
                            }
                        } else {
                            removeIllegal.add(allData.get(i));
                        }
                    }

                    // Clearing and re-adding swaps the whole list at once; the scroll then returns
                    // to the edited index, which shows the following row when the edited one was
                    // dropped.
                    adapter.clear();
                    adapter.addAll(removeIllegal);
                    erv_resold.scrollToPosition(pos);
                } else {
                    JUtils.Toast(sus.getMsg());
                }
            }

            @Override
            public void onFailure(String error) {
            }
        }, 0, code);
    }

    /****************************下拉刷新加载更多方法************************************/
    @Override
    public void onRefresh() {
        // Refresh and load-more share one request; the page counter is reset on refresh,
        // so it reloads from the first page.
        PageIndex = 1;
        RefreshAndLoadMore();
    }

    @Override
    public void onLoadMore() {
        // Keeps PageIndex as the last success left it, so it fetches the page after the last one
        // loaded.
        RefreshAndLoadMore();
    }

    //刷新加载更多公共方法
    private void RefreshAndLoadMore() {
        httpSearchEsfCzfIllegalImage();
    }
    /****************************下拉刷新加载更多方法************************************/

    @Override
    public void OnRight(IllegalInfo.DataBean bean, int position) {
        // Removal is triggered only when delete mode is being left and at least one image is
        // selected, because getCodeStr returns an empty string otherwise.
        if (bean.isDelete()) {
            bean.setDelete(false);
            if (!TextUtils.isEmpty(IllegalResoldFragment.getCodeStr(bean.getIllegal()))) {
                //刷新数据
                httpRemoveImage(IllegalResoldFragment.getCodeStr(bean.getIllegal()), position);
            }
        } else {
            bean.setDelete(true);
        }
        // Runs right away, before any removal response, so the row first redraws with delete mode
        // off and its selections still set.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void OnImages(IllegalInfo.DataBean bean, int position, int superPos) {
        // position indexes this row's image list; outside delete mode it and superPos are passed
        // to the detail screen together with houseType 0.
        if (!bean.isDelete()) {
            //局部详情
            Intent intent = new Intent(getContext(), IllegalDetailActivity.class);
            intent.putExtra("superpos", superPos);
            intent.putExtra("pos", position);
            intent.putExtra("houseType", 0);
            startActivity(intent);
        } else {
            //点击图片选中
            if (bean.getIllegal().get(position).isSelected()) {
                bean.getIllegal().get(position).setSelected(false);
            } else {
                bean.getIllegal().get(position).setSelected(true);
            }
            adapter.notifyDataSetChanged();
        }
    }

}
