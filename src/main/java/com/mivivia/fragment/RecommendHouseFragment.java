/*
 * A fragment that lists houses the user can mark as network-wide or shop recommendations, and
 * keeps the remaining count of each kind. The list is filled page by page by HttpSearchHouseList,
 * from the filter fields (building name, category, type, layout, operation, sort) and PageIndex,
 * which every list response advances. Typing in the search box fetches matching buildings into a
 * popup, and picking one makes it the building filter. Pull-to-refresh, load-more, the two
 * broadcast actions and filter results returned through onActivityResult all reset or reuse these
 * shared fields before reloading. Each list response also refreshes NetNum, ShopNum and the header
 * text, which a successful recommend then lowers locally.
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
import com.mivivia.adapter.SelectedRecommendHouseAdapter;
import com.mivivia.entity.GetBuildingInfo;
import com.mivivia.entity.MySelectedRecommendParam;
import com.mivivia.entity.SearchHouseResultInfo;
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
 * Acts as the list adapter's load-more listener, the pull-to-refresh listener and the handler for
 * row button clicks, so the adapter and EasyRecyclerView call back into the methods below.
 */
public class RecommendHouseFragment extends Fragment implements RecyclerArrayAdapter.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener, SelectedRecommendHouseAdapter.OnItemViewClickListener {
    /**
     * Building filter sent with every list request; it is set from a popup pick, set to "" by
     * onRefresh and set to null by the UPDATE_RECOMMEND_LIST broadcast.
     */
    private String BuildingName = null;
    /**
     * HouseCategory, HuXingID and SortID start at -1, and onActivityResult also writes -1 when a
     * filter level offers no options.
     */
    private int HouseCategory = -1;
    private int HouseType = 0;
    private int HuXingID = -1;
    private int OperationType = 2;
    /**
     * Page number for the next list request: 1 makes the next response replace the list, and each
     * successful response moves it forward.
     */
    private int PageIndex = 1;
    private int SortID = -1;
    /**
     * Option indices taken from RecommendHouseActivity each time the view is created;
     * onActivityResult reads entry 0 for category and entry 1 for sort.
     */
    public static List<Integer> listInt;
    /**
     * 2 asks for a network-wide recommend and 3 for a shop recommend; the value reaches
     * HttpSetSelectionRecommend as SetType1.
     */
    private int ChilderOperationType;
    /**
     * Header text from the latest list response, kept so the shop count inside it can be replaced
     * after a recommend.
     */
    private String description;
    private Toast toast;
    private SelectedRecommendHouseAdapter adapter;
    private boolean textSetFromPick;
    private CustomDialog dialog1;
    private LinearLayout layout_search;
    private PopwindowUtils utils;
    private EditText et_search;
    private ImageView iv_close_search;
    private EasyRecyclerView erv_recommend_list;
    private ListView poplayout_listview;
    private TextView tv_detail;
    //定义返回的参数类
    private GetBuildingInfo buildingInfo;
    private GetBuildingAdapter buildingAdapter;
    private SearchHouseResultInfo searchHouseResultInfo;
    private LinearLayout ll_edit_location;
    private View view;

    //剩余的全网推荐次数和店铺推荐次数
    private int NetNum, ShopNum;

    private setSelectedBean selectedBean;
    private LinearLayoutManager mLinearLayoutManager;
    private BroadcastReceiver myReceiver;

