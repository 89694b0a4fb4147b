/*
 * Lists buy or rent customers page by page, shows the remaining grab quota in a bottom bar, and
 * keeps a drop-down of saved search schemes. onCreateView derives OperationType from the choices
 * saved for the scheme screen, then requests the first list page and the scheme list separately.
 * The filter fields are shared state sent with every list request. A refresh, a chosen scheme and
 * a result from the scheme screen all set PageIndex back to 1 before reloading. A grab passes
 * through a confirm dialog, and after a successful call the row is updated in place. Deleting or
 * selecting a scheme arrives through the DropDownListView callbacks.
 */
package com.mivivia.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.mivivia.R;
import com.mivivia.activitypossess.HouseSchemeActivity;
import com.mivivia.activitypossess.PossessListActivity;
import com.mivivia.adapter.PossessClientListAdapter;
import com.mivivia.entity.PossessClientInfo;
import com.mivivia.entity.SchemeInfo;
import com.mivivia.entity.SchemeListInfo;
import com.mivivia.entity.SuccessDataInfo;
import com.mivivia.http.HttpBase;
import com.mivivia.utils.GsonUtils;
import com.mivivia.utils.MyCallBack;
import com.mivivia.utils.MyUntils;
import com.mivivia.view.CustomDialog;
import com.mivivia.view.DropDownListView;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.jude.utils.JUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Customer pool of 抢房客: customers looking to buy (OperationType 2) or rent (3), with saved
 * search schemes and the grab action. The house pool counterpart is GainHouseFragment.
 */
