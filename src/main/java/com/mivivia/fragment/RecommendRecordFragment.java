/*
 * Shows a paged, pull-to-refresh list of featured recommendation records and lets the user cancel
 * one after confirming in a dialog. Each query uses the filter fields and the current PageIndex.
 * Its success handler either replaces the list (page 1) or appends to it. Item clicks record the
 * operation type and open the confirmation dialog. A confirmed cancel resets paging to page 1,
 * reloads the list and broadcasts an update action.
 */
package com.mivivia.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.mivivia.R;
import com.mivivia.adapter.SelectedRecommendRecordAdapter;
import com.mivivia.entity.SearchSelectionRecommendRecordInfo;
import com.mivivia.entity.SuccessDataInfo;
import com.mivivia.http.HttpBase;
import com.mivivia.utils.GsonUtils;
import com.mivivia.utils.MyCallBack;
import com.mivivia.utils.MyUntils;
import com.mivivia.view.CustomDialog;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.jude.utils.JUtils;

/**
 * 精选推荐记录
 */

public class RecommendRecordFragment extends Fragment implements
        RecyclerArrayAdapter.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener, SelectedRecommendRecordAdapter.OnItemViewClickListener {

    private View view;
    private EasyRecyclerView erv_recommend_list;
    private LinearLayoutManager mLinearLayoutManager;
    private SelectedRecommendRecordAdapter adapter;
    /**
     * Last parsed query reply; its data list is what gets appended to the adapter.
     */
    private SearchSelectionRecommendRecordInfo searchInfo;
    /**
     * Set by the item click handlers before the dialog opens: 2 for a network-wide (全网) cancel, 3
     * for a shop (店铺) cancel.
     */
    private int ChilderOperationType;
    private CustomDialog dialog1;
    /**
     * Passed with recordType into the adapter constructor; both are static, so every instance of
     * this fragment shares their values.
     */
    public static int type = 2;

    /**
     * Query filters sent with every search request. PageIndex is the only one the shown code
     * changes, and it is the page the next request asks for.
     */
    private String BuildingName = "";
    private int HouseCategory = -1;
    private int HouseType = 1;
    private int OperationType = 2;
    private int PageIndex = 1;
    private int SortID = -1;

    private EditText et_search;
    private static int recordType = 1;
    private Toast toast;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null root, so the layout is not attached here and the fragment manager
        // adds the returned view.
        view = inflater.inflate(R.layout.fragment_recommend_record, null);
        initView();
        initReCyclerView();
        // First load: PageIndex is still 1, so a successful reply clears the adapter and moves
        // paging to page 2.
        HttpSearchSelectionRecommendRecord(BuildingName, HouseCategory, HouseType, OperationType, SortID);
        return view;
    }

    private void initView() {
        et_search = (EditText) view.findViewById(R.id.edit_search);
    }

    public void initReCyclerView() {
        erv_recommend_list = (EasyRecyclerView) view.findViewById(R.id.erv_recommend_list);
        mLinearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        erv_recommend_list.setLayoutManager(mLinearLayoutManager);
        DividerDecoration itemDecoration = new DividerDecoration(getResources().getColor(R.color.grayBg), 0, 0, 0);
        // No divider is drawn below the final row.
        itemDecoration.setDrawLastItem(false);
        erv_recommend_list.addItemDecoration(itemDecoration);
        adapter = new SelectedRecommendRecordAdapter(getContext(), type, recordType);
        // Shows a progress view until the adapter has data. setMore makes this fragment the
        // load-more listener, so reaching the footer calls onLoadMore. setNoMore sets the footer
        // used when no further data is available.
        erv_recommend_list.setAdapterWithProgress(adapter);
        adapter.setMore(R.layout.view_more, this);
        adapter.setNoMore(R.layout.view_nomore);
        // Pull-to-refresh calls onRefresh, which restarts paging from page 1.
        erv_recommend_list.setRefreshListener(this);
        erv_recommend_list.setRefreshingColorResources(R.color.index_tittle, R.color.textRed, R.color.black);
        // Routes the two per-item cancel buttons to OnRecommendAllClick and OnRecommendShopClick.
        adapter.setItemViewClick(this);
    }


    // 取消精选推荐记录
    public void HttpCancelSelectionRecommend(final int ChilderOperationType, int houseCode, int houseType, int operationType, final int pos) {
        // ChilderOperationType picks the success message: 2 reports a network-wide cancel, and any
        // other value reports a shop cancel.
        HttpBase.HttpCancelSelectionRecommend(new MyCallBack() {
            @Override
            public void onOkSuccess(String result) {
                // The reply may arrive after the fragment is detached; without this check,
                // getToast and sendBroad would run against a null activity.
                if (getActivity() == null) {
                    return;
                }
                SuccessDataInfo info = GsonUtils.toBean(result, SuccessDataInfo.class);
                JUtils.Log("是否取消：：：：：：：：：：：：：：" + info.isSuccess());
                if (info.isSuccess()) {
                    if (ChilderOperationType == 2) {
                        getToast("全网取消成功");
                    } else {
                        getToast("店铺取消成功");
                        JUtils.Log("店铺取消成功");
                    }
                    // The list is reloaded from page 1 instead of being edited in place, so the
                    // cancelled record drops out once the reload succeeds.
                    PageIndex = 1;
                    RefreshAndLoadMore();
                    sendBroad();
                } else {
                    JUtils.Toast(info.getMsg());
                }
            }

            @Override
            public void onFailure(String result) {
            }
        }, ChilderOperationType, houseCode, houseType, operationType);
    }


    // 精选推荐记录查询
    public void HttpSearchSelectionRecommendRecord(String BuildingName, int HouseCategory,
                                                   int HouseType, int OperationType, int SortID) {
        // The request carries PageIndex as it is at call time, and the field only advances on
        // success. Example: after onRefresh, page 1 is requested; success clears the adapter and
        // sets PageIndex to 2. The next load-more then asks for page 2, and its success appends
        // rows and sets 3.
        HttpBase.HttpSearchSelectionRecommendRecord(new MyCallBack() {
            @Override
            public void onOkSuccess(String result) {
                if (PageIndex == 1) {
                    adapter.clear();
                    PageIndex = 2;
                } else {
                    PageIndex++;
                }

                searchInfo = GsonUtils.toBean(result,
                        SearchSelectionRecommendRecordInfo.class);
                adapter.addAll(searchInfo.getData());
            }

            @Override
            public void onFailure(String result) {
                // On failure the spinner stops and load-more pauses, while PageIndex stays
                // unchanged, so the same page is requested next time.
                erv_recommend_list.setRefreshing(false);
                adapter.pauseMore();
            }
        }, BuildingName, HouseCategory, HouseType, OperationType, PageIndex, SortID);

    }


    @Override
    public void onLoadMore() {
        RefreshAndLoadMore();
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes the success handler clear the adapter before adding the fresh first
        // page.
        PageIndex = 1;
        RefreshAndLoadMore();
    }

    /**
     * 刷新
     */
    private void RefreshAndLoadMore() {
        HttpSearchSelectionRecommendRecord(BuildingName, HouseCategory, HouseType, OperationType, SortID);

    }

    @Override
    public void OnRecommendAllClick(SearchSelectionRecommendRecordInfo.DataBean Data, int pos) {
        ChilderOperationType = 2;
        getDialog(Data, ChilderOperationType, "是否取消该全网推荐？", pos);
    }

    @Override
    public void OnRecommendShopClick(SearchSelectionRecommendRecordInfo.DataBean Data, int pos) {
        ChilderOperationType = 3;
        getDialog(Data, ChilderOperationType, "是否取消该店铺推荐？", pos);
    }

    /**
     * Builds the confirmation dialog for one record. type is forwarded as the operation type of
     * the cancel request.
     */
    public void getDialog(final SearchSelectionRecommendRecordInfo.DataBean Data,
                          final int type, String msg, final int pos) {
        CustomDialog.Builder ab = new CustomDialog.Builder(getContext());
        ab.setMessage(msg);
        // The button labelled 是 (yes) runs the cancel. It sends the record's house code and
        // operation type together with the fragment's HouseType filter.
        ab.setNegativeButton("是", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                HttpCancelSelectionRecommend(type,
                        Data.getHouseCode(), HouseType, Data.getOperationType(), pos);
            }
        });
        // 否 (no) only closes the dialog, and nothing is sent.
        ab.setPositiveButton("否", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

            }
        });
        dialog1 = ab.create();
        dialog1.show();
        // The shown dialog's window is stretched to fill the screen in both directions.
        WindowManager.LayoutParams params = dialog1.getWindow()
                .getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialog1.getWindow().setAttributes(params);
    }

    /**
     * Shows the custom toast layout with only the second text line visible, holding str, through
     * MyUntils.toastShow.
     */
    public void getToast(String str) {
        LayoutInflater inflate = LayoutInflater.from(getContext());
        View v = inflate.inflate(R.layout.toast_layout, null);
        TextView tv_context1 = (TextView) v.findViewById(R.id.tv_context1);
        TextView tv_context2 = (TextView) v.findViewById(R.id.tv_context2);
        tv_context2.setText(str);
        tv_context1.setVisibility(View.GONE);
        ImageView image_toast = (ImageView) v.findViewById(R.id.image_toast);
        MyUntils.toastShow(getActivity(), v, "", 500);
    }

    /**
     * Broadcasts the UPDATE_RECOMMEND_LIST action so any receiver registered for it learns the
     * list changed. The fragment must be attached, which the cancel callback checks first.
     */
    public void sendBroad() {
        Intent intent = new Intent();
        intent.setAction("UPDATE_RECOMMEND_LIST");
        getActivity().sendBroadcast(intent);
    }

}