    public RecommendHouseFragment() {

    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // With a null parent, the layout's root layout params from XML are not applied.
        view = inflater.inflate(R.layout.fragment_recommend_house, null);
        listInt = RecommendHouseActivity.recommendListInt;
        initView();

        initReCyclerView();
        // The first page is requested with the default filters; its callback writes into the
        // adapter, so initReCyclerView must run first.
        HttpSearchHouseList(BuildingName, HouseCategory, HouseType, HuXingID, OperationType, SortID);
        return view;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("CLOSE_RECOMMEND_POP");
        intentFilter.addAction("UPDATE_RECOMMEND_LIST");
        myReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (action.equals("CLOSE_RECOMMEND_POP")) {
                    // Closing the popup, refreshing (which also empties the search box) and hiding
                    // the keyboard are done together for this action.
                    utils.closePopupWindow();
                    onRefresh();
                    KeyBoardUtils.closeKeybord(et_search, getContext());
                } else if (action.equals("UPDATE_RECOMMEND_LIST")) {
                    // Every filter goes back to its initial value and page 1 is reloaded; unlike
                    // onRefresh, the search box text is left as it is.
                    BuildingName = null;
                    HouseCategory = -1;
                    HouseType = 0;
                    HuXingID = -1;
                    OperationType = 2;
                    PageIndex = 1;
                    SortID = -1;
                    HttpSearchHouseList(BuildingName, HouseCategory, HouseType, HuXingID, OperationType, SortID);

                }
            }
        };

        // The receiver is registered on the host activity. It keeps firing until this fragment's
        // view is destroyed, whether or not this fragment is visible.
        getActivity().registerReceiver(myReceiver, intentFilter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check and reset make sure the receiver is unregistered only once.
        if (myReceiver != null) {
            getActivity().unregisterReceiver(myReceiver);
            myReceiver = null;
        }
    }

    private void initView() {
        //显示剩余多少房源可以推荐
        tv_detail = (TextView) view.findViewById(R.id.tv_detail);

        layout_search = (LinearLayout) view.findViewById(R.id.ll_search);

        et_search = (EditText) view.findViewById(R.id.edit_search);
        ll_edit_location = (LinearLayout) view.findViewById(R.id.ll_edit_location);
        iv_close_search = (ImageView) view.findViewById(R.id.iv_close_search);
        // Emptying the text also runs afterTextChanged, which hides this close icon and closes the
        // popup.
        iv_close_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et_search.setText("");
                utils.closePopupWindow();
                ll_edit_location.setGravity(Gravity.CENTER);
            }
        });

        //popwindow的view
        View poplayout = LayoutInflater.from(getContext()).inflate(R.layout.pop_search_listview, null);
        utils = new PopwindowUtils(layout_search, getContext(), poplayout, false, true);
        poplayout_listview = (ListView) poplayout.findViewById(R.id.poplayout_listview);
        poplayout_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                textSetFromPick = true;
                // The clicked position indexes buildingInfo.getData(), the same list that was
                // handed to buildingAdapter, so the row and the entry match.
                BuildingName = buildingInfo.getData().get(position).getBuildingName();
                et_search.setText(BuildingName);
                et_search.setSelection(et_search.getText().toString().length());
                utils.closePopupWindow();
                // Page 1 makes the next response replace the list with results for the chosen
                // building.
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
                // textSetFromPick is set only by the popup item click, just before it writes the chosen
                // building name into the box. That setText comes back through here, and the flag
                // makes it close the popup instead of starting another building search. The flag
                // is then reset, so normal typing searches again.
                if (et_search.getText().toString().length() < 1 || textSetFromPick) {
                    ll_edit_location.setGravity(Gravity.CENTER);
                    iv_close_search.setVisibility(View.GONE);
                    textSetFromPick = false;
                    utils.closePopupWindow();

                } else {
                    textSetFromPick = false;
                    ll_edit_location.setGravity(Gravity.LEFT);
                    iv_close_search.setVisibility(View.VISIBLE);

                    String key = et_search.getText().toString();
                    // Each non-empty change, so each keystroke, sends a building lookup with the
                    // whole current text.
                    HttpGetBuilding(key);
                }
            }
        });
    }


    //    记录剩余可用的推荐次数
    private void setData(SearchHouseResultInfo result) {
        // Every list page overwrites these values, including load-more pages, so a count lowered
        // locally is replaced by the server value on the next load.
        description = result.getData().getProductDetail();
        tv_detail.setText(result.getData().getProductDetail());
        ShopNum = result.getData().getShopNum();
        NetNum = result.getData().getNetNum();
    }

    public void initReCyclerView() {
        erv_recommend_list = (EasyRecyclerView) view.findViewById(R.id.erv_recommend_list);
        mLinearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayout.VERTICAL, false);
        erv_recommend_list.setLayoutManager(mLinearLayoutManager);
        DividerDecoration itemDecoration = new DividerDecoration(getResources().getColor(R.color.grayBg), 0, 0, 0);//设置间距和颜色
        // No divider is drawn after the last row.
        itemDecoration.setDrawLastItem(false);
        erv_recommend_list.addItemDecoration(itemDecoration);
        adapter = new SelectedRecommendHouseAdapter(getContext(), 2);
        // The progress view is shown until the adapter first receives data.
        erv_recommend_list.setAdapterWithProgress(adapter);
        // When the footer comes into view the adapter calls onLoadMore on this fragment.
        adapter.setMore(R.layout.view_more, this);
        adapter.setNoMore(R.layout.view_nomore);
        // Pull-to-refresh calls onRefresh.
        erv_recommend_list.setRefreshListener(this);
        erv_recommend_list.setRefreshingColorResources(R.color.index_tittle, R.color.textRed, R.color.black);
        // Row buttons are routed to OnRecommendAllClick, OnRecommendShopClick and OnCircleClick.
        adapter.setItemViewClick(this);
    }


    /**
     * Sends the recommend for one house; houseCode is sent as a string, and position is the row to
     * update and scroll back to on success.
     */
    public void HttpSetSelectionRecommend(final int SetType1, int houseCode, int HouseType, int OperationType, final int position) {

        HttpBase.HttpSetSelectionRecommend(new MyCallBack() {
            @Override
            public void onOkSuccess(String result) {
                SuccessDataInfo successDataInfo = GsonUtils.toBean(result, SuccessDataInfo.class);
                JUtils.Log("是否推荐：：：：：：：：：：：：：" + successDataInfo.isSuccess());
                if (successDataInfo.isSuccess()) {
                    // The current rows are read before the adapter is cleared so they can be added
                    // back with the updated flag.
                    List<SearchHouseResultInfo.DataBean.HouseListBean> houseList = adapter.getAllData();
                    /**
                     * 获取整体的方式，动态的切割字符串，显示到数据
                     *
                     */
                    String detail1 = description.substring(0, description.indexOf("套") - 1);
                    String detail2 = description.substring(description.indexOf("套"), description.length());
                    // SetType1 2 is network-wide, and any other value is treated as a shop
                    // recommend.
                    getToast(SetType1 == 2 ? "全网推荐成功" : "店铺推荐成功");
                    adapter.clear();
                    // Operation index 0 (network-wide) or 1 (shop) is the entry marked as done
                    // here. The list is cleared and re-added so the adapter redraws that row, and
                    // then it scrolls back to the same position.
                    houseList.get(position).getOperation().get(SetType1 == 2 ? 0 : 1).setTowLevel(true);
                    adapter.addAll(houseList);
                    erv_recommend_list.scrollToPosition(position);

                    // The local count of the kind used is lowered to match the server-side
                    // success; the header text holds the shop count, so it changes only for a shop
                    // recommend, without reloading the list.
                    if (SetType1 == 2) {
                        NetNum--;
                        return;
                    }
                    ShopNum--;
                    if (ShopNum == 0) {
                        ShopNum = 0;
                        tv_detail.setText(detail1 + ShopNum + detail2);
                    } else {
                        tv_detail.setText(detail1 + ShopNum + detail2);
                    }
                } else {
                    // On a refused request the server's message is shown and the row and counts
                    // stay unchanged.
                    JUtils.Toast(successDataInfo.getMsg());
                }
            }

            @Override
            public void onFailure(String result) {

            }
        }, SetType1, houseCode + "", HouseType, OperationType);
    }

    //获取小区数据
    public void HttpGetBuilding(String key) {
        HttpBase.HttpGetBuildingList(new MyCallBack() {
            @Override
            public void onOkSuccess(String result) {
                // Each response builds a fresh adapter, replacing whatever list the popup showed
                // before.
                buildingInfo = GsonUtils.toBean(result, GetBuildingInfo.class);
                buildingAdapter = new GetBuildingAdapter(getContext(), R.layout.item_to_left, buildingInfo.getData());
                poplayout_listview.setAdapter(buildingAdapter);
                // The cursor is put at the end of the current search text.
                et_search.setSelection(et_search.getText().length());
                // The popup opens only when at least one building matched, and an empty result
                // closes it.
                if (buildingInfo.getData().size() > 0) {
                    utils.showPopwindow3();
                } else {
                    utils.closePopupWindow();
                }
            }

            @Override
            public void onFailure(String result) {

            }
        }, key, 0);
    }

    //刷新加载接口
