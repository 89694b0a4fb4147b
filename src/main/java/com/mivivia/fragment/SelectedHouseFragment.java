/*
 * Shows a paged, pull-to-refresh list of houses that the user can select one by one or all at
 * once, then submit as featured recommendations after a yes/no dialog. The filter state is held in
 * fields: building name, category, type, layout, operation type, sort ID and the next page index.
 * Every list request reads those fields, and refresh, load-more, a picked building suggestion, a
 * filter result from another activity and a broadcast each change them before calling
 * HttpSearchHouseList. Typing in the search box asks the server for matching buildings and shows
 * them in a popup list, and picking one sets the building filter. The product count in the last
 * list response decides whether the buy link shows and how many houses may be submitted.
 */
package com.mivivia.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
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
import com.mivivia.activityproducts.ProductsActivity;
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
import com.mivivia.view.ImageButtonDialog;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.jude.utils.JUtils;

import java.util.List;

/**
 * Serves as the adapter's item callback, the load-more listener and the swipe-refresh listener, so
 * the list pages itself through the same request method.
 */
public class SelectedHouseFragment extends Fragment implements View.OnClickListener, RecyclerArrayAdapter.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener, SelectedRecommendHouseAdapter.OnItemViewClickListener {
    private View view;
    /**
     * Building filter: null at first and after the UPDATE_SELECT_LIST broadcast, an empty string
     * after onRefresh, and the picked name after a suggestion click.
     */
    private String BuildingName = null;
    /**
     * These starting values are restored by the UPDATE_SELECT_LIST broadcast. onActivityResult
     * sets category and sort ID back to -1 when their option group is empty.
     */
    private int HouseCategory = -1;
    private int HouseType = 1;
    private int HuXingID = -1;
    private int OperationType = 1;
    /**
     * Page the next list request will ask for, not the page last shown. Each successful response
     * moves it on, and a value of 1 means the adapter is cleared before the new rows are added.
     */
    private int PageIndex = 1;
    private int SortID = -1;
    /**
     * Never reassigned here; it is sent as the first argument of HttpSetSelectionRecommend, whose
     * doc gives 1 as setting featured.
     */
    private int ChilderOperationType = 1;
    private ListView poplayout_listview;
    private GetBuildingAdapter buildingAdapter;
    private EasyRecyclerView erv_select_list;
    private LinearLayout ll_all_choose, layout_search, ll_edit_location;
    private SelectedRecommendHouseAdapter adapter;
    private ImageView iv_all_select;
    private boolean isAllSelect;//是否全部选中
    private SearchHouseResultInfo searchHouseResultInfo;
    private LinearLayoutManager mLinearLayoutManager;
    private GetBuildingInfo buildingInfo;
    private PopwindowUtils utils;
    private TextView tv_select_recommend, tv_detail, tv_detail_buy;
    private EditText et_search;
    private ImageView iv_close_search;
    /**
     * Product count from the latest list response. Above 5 it hides the buy link, at 0 or below a
     * single-house recommend opens the purchase dialog, and it caps how many houses may be
     * submitted at once.
     */
    private int ProductNum;
    private Toast toast;
    /**
     * Number of selected rows found by the last getBuildingsCode call. onClick reads it right
     * after that call to compare with ProductNum.
     */
    private int count;
    private ImageButtonDialog dialog2;
    /**
     * Static, and set from RecommendHouseActivity.selectionListInt on each onCreateView.
     * onActivityResult reads its first three entries as indexes into the returned option lists.
     */
    public static List<Integer> listInt = null;
    private CustomDialog dialog1;