public class GainClientFragment extends Fragment implements DropDownListView.OnClickDeleteListener, DropDownListView.OnClickSelectedListener, SwipeRefreshLayout.OnRefreshListener {
    private View view;
    private DropDownListView dlv_search;
    private EasyRecyclerView erv_client_list;
    private PossessClientListAdapter adapter;
    private CustomDialog dialog;
    private TextView tv_detail;
    private TextView tv_canuse_num;
    private TextView tv_unit;
    private TextView tv_set_scheme;
    /**
     * The remaining grab quota as shown. Each successful grab lowers it locally, and every list
     * page overwrites it with the server's CanUseNum.
     */
    private int count;
    /**
     * Both are set by the drop-down callbacks and compared only when a delete succeeds. selectPos
     * stays 0 until a scheme is picked, so deleting the first scheme before any pick counts as
     * deleting the selected one.
     */
    private int delPos, selectPos; //删除的方案索引,选中方案的索引
    /**
     * The last scheme list loaded; OnSelected looks up names in it by drop-down position. initDrop
     * adds the names in the same order, which keeps the two positions aligned.
     */
    private SchemeListInfo schemeInfo;
    /**
     * Taken from the scheme screen's result. While it is true, initDrop does not reselect the
     * checked scheme by name.
     */
    private boolean isReset;
    /**
     * Option index chosen for each row of the customer scheme screen; row 0 is the customer type.
     */
    private List<Integer> listInt;
    private int OperationType; //2 求购 3 求租
    //条件默认符合,目前全部
    private int AreaID = 0; //区域ID ，没有就传0
    private int PageIndex = 1; //第几页
    private int PriceID = 0;  //总价价格ID
    private int ShangQuanID = 0;  //商圈ID，没有就传0
    private int SortID = 1;  //排序
    private int UseTemplate = 0; //是否使用搜索方案：0：不使用，使用则传1

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_gain_client, null);
        // This is the same list object as the static field, not a copy, so its row indexes must
        // line up with the scheme rows that getParamID reads.
        listInt = PossessListActivity.clientListInt;
        // The saved customer type is option 0 (求购) or 1 (求租) of the scheme screen's first row.
        OperationType = listInt.get(0) + 2;
        // OperationType has to be set before this point: the adapter is built with it, and both
        // requests send it.
        initReCyclerView();
        HttpGetCustomerList();
        HttpGetProject();
        return view;
    }

    /**
     * 初始化底部已抢信息
     */
    private void initView(PossessClientInfo.DataBean dataBean) {
        // Runs after every list page, so the bar always shows the latest server values.
        tv_detail = (TextView) view.findViewById(R.id.tv_detail);
        tv_canuse_num = (TextView) view.findViewById(R.id.tv_canuse_num);
        tv_unit = (TextView) view.findViewById(R.id.tv_unit);
        tv_detail.setText(dataBean.getDetail().getDetail());
        count = dataBean.getDetail().getCanUseNum();
        tv_canuse_num.setText(count + "");
        tv_unit.setText(dataBean.getDetail().getUnit());
    }

    /**
     * 初始化方案下拉框; the scheme marked IsChecked is shown as the current one
     */
    private void initDrop(List<SchemeListInfo.DataBean> dataBeen) {
        // Called after every load of the scheme list, so the listeners and items are set again
        // each time.
        dlv_search = (DropDownListView) view.findViewById(R.id.dlv_search_scheme);
        dlv_search.DeleteClick(this);
        dlv_search.SelectedClick(this);
        ArrayList<String> names = new ArrayList<String>();
        for (int i = 0; i < dataBeen.size(); i++) {
            // IsChecked 1 marks the scheme the server treats as the current one, and its name
            // becomes the drop-down's label.
            if (dataBeen.get(i).getIsChecked() == 1) {
                dlv_search.setText(dataBeen.get(i).getTemplateName());
                if (!isReset) {
                    dlv_search.reSet(dataBeen.get(i).getTemplateName());
                }
            }
            names.add(dataBeen.get(i).getTemplateName());
        }
        dlv_search.setItemsData(names);
    }

    public void initReCyclerView() {
        erv_client_list = (EasyRecyclerView) view.findViewById(R.id.erv_gain_list2);
        erv_client_list.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        DividerDecoration itemDecoration = new DividerDecoration(getResources().getColor(R.color.grayBg), 0, 0, 0);
        itemDecoration.setDrawLastItem(false);
        erv_client_list.addItemDecoration(itemDecoration);
        adapter = new PossessClientListAdapter(getContext(), OperationType);
        erv_client_list.setAdapterWithProgress(adapter);
        // Load-more asks for the page that PageIndex now points to; the previous successful load
        // already moved it forward.
        adapter.setMore(R.layout.view_more, new RecyclerArrayAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                HttpGetCustomerList();
            }
        });
        adapter.setNoMore(R.layout.view_nomore);
        erv_client_list.setRefreshListener(this);
        erv_client_list.setRefreshingColorResources(R.color.index_tittle, R.color.textRed, R.color.black);
        adapter.setItemViewClick(new PossessClientListAdapter.OnItemViewClickListener() {
            @Override
            public void OnGainClientClick(PossessClientInfo.DataBean.HouseResourceListBean data, int pos) {
                // State 2 means already grabbed; a full YetGrabNum/TotalNum also blocks the grab.
                if (data.getGrabState() == 2) {
                    MyUntils.showSystemToast(getActivity(), "该客源已被抢占", MyUntils.ToastDurationMin);
                } else if (data.getYetGrabNum() == data.getTotalNum()) {
                    MyUntils.showSystemToast(getActivity(), "抢购人数已达上限", MyUntils.ToastDurationMin);
                } else {
                    getDialog(data, "是否抢占该客源？", pos);
                }
            }
        });
    }

    /**
     * 客源列表; PageIndex 1 replaces the list, later pages are appended
     */
    public void HttpGetCustomerList() {
        // The page is captured so that a late response is dropped if PageIndex has moved since.
        // For example, a page 3 response that arrives after a pull-to-refresh set PageIndex to 1
        // is not appended to the fresh list.
        final int requestPage = PageIndex;
        HttpBase.HttpGetCustomerList(new MyCallBack() {
            @Override
            public void onOkSuccess(String ret) {
                if (requestPage != PageIndex) {
                    return;
                }
                // Example: a refresh requests page 1, its success clears the rows and sets
                // PageIndex to 2, load-more then requests 2, and its success sets 3.
                if (PageIndex == 1) {
                    adapter.clear();
                    PageIndex = 2;
                } else {
                    PageIndex++;
                }
                PossessClientInfo info = GsonUtils.toBean(ret, PossessClientInfo.class);
                initView(info.getData());
                // Rows are appended. On page 1 the adapter was just cleared, so the result
                // replaces the list.
                adapter.addAll(info.getData().getHouseResourceList());
            }

            // A failure leaves PageIndex unchanged, so the next refresh or load-more asks for the
            // same page again.
            @Override
            public void onFailure(String ret) {

            }
        }, AreaID, OperationType, PageIndex, PriceID, ShangQuanID, SortID, UseTemplate);
    }

    public void HttpChooseProject(String name) {
        HttpBase.HttpChooseProject(new MyCallBack() {
            @Override
            public void onOkSuccess(String ret) {
                // The chosen scheme's conditions apply on the server, so the ad-hoc ones are
                // dropped and the list restarts at page 1.
                PageIndex = 1;
                UseTemplate = 0;
                HttpGetCustomerList();
            }

            @Override
            public void onFailure(String ret) {

            }
        }, OperationType, name);
    }

    public void HttpDelProject(String name) {
        HttpBase.HttpDelProject(new MyCallBack() {
            @Override
            public void onOkSuccess(String ret) {
                // The row leaves the drop-down at once, before the scheme list is fetched again.
                dlv_search.deleteData(delPos);
                if (delPos == selectPos) {//如果删除选中默认方案就重置
                    dlv_search.reSet();
                    onRefresh();
                }
                HttpGetProject();//删除成功后重新获取方案列表
            }

            @Override
            public void onFailure(String ret) {

            }
        }, OperationType, name);
    }

    public void HttpGetProject() {
        HttpBase.HttpGetProject(new MyCallBack() {
            @Override
            public void onOkSuccess(String ret) {
                // Each load replaces schemeInfo, keeping OnSelected's lookups in step with the
                // drop-down's items.
                schemeInfo = GsonUtils.toBean(ret, SchemeListInfo.class);
                initDrop(schemeInfo.getData());
            }

            @Override
            public void onFailure(String ret) {

            }
        }, OperationType);
    }

    public void HttpGainAction(int HouseCustomerID, final int position) {
        HttpBase.HttpGainAction(new MyCallBack() {
            @Override
            public void onOkSuccess(String ret) {
                SuccessDataInfo successInfo = GsonUtils.toBean(ret, SuccessDataInfo.class);
                // Only a success flag changes the list. A refusal shows the server's message when
                // it has one and otherwise stays silent.
                if (successInfo.isSuccess()) {
                    MyUntils.showSystemToast(getActivity(), "已抢客源中查看信息", MyUntils.ToastDurationMin);
                    // The grabbed row is redrawn as grabbed with one more grab, without a reload.
                    List<PossessClientInfo.DataBean.HouseResourceListBean> list = adapter.getAllData();
                    adapter.clear();
                    list.get(position).setGrabState(2);
                    list.get(position).setYetGrabNum(list.get(position).getYetGrabNum() + 1);
                    adapter.addAll(list);
                    // Keeps the grabbed row in view after the rows have been added back.
                    erv_client_list.scrollToPosition(position);
                    count--;
                    // The number shown is floored at 0. For example, count 1 becomes 0 and then
                    // -1, and both display as 0 until the next page resets it from the server.
                    tv_canuse_num.setText((count <= 0 ? 0 : count) + "");
                } else if (successInfo.getMsg() != null) {
                    JUtils.Toast(successInfo.getMsg());
                }
            }

            @Override
            public void onFailure(String ret) {

            }
        }, HouseCustomerID, OperationType);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        tv_set_scheme = (TextView) view.findViewById(R.id.tv_set_scheme);
        tv_set_scheme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The type goes out under "OperateType" and comes back under "operationType". The
                // request is started from the fragment, so the result arrives in this fragment's
                // onActivityResult.
                Intent intent = new Intent(getContext(), HouseSchemeActivity.class);
                intent.putExtra("OperateType", OperationType);
                startActivityForResult(intent, MyUntils.ClientSetSchemeCode);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for this request code is handled, and data is read as non-null in that
        // case.
        if (resultCode == Activity.RESULT_OK && requestCode == MyUntils.ClientSetSchemeCode) {
            // The list holds the scheme screen's rows; the index chosen in each row comes from
            // listInt.
            List<SchemeInfo.DataBean> dataBeen = (List<SchemeInfo.DataBean>) data.getSerializableExtra("datalist");
            String name = data.getStringExtra("schemeName");
            isReset = data.getBooleanExtra("isReset", false);
            // The user may have switched between buy and rent; without the extra, the current type
            // is kept.
            OperationType = data.getIntExtra("operationType", OperationType);
            if (dataBeen != null && dataBeen.size() > 0) {
                // Rows: 0 type, 1 area, then 商圈 when an area was picked, then price and sort.
                int area = getParamID(dataBeen, 1, 0);
                int shangQuan = 0;
                // Example: without a 商圈 row, row 2 is price and row 3 is sort; with it, row 3 is
                // price and row 4 is sort. Row 2 is read, so the list must have at least three
                // rows.
                int next = 2;
                if ("商圈".equals(dataBeen.get(2).getLabelName())) {
                    shangQuan = getParamID(dataBeen, 2, 0);
                    next = 3;
                }
                int price = getParamID(dataBeen, next, 0);
                int sort = getParamID(dataBeen, next + 1, 1);
                // An empty name searches once with these conditions; a name saves them as a scheme.
                if (name.length() < 1) {
                    // A one-off search sends these filters with UseTemplate 1 and restarts at page
                    // 1. The label shows that no saved scheme is in use.
                    AreaID = area;
                    ShangQuanID = shangQuan;
                    PriceID = price;
                    SortID = sort;
                    UseTemplate = 1;
                    PageIndex = 1;
                    dlv_search.setText("请选择搜索方案");
                    HttpGetCustomerList();
                } else {
                    // Saving a scheme leaves the one-off filter fields untouched, and the list is
                    // not reloaded; only the scheme list is.
                    setProject(area, price, shangQuan, sort, name);
                }
            }
            // The reset is applied after the conditions are handled, so it clears whatever the
            // drop-down showed.
            if (isReset) {
                dlv_search.reSet();
            }
        }
    }

    /**
     * ParamID of the option chosen in a scheme row, or the default when the row has no options.
     */
    private int getParamID(List<SchemeInfo.DataBean> dataBeen, int row, int def) {
        if (dataBeen.get(row).getParamQuery().size() == 0) {
            return def;
        }
        return dataBeen.get(row).getParamQuery().get(listInt.get(row)).getParamID();
    }

    //设置方案
    public void setProject(int AreaID, int PriceID, int ShangQuanID, int SortID, String TemplateName) {
        // These parameters hide the fields of the same names, so the values sent are exactly the
        // ones passed in.
        HttpBase.HttpSetProject(new MyCallBack() {
            @Override
            public void onOkSuccess(String ret) {
                HttpGetProject();
            }

            @Override
            public void onFailure(String ret) {

            }
        }, AreaID, 0, 0, 0, OperationType, PriceID, ShangQuanID, SortID, TemplateName);
    }

    /**
     * Full-screen confirm dialog; the negative button carries "是" and runs the action.
     */
    public void getDialog(String str, DialogInterface.OnClickListener yes) {
        CustomDialog.Builder builder = new CustomDialog.Builder(getContext());
        builder.setMessage(str).setNegativeButton("是", yes).setPositiveButton("否", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        // The field keeps only the newest dialog.
        dialog = builder.create();
        dialog.show();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // The dialog window is stretched to fill the screen both ways.
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(params);
    }

    public void getDialog(final PossessClientInfo.DataBean.HouseResourceListBean data, String str, final int position) {
        getDialog(str, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The dialog closes before the grab request is sent, and the list position travels
                // along for the local update.
                dialog.dismiss();
                HttpGainAction(data.getHouseCustomerID(), position);
            }
        });
    }

    @Override
    public void OnDeleteClick(View view, final DropDownListView.Data data, int delPos) {
        // Stored for HttpDelProject's success callback, which runs only after confirmation and the
        // server's reply.
        this.delPos = delPos;
        getDialog("是否删除该方案？", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The scheme's name is the key the server deletes by.
                HttpDelProject(data.getData());
                dialog.dismiss();
            }
        });
    }

    @Override
    public void OnSelected(View view, int selectPos, ArrayList<DropDownListView.Data> datas) {
        dlv_search.selectData(view);//让点击条目颜色改变
        // Stored before the request so that a later delete can tell whether the selected scheme is
        // the one removed.
        this.selectPos = selectPos;
        HttpChooseProject(schemeInfo.getData().get(selectPos).getTemplateName());
    }

    @Override
    public void onRefresh() {
        // Also called after the selected scheme is deleted; it restarts the list from page 1 using
        // the current filters.
        PageIndex = 1;
        HttpGetCustomerList();
    }
}