//房源多字段搜索接口
    public void HttpSearchHouseList(String buildingName, int houseCategory, int houseType, int huXingId, int operationType, int sortId) {
        // The page sent is the PageIndex field as it is when the request starts, not a parameter.
        HttpBase.HttpSearchHouseList(new MyCallBack() {
            @Override
            public void onOkSuccess(String result) {
                // Paging trace: with PageIndex 1 the response clears the list, stores 2 and
                // appends page 1; the next load-more asks for page 2 and its response stores 3.
                // Because PageIndex moves only on success, a failed request leaves the same page
                // to be asked for again.
                if (PageIndex == 1) {
                    adapter.clear();
                    PageIndex = 2;
                } else {
                    PageIndex++;
                }
                searchHouseResultInfo = GsonUtils.toBean(result, SearchHouseResultInfo.class);
                adapter.addAll(searchHouseResultInfo.getData().getHouseList());
                // The remaining counts and header text are refreshed from every page, not only the
                // first.
                setData(searchHouseResultInfo);


            }

            @Override
            public void onFailure(String result) {

            }
        }, buildingName, houseCategory, houseType, huXingId, operationType, PageIndex, sortId);

    }


    /**
     * 加载更多
     */
    @Override
    public void onLoadMore() {
        // Loads the next page with the filters currently stored in the fields.
        RefreshAndLoadMore();
    }

    //刷新
    @Override
    public void onRefresh() {
        //刷新时这个参数传空或重新赋值
        et_search.setText("");
        // Clearing the text above runs afterTextChanged, which closes the popup; PageIndex 1 then
        // makes the reload replace the list.
        PageIndex = 1;
        // The building filter becomes an empty string here, while the UPDATE_RECOMMEND_LIST
        // broadcast sets it to null.
        BuildingName = "";
        RefreshAndLoadMore();
    }

    private void RefreshAndLoadMore() {
        //加载更多 搜索结果接口
        HttpSearchHouseList(BuildingName, HouseCategory, HouseType, HuXingID, OperationType, SortID);
    }

    //    全网推荐接口
    @Override
    public void OnRecommendAllClick(SearchHouseResultInfo.DataBean.HouseListBean data, int pos) {
        //判断剩余推荐次数
        if (NetNum>0) {
            // Network-wide needs at least one remaining use; type 2 picks the network-wide branch
            // after confirmation.
            ChilderOperationType = 2;
            getDialog(data, ChilderOperationType, "是否将该房源设为全网推荐？",pos);
        } else {
            JUtils.Toast("本月推荐次数已经用完");
        }
    }


    //店铺推荐接口
    @Override
    public void OnRecommendShopClick(SearchHouseResultInfo.DataBean.HouseListBean data, int pos) {

        //判断剩余推荐次数
        if (ShopNum>=0) {
            // Type 3 takes the shop branch in HttpSetSelectionRecommend once the user confirms.
            ChilderOperationType = 3;
            getDialog(data, ChilderOperationType, "是否将该房源设为店铺推荐？", pos);

        } else {
            JUtils.Toast("本月推荐次数已经用完");
        }
    }

    @Override
    public void OnCircleClick(int position) {

    }

    //确定取消的弹出框
    public void getDialog(final SearchHouseResultInfo.DataBean.HouseListBean data, final int type, String message, final int pos) {

        CustomDialog.Builder builder1 = new CustomDialog.Builder(getContext());
        // The "是" button is the negative button and "否" the positive one; only "是" sends the
        // recommend request.
        builder1.setMessage(message).setNegativeButton("是", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // The fragment's HouseType filter is sent together with the house's own code and
                // operation type.
                HttpSetSelectionRecommend(type, data.getHouseCode(), HouseType, data.getOperationType(), pos);
            }
        }).setPositiveButton("否", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dialog1 = builder1.create();
        dialog1.show();
        // The window size is changed after show(), stretching the dialog to the full screen.
        WindowManager.LayoutParams params = dialog1.getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialog1.getWindow().setAttributes(params);
    }


    //提示框
    public void getToast(String message) {
        // A custom toast layout is inflated: the first text line is hidden and the message goes
        // into the second.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.toast_layout, null);
        TextView tv_context1 = (TextView) view.findViewById(R.id.tv_context1);
        TextView tv_context2 = (TextView) view.findViewById(R.id.tv_context2);
        tv_context2.setText(message);
        tv_context1.setVisibility(View.GONE);
        ImageView image = (ImageView) view.findViewById(R.id.image_toast);
        MyUntils.toastShow(getActivity(), view, "", 500);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for request code 50 with RESULT_OK are handled, and the options come from
        // the "datalist" extra.
        if (resultCode == Activity.RESULT_OK && requestCode == 50) {

            //获取数据
            List<MySelectedRecommendParam.DataBean> dataList = (List<MySelectedRecommendParam.DataBean>) data.getSerializableExtra("datalist");

            if (dataList != null && dataList.size() > 0) {
                selectedBean = new setSelectedBean();

                //房源类型
                if (dataList.get(0).getTowLevel().size() > 0) {
                    // Entry 0 holds the house categories, and listInt entry 0 picks which one; for
                    // example, with listInt [2, 0] the category is the paramID of option 2.
                    selectedBean.setHouseCategory(dataList.get(0).getTowLevel().get(listInt.get(0)).getParamID());
                } else {
                    selectedBean.setHouseCategory(-1);

                }
                //排序条件
                if (dataList.get(1).getTowLevel().size() > 0) {
                    // Entry 1 holds the sort options, picked by listInt entry 1 the same way.
                    selectedBean.setSortID(dataList.get(1).getTowLevel().get(listInt.get(1)).getParamID());
                } else {
                    selectedBean.setSortID(-1);

                }
                //按选择的条件重新加载列表
                HouseCategory = selectedBean.getHouseCategory();
                SortID = selectedBean.getSortID();
                PageIndex = 1;
                RefreshAndLoadMore();
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The search popup is closed whenever the fragment is hidden or shown again.
        utils.closePopupWindow();
    }
}