    /**
     * Set just before a picked suggestion is written into the search box, and cleared by the
     * afterTextChanged call that this write causes.
     */
    private boolean textSetFromPick;
    /**
     * Created in onActivityCreated and set back to null after unregistering.
     */
    private BroadcastReceiver receiver;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated with no parent; the returned view is attached to the container by the fragment
        // manager.
        view = inflater.inflate(R.layout.fragment_selected_house, null);
        // The shared index list is taken before any filter result can arrive in onActivityResult.
        listInt = RecommendHouseActivity.selectionListInt;
        initView();
        initReCyclerView();
        // The views and adapter must exist before this first request, because its callback clears
        // and fills the adapter and writes to tv_detail.
        HttpSearchHouseList(BuildingName, HouseCategory, HouseType, HuXingID, OperationType, SortID);
        return view;
    }

    /**
     * Binds the buy link and the search bar, and wires the suggestion popup so that typing,
     * picking and clearing stay in step.
     */
    private void initView() {
        tv_detail = (TextView) view.findViewById(R.id.tv_detail);
        tv_detail_buy = (TextView) view.findViewById(R.id.tv_detail_buy);
        tv_detail_buy.setText("去购买");
        tv_detail_buy.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tv_detail_buy.getPaint().setAntiAlias(true);
        tv_detail_buy.setOnClickListener(this);
        iv_all_select = (ImageView) view.findViewById(R.id.iv_all_select);
        layout_search = (LinearLayout) view.findViewById(R.id.ll_search);
        ll_edit_location = (LinearLayout) view.findViewById(R.id.ll_edit_location);
        et_search = (EditText) view.findViewById(R.id.edit_search);
        iv_close_search = (ImageView) view.findViewById(R.id.iv_close_search);
        iv_close_search.setOnClickListener(this);
        // The suggestion popup is anchored to the search bar and holds the ListView that
        // HttpGetBuilding fills.
        View contentView2 = LayoutInflater.from(getContext()).inflate(R.layout.pop_search_listview, null);
        utils = new PopwindowUtils(layout_search, getContext(), contentView2, false, true);
        poplayout_listview = (ListView) contentView2.findViewById(R.id.poplayout_listview);
        poplayout_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                textSetFromPick = true;
                // Reads from the buildingInfo that the list adapter was built from, so position i
                // points at the row that was tapped.
                BuildingName = buildingInfo.getData().get(i).getBuildingName();
                et_search.setText(BuildingName);
                et_search.setSelection(et_search.getText().length());//将光标设置到最后
                utils.closePopupWindow();
                PageIndex = 1;//回到第一页
                // Requests page 1 with the new building name and the current other filters.
                RefreshAndLoadMore();
            }
        });
        et_search.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // textSetFromPick is true only while the text is being set from a picked suggestion, so
                // that change skips the building lookup and the popup does not reopen over the
                // chosen name.
                if (et_search.getText().toString().length() >= 1 && !textSetFromPick) {
                    textSetFromPick = false;
                    String str = et_search.getText().toString();
                    ll_edit_location.setGravity(Gravity.LEFT);
                    iv_close_search.setVisibility(View.VISIBLE);
                    // Each non-empty typed change sends a lookup. HttpGetBuilding ignores replies
                    // whose keyword no longer matches the box.
                    HttpGetBuilding(str);

                } else {
                    // Reached when the box is empty or the change came from a pick. Clearing the
                    // flag here lets the next typed change search again.
                    textSetFromPick = false;
                    utils.closePopupWindow();
                    ll_edit_location.setGravity(Gravity.CENTER);
                    iv_close_search.setVisibility(View.GONE);
                }
            }
        });


    }

    /**
     * Called after each list page arrives, so the detail text and buy link follow the latest
     * response. For example, ProductNum 6 hides the link, while 5 or 0 shows it.
     */
    private void setData(SearchHouseResultInfo searchHouseResultInfo) {
        tv_detail.setText(searchHouseResultInfo.getData().getProductDetail());
        ProductNum = searchHouseResultInfo.getData().getProductNum();
        if (ProductNum > 5) {
            tv_detail_buy.setVisibility(View.GONE);
        } else {
            tv_detail_buy.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The select-all row and the recommend button are bound here, after initView and the first
        // request have run in onCreateView.
        ll_all_choose = (LinearLayout) view.findViewById(R.id.layout_all_select);
        ll_all_choose.setOnClickListener(this);
        tv_select_recommend = (TextView) view.findViewById(R.id.tv_select_recommend);
        tv_select_recommend.setOnClickListener(this);

        // Both actions arrive through the activity's receiver, so any sender using these action
        // strings can reset this list.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("CLOSE_SELECT_POP");
        intentFilter.addAction("UPDATE_SELECT_LIST");
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                // Closes the popup and hides the keyboard; onRefresh between them clears the
                // search text and building name and reloads page 1.
                if (action.equals("CLOSE_SELECT_POP")) {
                    utils.closePopupWindow();
                    onRefresh();
                    KeyBoardUtils.closeKeybord(et_search, getContext());
                } else if (action.equals("UPDATE_SELECT_LIST")) {
                    // Restores every filter to its starting value and page 1 before requesting
                    // again; the search box text is left as it is.
                    BuildingName = null;
                    HouseCategory = -1;
                    HouseType = 1;
                    HuXingID = -1;
                    OperationType = 1;
                    PageIndex = 1;
                    SortID = -1;
                    HttpSearchHouseList(BuildingName, HouseCategory, HouseType, HuXingID, OperationType, SortID);
                }
            }
        };
        // The receiver is registered with the activity and unregistered when the view is destroyed.
        getActivity().registerReceiver(receiver, intentFilter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check stops a second unregister, which throws IllegalArgumentException for a
        // receiver that is no longer registered.
        if (receiver != null) {
            getActivity().unregisterReceiver(receiver);
            receiver = null;
        }
    }

    /**
     * Sets up the vertical list with dividers, a progress view, load-more, pull-to-refresh and row
     * callbacks, all routed back to this fragment.
     */
    public void initReCyclerView() {
        erv_select_list = (EasyRecyclerView) view.findViewById(R.id.erv_select_list);
        mLinearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        erv_select_list.setLayoutManager(mLinearLayoutManager);
        DividerDecoration itemDecoration = new DividerDecoration(getResources().getColor(R.color.grayBg), 0, 0, 0);
        itemDecoration.setDrawLastItem(false);//防止显示最后一行分割线
        erv_select_list.addItemDecoration(itemDecoration);
        adapter = new SelectedRecommendHouseAdapter(getContext(), 1);
        // setAdapterWithProgress shows the library's progress view until the first data arrives.
        erv_select_list.setAdapterWithProgress(adapter);

        // Passing this makes onLoadMore run when the list end is reached; the same layout is used
        // for both the more and the no-more footers.
        adapter.setMore(R.layout.view_nomore, this);
        adapter.setNoMore(R.layout.view_nomore);

        // Pull-to-refresh calls onRefresh, which clears the search and restarts at page 1.
        erv_select_list.setRefreshListener(this);
        erv_select_list.setRefreshingColorResources(R.color.index_tittle, R.color.textRed, R.color.black);

        adapter.setItemViewClick(this);


    }

    /**
     * 获得全部房源列表
     *
     * @param BuildingName  要查询的楼盘名称
     * @param HuXingCode    户型编码
     * @param HouseCategory 房源种类
     * @param HouseType     房源类型
     * @param OperationType 租售类型
     * @param SortID        排序编码
     */
    public void HttpSearchHouseList(String BuildingName, final int HouseCategory, int HouseType, int HuXingCode, final int OperationType, int SortID) {
        // PageIndex is read from the field rather than passed in, so the page requested is
        // whatever earlier responses left there.
        HttpBase.HttpSearchHouseList(new MyCallBack() {
            @Override
            public void onOkSuccess(String json) {
                // Example: a refresh sets PageIndex to 1, so the page-1 response clears the list
                // and stores 2. Load-more then asks for page 2, and that response stores 3.
                if (PageIndex == 1) {
                    adapter.clear();
                    PageIndex = 2;
                } else {
                    PageIndex++;
                }
                searchHouseResultInfo = GsonUtils.toBean(json, SearchHouseResultInfo.class);
                adapter.addAll(searchHouseResultInfo.getData().getHouseList());
                setData(searchHouseResultInfo);
                // Runs after the rows are added, so the select-all icon takes the new rows into
                // account.
                setSelectNum();
            }

            @Override
            public void onFailure(String json) {

            }
        }, BuildingName, HouseCategory, HouseType, HuXingCode, OperationType, PageIndex, SortID);
    }

    /**
     * Loads the page in PageIndex with the current filters.
     */
    @Override
    public void onLoadMore() {
        RefreshAndLoadMore();
    }

    @Override
    public void onRefresh() {
        // Clearing the text runs afterTextChanged's empty branch, which closes the popup and hides
        // the close icon.
        et_search.setText("");
        PageIndex = 1;
        BuildingName = "";
        RefreshAndLoadMore();
    }

    private void RefreshAndLoadMore() {
        HttpSearchHouseList(BuildingName, HouseCategory, HouseType, HuXingID, OperationType, SortID);
    }


    /**
     * @param ChildBusinessOperateType 1 设置精选
     * @param HouseCodes               操作的多个房源
     * @param HouseType                房型
     * @param OperationType            出售或者出租
     */
    public void HttpSetSelectionRecommend(int ChildBusinessOperateType, String HouseCodes, int HouseType, int OperationType) {
        HttpBase.HttpSetSelectionRecommend(new MyCallBack() {
            @Override
            public void onOkSuccess(String json) {
                SuccessDataInfo successDataInfo = GsonUtils.toBean(json, SuccessDataInfo.class);
                // On success the list reloads from page 1 so it shows the server's new state, and
                // the message appears in the custom toast. Otherwise only the server message is
                // shown as a plain toast.
                if (successDataInfo.isSuccess()) {
                    PageIndex = 1;
                    RefreshAndLoadMore();
                    getToast(successDataInfo.getMsg());
                } else {
                    JUtils.Toast(successDataInfo.getMsg());
                }
            }

            @Override
            public void onFailure(String json) {

            }
        }, ChildBusinessOperateType, HouseCodes + "", HouseType, OperationType);
    }

    public void HttpGetBuilding(final String keyword) {
        HttpBase.HttpGetBuildingList(new MyCallBack() {
            @Override
            public void onOkSuccess(String json) {
                // A reply for an older keyword is dropped, so a slow response cannot replace
                // suggestions for newer text.
                if (!keyword.equals(et_search.getText().toString())) {
                    return;
                }
                buildingInfo = GsonUtils.toBean(json, GetBuildingInfo.class);
                // A fresh adapter is built for each reply. buildingInfo is kept so that the item
                // click reads the same list.
                buildingAdapter = new GetBuildingAdapter(getContext(), R.layout.item_to_left, buildingInfo.getData());
                poplayout_listview.setAdapter(buildingAdapter);
                // The cursor goes to the end of the keyword that was sent, which still matches the
                // text in the box.
                et_search.setSelection(keyword.length());
                // The popup opens only when at least one building matches; zero matches close it.
                if (buildingInfo.getData().size() > 0) {
                    utils.showPopwindow3();
                } else {
                    utils.closePopupWindow();
                }
            }

            @Override
            public void onFailure(String json) {

            }
        }, keyword, 0);
    }

    @Override
    public void OnCircleClick(int position) {
        SearchHouseResultInfo.DataBean.HouseListBean houseListBean = getListBean(position);
        if (adapter.getItem(position).isSelect()) {
            houseListBean.setSelect(false);
        } else {
            houseListBean.setSelect(true);
        }
        // Removing and inserting at the same index keeps the row in place with the new object.
        adapter.remove(position);
        adapter.insert(houseListBean, position);
        adapter.notifyDataSetChanged();
        setSelectNum();
    }

    @Override
    public void OnRecommendAllClick(SearchHouseResultInfo.DataBean.HouseListBean bean, int pos) {

    }

    @Override
    public void OnRecommendShopClick(SearchHouseResultInfo.DataBean.HouseListBean bean, int pos) {
        // With no products left, the purchase prompt is shown instead of the confirm dialog.
        if (ProductNum <= 0) {
            getImageButtonDialog();
        } else {
            getDialog(bean.getHouseCode() + "", "是否将该房源设置为精选推荐？");
        }
    }

    /**
     * The local count hides the field of the same name and does not change it.
     */
    public void setSelectNum() {
        int count = 0;
        for (int i = 0; i < adapter.getAllData().size(); i++) {
            if (adapter.getItem(i).isSelect()) {
                count++;
            }
        }
        // The icon shows all-selected only when every row is selected and at least one row exists.
        // For example, 3 of 3 gives true, while an empty list gives 0 == 0 but stays false.
        if (count == adapter.getAllData().size()) {
            if (adapter.getAllData().size() == 0) {
                iv_all_select.setImageResource(R.mipmap.add_select);
                isAllSelect = false;
            } else {
                iv_all_select.setImageResource(R.mipmap.add_selected);
                isAllSelect = true;
            }
        } else {
            iv_all_select.setImageResource(R.mipmap.add_select);
            isAllSelect = false;
        }

    }

    /**
     * Purchase prompt sized to fill the screen. Its positive button opens ProductsActivity with
     * pos 3, the same extra the buy link sends.
     */
    public void getImageButtonDialog() {
        ImageButtonDialog.Builder builder = new ImageButtonDialog.Builder(getContext());

        builder.setTitle("精选产品");//标题
        builder.setImage(R.mipmap.selected_production)
                .setNegativeButton(R.mipmap.dialog_cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton("去购买", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Intent intent = new Intent(getContext(), ProductsActivity.class);
                        intent.putExtra("pos", 3);
                        startActivity(intent);

                    }
                });
        dialog2 = builder.create();
        dialog2.show();
        // Width and height are set after show(), when the dialog window exists, so the dialog
        // fills the screen.
        WindowManager.LayoutParams p = dialog2.getWindow().getAttributes();
        p.width = LinearLayout.LayoutParams.MATCH_PARENT;
        p.height = LinearLayout.LayoutParams.MATCH_PARENT;
        dialog2.getWindow().setAttributes(p);

    }

    /**
     * The button labelled "是" sends the request and "否" only dismisses; a full-screen confirm uses
     * the same sizing as the purchase prompt.
     */
    public void getDialog(final String houseCode, String message) {
        CustomDialog.Builder builder = new CustomDialog.Builder(getContext());
        builder.setMessage(message);

        builder.setNegativeButton("是", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Sends with the fragment's current HouseType and OperationType, which the filter
                // result or the broadcast may have changed.
                HttpSetSelectionRecommend(ChilderOperationType, houseCode, HouseType, OperationType);

            }
        });

        builder.setPositiveButton("否",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                    }
                });
        dialog1 = builder.create();
        dialog1.show();
        WindowManager.LayoutParams p = dialog1.getWindow().getAttributes();
        p.width = LinearLayout.LayoutParams.MATCH_PARENT;
        p.height = LinearLayout.LayoutParams.MATCH_PARENT;
        dialog1.getWindow().setAttributes(p);
    }

    /**
     * Shows the server message through MyUntils in a custom layout with the first text line
     * hidden, for the short duration.
     */
    public void getToast(String data) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.toast_layout, null);
        TextView tv_context1 = (TextView) view.findViewById(R.id.tv_context1);
        TextView tv_context2 = (TextView) view.findViewById(R.id.tv_context2);
        tv_context2.setText(data);
        tv_context1.setVisibility(View.GONE);
        ImageView image_toast = (ImageView) view.findViewById(R.id.image_toast);
        MyUntils.toastShow(getActivity(), view, "", MyUntils.ToastDurationMin);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close_search:
                // Clearing the text also hides the close icon through afterTextChanged's empty
                // branch.
                et_search.setText("");
                utils.closePopupWindow();
                ll_edit_location.setGravity(Gravity.CENTER);
                break;
            case R.id.layout_all_select:
                // Every row is replaced by a copy whose flag is the opposite of isAllSelect, so
                // all rows end up in the same state whatever their flags were.
                for (int i = 0; i < adapter.getAllData().size(); i++) {
                    SearchHouseResultInfo.DataBean.HouseListBean listBean = getListBean(i);
                    if (isAllSelect) {
                        listBean.setSelect(false);
                    } else {
                        listBean.setSelect(true);
                    }
                    adapter.remove(i);
                    adapter.insert(listBean, i);
                }

                adapter.notifyDataSetChanged();

                // The flag and icon flip directly here instead of through setSelectNum.
                if (isAllSelect) {
                    isAllSelect = false;
                    iv_all_select.setImageResource(R.mipmap.add_select);
                } else {
                    isAllSelect = true;
                    iv_all_select.setImageResource(R.mipmap.add_selected);
                    JUtils.Log("size========================" + adapter.getAllData().size());
                }

                break;
            case R.id.tv_select_recommend:
                // getBuildingsCode also recomputes count, so the check below uses the current
                // selection.
                if (TextUtils.isEmpty(getBuildingsCode())) {
                    JUtils.Toast("请至少选择一套房源");
                } else {
                    // Example: 4 houses selected with ProductNum 3 is refused, while 3 with 3 goes
                    // on to the dialog.
                    if (count > ProductNum) {
                        JUtils.Toast("您的购买套数不足，请购买后再来添加");
                    } else {
                        getDialog(getBuildingsCode(), "是否将该房源设置为精选推荐？");
                    }
                }
                break;
            case R.id.tv_detail_buy:
                Intent i = new Intent(getActivity(), ProductsActivity.class);
                i.putExtra("pos", 3);
                startActivity(i);
                break;
        }
    }

    /*复制列表中第 i 项房源*/
    public SearchHouseResultInfo.DataBean.HouseListBean getListBean(int i) {
        SearchHouseResultInfo.DataBean.HouseListBean listBean = new SearchHouseResultInfo.DataBean.HouseListBean();
        listBean.setBuildingName(adapter.getItem(i).getBuildingName());
        listBean.setEditDate(adapter.getItem(i).getEditDate());
        listBean.setHouseCategory(adapter.getItem(i).getHouseCategory());
        listBean.setHouseCategoryName(adapter.getItem(i).getHouseCategoryName());
        listBean.setHouseCode(adapter.getItem(i).getHouseCode());
        listBean.setHouseImgageURL(adapter.getItem(i).getHouseImgageURL());
        listBean.setHouseTypeDetail(adapter.getItem(i).getHouseTypeDetail());
        listBean.setMJ(adapter.getItem(i).getMJ());
        listBean.setMJUnit(adapter.getItem(i).getMJUnit());
        listBean.setOperation(adapter.getItem(i).getOperation());
        listBean.setOperationType(adapter.getItem(i).getOperationType());
        listBean.setPrice(adapter.getItem(i).getPrice());
        listBean.setPriceUnit(adapter.getItem(i).getPriceUnit());
        return listBean;

    }

    /**
     * Holds the options picked in the last filter result before they are copied into the filter
     * fields.
     */
    private setSelectedBean selectedBean;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The list is read by position: entry 0 gives
        // HouseType, entry 1 gives HouseCategory and entry 2 gives SortID, each taken at the index
        // stored at the same position in listInt.
        if (requestCode == 60 && resultCode == Activity.RESULT_OK) {
            // Once the list is not empty, entries 0, 1 and 2 are read, so the result is expected
            // to carry at least three groups.
            List<MySelectedRecommendParam.DataBean> list = (List<MySelectedRecommendParam.DataBean>) data.getSerializableExtra("datalist");
            if (list != null && list.size() > 0) {
                selectedBean = new setSelectedBean();
                if (list.get(0).getTowLevel().size() > 0) {
                    selectedBean.setHouseType(list.get(0).getTowLevel().get(listInt.get(0)).getParamID());
                    JUtils.Log("HouseType+++++++++++" + list.get(0).getTowLevel().get(listInt.get(0)).getParamID());
                } else {
                    // An empty type group sets HouseType to 0, while empty category and sort
                    // groups fall back to -1.
                    selectedBean.setHouseType(0);
                }
                if (list.get(1).getTowLevel().size() > 0) {
                    selectedBean.setHouseCategory(list.get(1).getTowLevel().get(listInt.get(1)).getParamID());
                    JUtils.Log("HouseCategory+++++++++++" + list.get(1).getTowLevel().get(listInt.get(1)).getParamID());
                } else {
                    selectedBean.setHouseCategory(-1);
                }

                if (list.get(2).getTowLevel().size() > 0) {
                    selectedBean.setSortID(list.get(2).getTowLevel().get(listInt.get(2)).getParamID());
                    JUtils.Log("SortID+++++++++++" + list.get(2).getTowLevel().get(listInt.get(2)).getParamID());
                } else {
                    selectedBean.setSortID(-1);
                }
                // These fields feed every later list request until the next filter result or the
                // reset broadcast.
                HouseType = selectedBean.getHouseType();
                HouseCategory = selectedBean.getHouseCategory();
                SortID = selectedBean.getSortID();
                JUtils.Log("SelectionHouse===========================");
                if (list.get(0).getTowLevel().size() > 0) {
                    JUtils.Log("HouseType::::::::::::::::::::::::::::::::::" + list.get(0).getTowLevel().get(listInt.get(0)).getParamName());
                }
                if (list.get(1).getTowLevel().size() > 0) {
                    JUtils.Log("HouseOperation::::::::::::::::::::::::::::::::::" + list.get(1).getTowLevel().get(listInt.get(1)).getParamName());
                }
                if (list.get(2).getTowLevel().size() > 0) {
                    JUtils.Log("Sort::::::::::::::::::::::::::::::::::" + list.get(2).getTowLevel().get(listInt.get(2)).getParamName());
                }
                // Restarts at page 1 so the filtered results replace the list instead of being
                // appended.
                PageIndex = 1;
                RefreshAndLoadMore();
            }
        }

    }


    /**
     * Joins the codes of the selected rows with commas and drops the trailing comma. For example,
     * codes 12 and 34 selected give "12,34" with count 2, and no selection gives "" with count 0.
     */
    public String getBuildingsCode() {
        count = 0;
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < adapter.getAllData().size(); i++) {
            if (adapter.getItem(i).isSelect()) {
                stringBuffer.append(adapter.getItem(i).getHouseCode() + ",");
                count++;

            }
        }
        if (stringBuffer.length() == 0) {
            return "";
        } else {
            stringBuffer.deleteCharAt(stringBuffer.lastIndexOf(","));
            return stringBuffer.toString();

        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        utils.closePopupWindow();
    }
}
