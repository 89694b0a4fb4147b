/*
 * Shows a paged, pull-to-refresh list of second-hand-house violation rows and lets the user delete
 * selected images from a row. It works the same way as its rental counterpart but passes 1 instead
 * of 0 to both requests and to the detail screen. onCreateView sets up the list and loads page 1,
 * and the success callback's PageIndex handling decides whether a response replaces the list or
 * appends to it. The delete flow goes through OnRight, OnImages and httpRemoveImage in that order,
 * and getCodeStr builds the ID string it sends. IllegalRentalsFragment calls getCodeStr as well.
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

//二手房违章
public class IllegalResoldFragment extends Fragment implements RecyclerArrayAdapter.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener, IllegalResoldAdapter.OnItemViewClickListener {


    private View view;
    /**
     * Page to fetch next; only the success callback changes it, so after a failed request
     * load-more retries the same page.
     */
    private int PageIndex = 1;
    private EasyRecyclerView erv_resold;
    /**
     * Public static mirror of the adapter's loaded rows; each onCreateView assigns a new list, so
     * it reflects only the latest view's data.
     */
    public static List<IllegalInfo.DataBean> resoldList;
    private IllegalInfo illegalInfo;

    private IllegalResoldAdapter adapter;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_illegal_resold, container, false);
        erv_resold = (EasyRecyclerView) view.findViewById(R.id.erv_resold_illegal);
        resoldList = new ArrayList<>();
        // Needed because the same fragment instance can have its view recreated, and the reload
        // must start from page 1 and clear old rows.
        PageIndex = 1;
        initReCyclerView();
        httpSearchEsfCzfIllegalImage();
        return view;
    }


    /**
     * 初始化recycleryView,
     */
    public void initReCyclerView() {
        // Depends on view having been inflated in onCreateView first.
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
        // One layout is used for both the load-more and no-more footers; passing this fragment
        // makes reaching the list end call onLoadMore.
        adapter.setMore(R.layout.view_nomore, this);
        adapter.setNoMore(R.layout.view_nomore);
        erv_resold.setRefreshListener(this);
        erv_resold.setRefreshingColorResources(R.color.index_tittle, R.color.textRed, R.color.black);

        adapter.setItemViewClick(this);

    }


    /**
     * 二手房违章查询
     */
    private void httpSearchEsfCzfIllegalImage() {
        // 1 selects the second-hand listing for this fragment; PageIndex is read at call time,
        // before the callback can change it.
        HttpBase.HttpSearchEsfCzfIllegalImage(new MyCallBack() {
            @Override
            public void onOkSuccess(String result) {
                // The first load or a refresh clears both lists and moves to page 2, while later
                // pages append and step the counter by one. Example: after a refresh loads page 1,
                // PageIndex is 2, and two load-mores fetch pages 2 and 3, leaving it at 4.
                if (PageIndex == 1) {
                    adapter.clear();
                    resoldList.clear();
                    PageIndex = 2;
                } else {
                    PageIndex++;
                }
                illegalInfo = GsonUtils.toBean(result, IllegalInfo.class);
                // The same parsed rows feed both the adapter and resoldList, keeping the two in
                // step.
                adapter.addAll(illegalInfo.getData());
                resoldList.addAll(illegalInfo.getData());
            }

            @Override
            public void onFailure(String error) {
                // Stops the refresh spinner in any case, then shows the error view only when
                // nothing is loaded; otherwise load-more is paused and the existing rows remain.
                JUtils.Toast(error);
                erv_resold.setRefreshing(false);
                if (adapter.getCount() == 0) {
                    erv_resold.showError();
                } else {
                    adapter.pauseMore();
                }
            }
        }, 1, PageIndex);
    }

    //删除图片请求
    private void httpRemoveImage(String code, final int pos) {
        // On a successful response the adapter's rows are rebuilt so only the row at pos changes;
        // the request's own failure callback does nothing.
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
                                // Only unselected images survive, copied into new objects, so the
                                // adapter's old row is left as it was while the new list is built.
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
                            // A row whose images were all selected is left out entirely rather
                            // than shown empty, which moves later rows up one index.
                            if (illegalBean.size() > 0) {
                                dataBean.setIllegal(illegalBean);
                                removeIllegal.add(dataBean);
                            }
                        } else {
                            removeIllegal.add(allData.get(i));
                        }
                    }

                    adapter.clear();
                    adapter.addAll(removeIllegal);
                    // After a dropped row, scrolling to pos lands on the row that followed it.
                    erv_resold.scrollToPosition(pos);
                } else {
                    JUtils.Toast(sus.getMsg());
                }
            }

            @Override
            public void onFailure(String error) {
            }
        }, 1, code);
    }

    /****************************下拉刷新加载更多方法************************************/
    @Override
    public void onRefresh() {
        // Pull-to-refresh and load-more call the same request; onRefresh resets PageIndex first,
        // so it reloads page 1.
        PageIndex = 1;
        RefreshAndLoadMore();
    }

    @Override
    public void onLoadMore() {
        // No reset here: the fetch uses PageIndex as the last successful load left it, which is
        // the next unseen page.
        RefreshAndLoadMore();
    }

    //刷新加载更多公共方法
    private void RefreshAndLoadMore() {
        httpSearchEsfCzfIllegalImage();
    }
    /****************************下拉刷新加载更多方法************************************/

    @Override
    public void OnRight(IllegalInfo.DataBean bean, int position) {
        // Ending delete mode is what sends the removal, and only if getCodeStr finds at least one
        // selected image; entering the mode only redraws.
        if (bean.isDelete()) {
            bean.setDelete(false);
            if (!TextUtils.isEmpty(getCodeStr(bean.getIllegal()))) {
                //刷新数据
                httpRemoveImage(getCodeStr(bean.getIllegal()), position);
            }
        } else {
            bean.setDelete(true);
        }

        adapter.notifyDataSetChanged();
    }

    @Override
    public void OnImages(IllegalInfo.DataBean bean, int position, int superPos) {
        // Outside delete mode the tap opens the detail screen with houseType 1; position is the
        // tapped image's index within this row.
        if (!bean.isDelete()) {
            //局部详情
            Intent intent = new Intent(getContext(), IllegalDetailActivity.class);
            intent.putExtra("superpos", superPos);
            intent.putExtra("pos", position);
            intent.putExtra("houseType", 1);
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

    /**
     * Joins the image IDs of selected entries with commas for the removal request; a null or empty
     * list, or a list with nothing selected, yields an empty string, which callers treat as
     * nothing to delete. Example: IDs 5, 8 and 9 with 5 and 9 selected build "5,9," and the
     * trailing comma is removed to give "5,9".
     */
    public static String getCodeStr(List<IllegalInfo.DataBean.IllegalBean> codeList) {
        if (codeList == null || codeList.size() == 0) {
            return "";
        }
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < codeList.size(); i++) {
            if (codeList.get(i).isSelected()) {
                sb.append(codeList.get(i).getImageID() + ",");
            }
        }
        // Without this check lastIndexOf would return -1 when nothing was appended, and
        // deleteCharAt would throw on that index.
        if (sb.length() == 0) {
            return "";
        }
        sb.deleteCharAt(sb.lastIndexOf(","));
        return sb.toString();
    }

}
