/*
 * A fragment that shows a paged list of houses the user can grab, with a bottom panel showing how
 * many grabs are left and a dropdown of saved search schemes. onCreateView starts the first page
 * request and the scheme-list request, then builds the list. Paging is driven by the PageIndex
 * field: refresh and scheme changes reset it to 1, and each accepted page response moves it
 * forward. The filter fields, UseTemplate, PageIndex, delPos/selectPos and count are shared by the
 * network callbacks and the UI callbacks. The scheme editor activity returns filter choices that
 * are either searched directly or saved as a named scheme.
 */
package com.mivivia.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mivivia.R;
import com.mivivia.activitypossess.HouseSchemeActivity;
import com.mivivia.activitypossess.PossessListActivity;
import com.mivivia.adapter.PossessHouseListAdapter;
import com.mivivia.entity.PossessHouseInfo;
import com.mivivia.entity.SchemeInfo;
import com.mivivia.entity.SchemeListInfo;
import com.mivivia.entity.SetSchemeInfo;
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
 * Acts as the dropdown's delete and select listener and as the list's pull-to-refresh listener, so
 * scheme actions and refresh gestures all arrive at this class's own callbacks.
 */
public class GainHouseFragment extends Fragment implements DropDownListView.OnClickDeleteListener, DropDownListView.OnClickSelectedListener, SwipeRefreshLayout.OnRefreshListener {
    private View view;
    private DropDownListView dlv_search;
    List<PossessHouseInfo.DataBean.HouseResourceListBean> list;
    private EasyRecyclerView erv_house_list;
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * Remaining grab count. initView sets it from the server on every loaded page, and a
     * successful grab lowers it locally until the next page load overwrites it.
     */
    private int count;
    private PossessHouseListAdapter adapter;
    private CustomDialog dialog;
    private Toast toast;
    private PossessHouseInfo info;
    private TextView tv_detail;
    private TextView tv_canuse_num;
    private TextView tv_unit;
    /**
     * Both start at 0 and stay equal until the user selects or deletes a scheme. Their equality
     * decides whether a page load saves the scheme name and whether a delete resets the dropdown.
     */
    private int delPos, selectPos; //删除的方案索引,选中方案的索引
    private SchemeListInfo schemeInfo;
    /**
     * Sent as OperateType on every scheme delete.
     */
    private int OperationType = 1;
    private TextView tv_set_scheme;
    private SuccessDataInfo successInfo;
    private SetSchemeInfo setInfo;
    private String schemeName;
    /**
     * Comes from the scheme activity result. While it is false, initDrop also resets the dropdown
     * to the checked scheme's name.
     */
    private boolean isReset;
    /**
     * Static and copied from the host activity. For each label position it holds the chosen
     * option's index into that label's ParamQuery list, and onActivityResult reads it that way.
     */
    public static List<Integer> listInt;
    //条件默认符合,目前全部
    private int AreaID = 0; //区域ID ，没有就传0，有则传参数ID
    private int HouseCategory = 0; //房源类别
    private int HuXingID = 0;   //房屋户型ID
    private int MJID = 0;      //面积ID
    /**
     * The next page to request. A value of 1 means the next accepted response replaces the list
     * instead of appending to it.
     */
    private int PageIndex = 1; //第几页
    private int PriceID = 0;  //总价价格ID
    private int ShangQuanID = 0;  //商圈ID，没有就传0
    private int SortID = 1;  //1发布时间 0准客户匹配度 2最低总价 3最高总价 4最低单价 5最高单价
    /**
     * Becomes 1 when filters come straight from the scheme activity without a name, and goes back
     * to 0 after a saved scheme is chosen.
     */
    private int UseTemplate = 0; //是否使用搜索方案：0：不使用，使用则传1
    private LinearLayout layout_bottom;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_gain_house, null);
        listInt = PossessListActivity.houseListInt;
        // The success callback uses adapter, which is only created in initReCyclerView below, so
        // the response must not be handled before onCreateView has finished.
        HttpGetHouseList(AreaID, HouseCategory, HuXingID, MJID, PriceID, ShangQuanID, SortID);
        HttpGetProject();
        initReCyclerView();
        return view;
    }

    /**
     * Runs on every accepted page. It finds the views again and overwrites count with the server's
     * CanUseNum, so any local decrement is replaced.
     */
    private void initView(PossessHouseInfo.DataBean dataBean) {  //初始化底部已抢信息
        tv_detail = (TextView) view.findViewById(R.id.tv_detail);
        tv_canuse_num = (TextView) view.findViewById(R.id.tv_canuse_num);
        tv_unit = (TextView) view.findViewById(R.id.tv_unit);
        tv_detail.setText(dataBean.getDetail().getDetail());
        count = dataBean.getDetail().getCanUseNum();
        tv_canuse_num.setText(count + "");
        tv_unit.setText(dataBean.getDetail().getUnit());
    }

    /**
     * Builds names in server order, so dropdown position i matches schemeInfo.getData().get(i),
     * which OnSelected depends on. If several entries have IsChecked == 1, the last one's name is
     * the one left shown.
     */
    private void initDrop(List<SchemeListInfo.DataBean> dataBeen) {  //初始化方案下拉框
        dlv_search = (DropDownListView) view.findViewById(R.id.dlv_search_scheme);
        dlv_search.DeleteClick(this);
        dlv_search.SelectedClick(this);
        ArrayList<String> names = new ArrayList<String>();
        for (int i = 0; i < dataBeen.size(); i++) {
            if (dataBeen.get(i).getIsChecked() == 1) {
                dlv_search.setText(dataBeen.get(i).getTemplateName());
                // Inside the checked branch, only isReset decides whether reSet runs.
                if (dataBeen.get(i).getIsChecked() == 1&&!isReset) {
                    dlv_search.reSet(dataBeen.get(i).getTemplateName());
                }
            }
            names.add(dataBeen.get(i).getTemplateName());
        }
        // Set after the loop so the dropdown receives the complete list in one call.
        dlv_search.setItemsData(names);
    }

    public void initReCyclerView() {
        erv_house_list = (EasyRecyclerView) view.findViewById(R.id.erv_gain_list1);
        mLinearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);

        erv_house_list.setLayoutManager(mLinearLayoutManager);
        DividerDecoration itemDecoration = new DividerDecoration(getResources().getColor(R.color.grayBg), 0, 0, 0);
        itemDecoration.setDrawLastItem(false);
        erv_house_list.addItemDecoration(itemDecoration);
        adapter = new PossessHouseListAdapter(getContext());
        erv_house_list.setAdapterWithProgress(adapter);
        // When the user reaches the end of the list, this requests the current PageIndex, which
        // the previous accepted response has already advanced.
        adapter.setMore(R.layout.view_more, new RecyclerArrayAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                RefreshAndLoadMore();
            }
        });
        adapter.setNoMore(R.layout.view_nomore);
        erv_house_list.setRefreshListener(this);
        erv_house_list.setRefreshingColorResources(R.color.index_tittle, R.color.textRed, R.color.black);
        adapter.setItemViewClick(new PossessHouseListAdapter.OnItemViewClickListener() {  //item单击接口回调
            @Override
            public void OnGainHouseClick(PossessHouseInfo.DataBean.HouseResourceListBean data, int position) {
                // GrabState 2 means already grabbed, and HttpGainAction sets the same value after
                // a successful grab. A full house is also refused: with YetGrabNum 3 and TotalNum
                // 3 a toast is shown, while with 2 of 3 the confirmation dialog opens.
                if (data.getGrabState() == 2) {
                    MyUntils.showSystemToast(getActivity(), "该房源已被抢占", MyUntils.ToastDurationMin);
                } else {
                    if (data.getYetGrabNum() == data.getTotalNum()) {
                        MyUntils.showSystemToast(getActivity(), "抢购人数已达上限", MyUntils.ToastDurationMin);
                    } else {
                        getDialog(data, "是否抢占该房源？", position);
                    }
                }

            }
        });
        // Looked up in the host activity's layout rather than this fragment's view, so the
        // activity layout must contain it.
        layout_bottom = (LinearLayout) getActivity().findViewById(R.id.layout_bottom);
        erv_house_list.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    /**
     * Refresh, load-more and scheme changes all go through here with the current filter fields.
     * The page that is fetched depends only on PageIndex, so a caller that wants a reload sets
     * PageIndex to 1 first.
     */
    private void RefreshAndLoadMore() {
        HttpGetHouseList(AreaID, HouseCategory, HuXingID, MJID, PriceID, ShangQuanID, SortID);
    }

    /**
     * 房源管理列表
     *
     * @param AreaID        区域ID ，没有就传0，有则传参数ID
     * @param HouseCategory 房源类别
     * @param HuXingID      房屋户型ID
     * @param MJID          面积ID
     * @param PriceID       总价价格ID
     * @param ShangQuanID   商圈ID，没有就传0
     * @param SortID        1发布时间 0准客户匹配度 2最低总价 3最高总价 4最低单价 5最高单价
     */
    public void HttpGetHouseList(int AreaID, int HouseCategory, int HuXingID, int MJID, int PriceID, int ShangQuanID, int SortID) {
        // Records which page this request was for, so a late response can be recognised after
        // PageIndex has changed.
        final int requestPage = PageIndex;
        HttpBase.HttpGetHouseList(new MyCallBack() {
            @Override
            public void onOkSuccess(String ret) {
                // Drops stale responses. For example, if the user pulls to refresh while page 3 is
                // loading, PageIndex becomes 1 and the page-3 response (requestPage 3) is ignored.
                // Two requests for the same page cannot both be applied either, because the first
                // one advances PageIndex.
                if (requestPage != PageIndex) {
                    return;
                }
                // The first page clears old rows and sets the next page to 2. Later pages step by
                // one, so 2 becomes 3.
                if (PageIndex == 1) {
                    adapter.clear();
                    PageIndex = 2;
                } else {
                    PageIndex++;
                }
                info = GsonUtils.toBean(ret, PossessHouseInfo.class);
                initView(info.getData());
                list = info.getData().getHouseResourceList();
                adapter.addAll(list);
                adapter.notifyDataSetChanged();
                //记录点击方案名称
                if (delPos != selectPos && getActivity() != null) {
                    SharedPreferences preferences = getActivity().getPreferences(Activity.MODE_PRIVATE);
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putString("schemeHouse", schemeName);
                    editor.commit();
                }
            }

            @Override
            public void onFailure(String ret) {

            }
        }, AreaID, HouseCategory, HuXingID, MJID, 1, PageIndex, PriceID, ShangQuanID, SortID, UseTemplate);
    }


    /**
     * Tells the server which scheme was picked, by name. On success the list reloads from page 1
     * with UseTemplate 0 and the filter fields left unchanged.
     */
    public void HttpChooseProject(String name) {
        HttpBase.HttpChooseProject(new MyCallBack() {
            @Override
            public void onOkSuccess(String ret) {
                PageIndex = 1;//从第一页重新加载
                UseTemplate = 0;
                RefreshAndLoadMore();
            }

            @Override
            public void onFailure(String ret) {

            }
        }, 1, name);
    }

    /**
     * On success it removes the entry at delPos, which OnDeleteClick stored beforehand. If that
     * entry was the selected one, it resets the dropdown and reloads page 1, and it always
     * refetches the scheme list so initDrop rebuilds the dropdown.
     */
    public void HttpDelProject(int OperateType, String name) {
        JUtils.Log("删除name+++++++++++++++==" + name);
        HttpBase.HttpDelProject(new MyCallBack() {
            @Override
            public void onOkSuccess(String ret) {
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
        }, OperateType, name);
    }

    /**
     * Replaces schemeInfo, which OnSelected indexes by dropdown position, and then rebuilds the
     * dropdown from it.
     */
    public void HttpGetProject() {
        HttpBase.HttpGetProject(new MyCallBack() {
            @Override
            public void onOkSuccess(String ret) {
                schemeInfo = GsonUtils.toBean(ret, SchemeListInfo.class);
                initDrop(schemeInfo.getData());
            }

            @Override
            public void onFailure(String ret) {

            }
        }, 1);
    }



    /**
     * On success it marks the row at position as grabbed, raises its YetGrabNum by one, re-adds
     * the rows and scrolls back to that row. position must still index the list returned by
     * getAllData.
     */
    public void HttpGainAction(int HouseCustomerID, final int position) {
        JUtils.Log("house::::houseCustomerID::::" + HouseCustomerID + "++++position:::::" + position);
        HttpBase.HttpGainAction(new MyCallBack() {
            @Override
            public void onOkSuccess(String ret) {
                successInfo = GsonUtils.toBean(ret, SuccessDataInfo.class);
                if (successInfo.isSuccess()) {
                    getToast("已抢房源中查看信息");
                    List<PossessHouseInfo.DataBean.HouseResourceListBean> list = adapter.getAllData();
                    adapter.clear();
                    list.get(position).setGrabState(2);
                    int num = list.get(position).getYetGrabNum();
                    num++;
                    list.get(position).setYetGrabNum(num);
                    adapter.addAll(list);
                    erv_house_list.scrollToPosition(position);
                    // The displayed value is clamped at zero while the field itself can go below
                    // zero. For example, count 1 shows 0 and so does count 0, even though the
                    // field becomes -1.
                    count--;
                    if (count <= 0) {
                        tv_canuse_num.setText(0 + "");
                    } else {
                        tv_canuse_num.setText(count + "");
                    }
                } else {
                    // A rejected grab shows the server's message only when one is present.
                    if (successInfo.getMsg() != null) {
                        JUtils.Toast(successInfo.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(String ret) {

            }
        }, HouseCustomerID, 1);
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        tv_set_scheme = (TextView) view.findViewById(R.id.tv_set_scheme);
        tv_set_scheme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), HouseSchemeActivity.class);
                intent.putExtra("OperateType", 1);
                startActivityForResult(intent, 30);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed result from the scheme editor is handled; other results are ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == 30) {
            try {
                // datalist holds one label per filter with its ParamQuery options: position 0 is
                // category and 1 is area. Then either the business-district label sits at 2,
                // followed by price, size, layout and sort at 3 to 6, or price through sort sit at
                // 2 to 5.
                List<SchemeInfo.DataBean> dataBeen = (List<SchemeInfo.DataBean>) data.getSerializableExtra("datalist");
                String name = data.getStringExtra("schemeName");
                isReset = data.getBooleanExtra("isReset", false);
                if (dataBeen != null && dataBeen.size() > 0) {
                    setInfo = new SetSchemeInfo();
                    // Each label with options takes the ParamID of the option at listInt's index
                    // for that position. For example, listInt[0] = 2 picks the third category
                    // option. An empty option list falls back to 0, or to 1 for sort.
                    if(dataBeen.get(0).getParamQuery().size()>0) {
                        setInfo.setHouseCategory(dataBeen.get(0).getParamQuery().get(listInt.get(0)).getParamID());
                    } else {
                        setInfo.setHouseCategory(0);
                    }
                    if(dataBeen.get(1).getParamQuery().size()>0) {
                        setInfo.setAreaID(dataBeen.get(1).getParamQuery().get(listInt.get(1)).getParamID());
                    } else {
                        setInfo.setAreaID(0);
                    }
                    // The label name decides which layout applies, because having the
                    // business-district label shifts every later position by one.
                    if ("商圈".equals(dataBeen.get(2).getLabelName())) { //下标对应不同根据名称判断
                        if(dataBeen.get(2).getParamQuery().size()>0) {
                            setInfo.setShangQuanID(dataBeen.get(2).getParamQuery().get(listInt.get(2)).getParamID());
                        } else {
                            setInfo.setShangQuanID(0);
                        }
                        if(dataBeen.get(3).getParamQuery().size()>0) {
                            setInfo.setPriceID(dataBeen.get(3).getParamQuery().get(listInt.get(3)).getParamID());
                        } else {
                            setInfo.setPriceID(0);
                        }
                        if(dataBeen.get(4).getParamQuery().size()>0) {
                            setInfo.setMJID(dataBeen.get(4).getParamQuery().get(listInt.get(4)).getParamID());
                        } else {
                            setInfo.setMJID(0);
                        }
                        if(dataBeen.get(5).getParamQuery().size()>0) {
                            setInfo.setHuXingID(dataBeen.get(5).getParamQuery().get(listInt.get(5)).getParamID());
                        } else {
                            setInfo.setHuXingID(0);
                        }
                        if(dataBeen.get(6).getParamQuery().size()>0) {
                            setInfo.setSortID(dataBeen.get(6).getParamQuery().get(listInt.get(6)).getParamID());
                        } else {
                            setInfo.setSortID(1);
                        }
                    } else {
                        if(dataBeen.get(2).getParamQuery().size()>0) {
                            setInfo.setPriceID(dataBeen.get(2).getParamQuery().get(listInt.get(2)).getParamID());
                        } else {
                            setInfo.setPriceID(0);
                        }
                        if(dataBeen.get(3).getParamQuery().size()>0) {
                            setInfo.setMJID(dataBeen.get(3).getParamQuery().get(listInt.get(3)).getParamID());
                        } else {
                            setInfo.setMJID(0);
                        }
                        if(dataBeen.get(4).getParamQuery().size()>0) {
                            setInfo.setHuXingID(dataBeen.get(4).getParamQuery().get(listInt.get(4)).getParamID());
                        } else {
                            setInfo.setHuXingID(0);
                        }
                        if(dataBeen.get(5).getParamQuery().size()>0) {
                            setInfo.setSortID(dataBeen.get(5).getParamQuery().get(listInt.get(5)).getParamID());
                        } else {
                            setInfo.setSortID(1);
                        }
                    }
                    // An empty name applies the filters straight to the list from page 1 with
                    // UseTemplate 1. A non-empty name saves them as a scheme instead and leaves
                    // the list as it is. The fields are assigned only after every read has
                    // succeeded, so an exception during the reads leaves them unchanged.
                    if (name.length() < 1) {
                        AreaID = setInfo.getAreaID();
                        HouseCategory = setInfo.getHouseCategory();
                        HuXingID = setInfo.getHuXingID();
                        MJID = setInfo.getMJID();
                        PriceID = setInfo.getPriceID();
                        ShangQuanID = setInfo.getShangQuanID();
                        SortID = setInfo.getSortID();
                        UseTemplate = 1;
                        PageIndex = 1;
                        dlv_search.setText("请选择搜索方案");//向下面搜索框推送“请选择搜索方案”
                        RefreshAndLoadMore();
                    } else {
                        setInfo.setTemplateName(name);
                        setProject(setInfo.getAreaID(), setInfo.getHouseCategory(), setInfo.getHuXingID(), setInfo.getMJID(),
                                1, setInfo.getPriceID(), setInfo.getShangQuanID(), setInfo.getSortID(), setInfo.getTemplateName());
                    }

                }
                // Runs even when datalist is empty, as long as the activity asked for a reset.
                if (isReset) {
                    dlv_search.reSet();
                }
            } catch (Exception e) {
            }
        }
    }

    //删除方案确认对话框
    public void getDialog2(final View view, String str, final DropDownListView.Data data, final int delPos) { //对话框
        // "是" is wired to the negative button and runs the delete, using the dropdown entry's text
        // as the scheme name. "否" only closes the dialog.
        CustomDialog.Builder builder = new CustomDialog.Builder(getContext());
        builder.setMessage(str).setNegativeButton("是", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                HttpDelProject(OperationType, data.getData());
                dialog.dismiss();
            }
        }).setPositiveButton("否", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        // Both dialogs store into this one field, so it only ever holds the most recently created
        // dialog.
        dialog = builder.create();
        dialog.show();
        // The window attributes are changed after show, which stretches the dialog to fill the
        // screen in both directions.
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(params);

    }

    //设置方案:
    public void setProject(int AreaID, int HouseCategory, int HuXingID, int MJID, int OperateType, int PriceID, int ShangQuanID, int SortID, String TemplateName) {
        // Saves the filters under TemplateName. On success only the scheme list is refetched, so
        // the dropdown shows the new scheme while the house list is not reloaded.
        HttpBase.HttpSetProject(new MyCallBack() {
            @Override
            public void onOkSuccess(String ret) {
                HttpGetProject();
            }

            @Override
            public void onFailure(String ret) {

            }
        }, AreaID, HouseCategory, HuXingID, MJID, OperateType, PriceID, ShangQuanID, SortID, TemplateName);
    }

    /**
     * The dialog is dismissed before the grab request is sent. Confirming passes the row's
     * HouseCustomerID and its list position, which the success callback uses to update that row.
     */
    public void getDialog(final PossessHouseInfo.DataBean.HouseResourceListBean data, String str, final int position) { //对话框
        CustomDialog.Builder builder = new CustomDialog.Builder(getContext());
        builder.setMessage(str).setNegativeButton("是", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                JUtils.Log("对话框弹出");
                HttpGainAction(data.getHouseCustomerID(), position);
            }
        }).setPositiveButton("否", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dialog = builder.create();
        dialog.show();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(params);
    }


    /**
     * Puts the text into tv_context2 of toast_layout and hands the whole view to
     * MyUntils.toastShow, passing an empty string as its text argument.
     */
    public void getToast(String str) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.toast_layout, null);
        TextView tvContext2 = (TextView) view.findViewById(R.id.tv_context2);
        TextView tvContext1 = (TextView) view.findViewById(R.id.tv_context1);
        tvContext2.setText(str);
        ImageView image_toast = (ImageView) view.findViewById(R.id.image_toast);
        MyUntils.toastShow(getActivity(), view, "", MyUntils.ToastDurationMin);
    }


    /**
     * Stores delPos before showing the dialog, because the delete callback reads the field rather
     * than a parameter.
     */
    @Override
    public void OnDeleteClick(View view, DropDownListView.Data data, int delPos) {
        JUtils.Log("name删除===============================" + data.getData());
        this.delPos = delPos;
        getDialog2(view, "是否删除该方案？", data, delPos);
    }

    /**
     * selectPos is used directly as an index into schemeInfo's data, which works because initDrop
     * keeps the dropdown in that same order. schemeName is stored here and read later by the
     * page-load callback.
     */
    @Override
    public void OnSelected(View view, int selectPos, ArrayList<DropDownListView.Data> datas) {
        dlv_search.selectData(view);//让点击条目颜色改变
        this.selectPos = selectPos;
        String name = schemeInfo.getData().get(selectPos).getTemplateName();
        HttpChooseProject(name);
        schemeName = name; //记录当前选择方案名称。
    }

    /**
     * Used by pull-to-refresh and after deleting the selected scheme. Resetting PageIndex also
     * makes any older in-flight page response be dropped.
     */
    @Override
    public void onRefresh() {
        PageIndex = 1;
        RefreshAndLoadMore();
    }


}
