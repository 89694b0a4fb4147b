/*
 * Shows the user's list of preferred agents with paging, pull-to-refresh, a building-name search
 * with a suggestion popup, and a filter menu whose items come from the server. onCreate registers
 * a receiver, builds the views, then asks for page 1 and for the menu items. Three fields feed
 * every list request: PageIndex, BuildingName and Overdue. The first load and the broadcast path
 * use HttpGetAgentList, which also chooses between the buy prompt, the set prompt and the list.
 * Refresh, load-more, search pick, menu filter and cancel use HttpGetAgentLists, which only pages.
 */
package com.mivivia.activityAgent;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.RectF;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.mivivia.R;
import com.mivivia.activity.BaseActivity;
import com.mivivia.activityproducts.ProductsActivity;
import com.mivivia.adapter.AgentListAdapter;
import com.mivivia.adapter.GetBuildingAdapter;
import com.mivivia.entity.AgentParamInfo;
import com.mivivia.entity.CancelGoldAgent;
import com.mivivia.entity.GetBuildingInfo;
import com.mivivia.entity.GoldAgentListInfo;
import com.mivivia.http.HttpBase;
import com.mivivia.utils.GsonUtils;
import com.mivivia.utils.MyCallBack;
import com.mivivia.utils.PopwindowUtils;
import com.mivivia.utils.hightlight.HighLight;
import com.mivivia.view.CustomDialog;
import com.mivivia.view.TitlePopupView.ActionItem;
import com.mivivia.view.TitlePopupView.TitlePopup;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.jude.utils.JUtils;

/**
 * 优选经纪人管理
 */
public class GoldAgentActivitys extends BaseActivity implements AgentListAdapter.OnItemViewClickListener,
        TitlePopup.OnItemOnClickListener, SwipeRefreshLayout.OnRefreshListener {
    private LinearLayout ll_list_view;
    private View view_to_set;
    private View view_to_buy;
    private View view;
    private GoldAgentListInfo info;//优选经纪人的信息
    private TitlePopup titlePopup;
    private CustomDialog dialog;
    private AgentListAdapter adapter;
    private TextView tv_title;
    private TextView tv_right; //设置金牌的textview
    private EasyRecyclerView erv_house_list;
    private ImageView iv_menu;
    private boolean isFirstIn;
    private HighLight mHightLight;
    /**
     * Holds the next page to request, not the last one loaded: a page-1 response sets it to 2, and
     * each later response adds one.
     */
    private int PageIndex = 1;
    private GetBuildingInfo buildingInfo;
    private GetBuildingAdapter buildingAdapter;//搜索楼盘的listview适配器
    private EditText et_search_hint;//楼盘输入框
    private boolean textSetFromPick;//搜索匹配的楼盘再次输入文字是不再次匹配
    private BroadcastReceiver mItemViewListClickReceiver;
    private ListView poplayout_listview;
    private PopwindowUtils utils;
    /**
     * Building filter sent with every list request; it is set only by picking a suggestion and
     * cleared only by pull-to-refresh.
     */
    private String BuildingName="";
    private LinearLayout ll_edit_location;
    private ImageView iv_close_search;
    /**
     * Filter id from the menu. -1 is the starting value and the only one for which a page-1
     * response with no agents switches to the buy or set prompt.
     */
    private int Overdue=-1;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in onCreate; that call would fail if onCreate had
        // not run.
        unregisterReceiver(mItemViewListClickReceiver);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gold_agent_activitys);
        //注册广播
        mItemViewListClickReceiver=new MyBroadcastReceiver();
        // Any "UPDATE_LIST" broadcast reaches MyBroadcastReceiver while this activity lives, and
        // it reloads page 1.
        IntentFilter filter=new IntentFilter();
        filter.addAction("UPDATE_LIST");
        registerReceiver(mItemViewListClickReceiver,filter);
        // Must run before the requests below, because their callbacks use titlePopup (made in
        // initView) and adapter (made in initReCyclerView).
        initView();
        //下拉刷新控件的初始化
        initReCyclerView();

        //请求优选经纪人的基本信息
        HttpGetAgentList(BuildingName,Overdue);
        //请求优选经纪人参数
        HttpGetAgentParam();
    }

    public void initView() {
        findViewById(R.id.btn_to_buy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳到购买界面
                Intent intent = new Intent(GoldAgentActivitys.this, ProductsActivity.class);
                intent.putExtra("pos",2);
                startActivity(intent);
            }
        });
        findViewById(R.id.btn_to_set).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳到设置界面
                Intent intent = new Intent(GoldAgentActivitys.this, SetGoldActivity.class);
                startActivity(intent);
            }
        });
        tv_title = (TextView) findViewById(R.id.tv_top);
        tv_title.setText("优选经纪人");
        tv_right = (TextView) findViewById(R.id.tv_right);
        // Stays hidden until a page-1 response decides to show the list.
        tv_right.setVisibility(View.INVISIBLE);
        tv_right.setText("设置优选");
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GoldAgentActivitys.this, SetGoldActivity.class);
                startActivityForResult(intent, GoldAgentActivity.SET_GOLD);
            }
        });
        iv_menu = (ImageView) findViewById(R.id.menu_image);
        ll_list_view = (LinearLayout) findViewById(R.id.ll_list_view);
        view_to_set = findViewById(R.id.view_to_set);
        view_to_buy = findViewById(R.id.view_to_buy);
        et_search_hint = (EditText) findViewById(R.id.edit_search);
        et_search_hint.setHint("请输入楼盘名称");
        ll_edit_location = (LinearLayout) findViewById(R.id.ll_edit_location);
        iv_close_search = (ImageView) findViewById(R.id.iv_close_search);
        iv_close_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Emptying the text runs afterTextChanged's else branch, which also hides this
                // icon; BuildingName is kept, so the list stays filtered.
                et_search_hint.setText("");
                utils.closePopupWindow();
                ll_edit_location.setGravity(Gravity.CENTER);
            }
        });
        //搜索匹配的楼盘
        View inflate = LayoutInflater.from(this).inflate(R.layout.pop_search_listview, null);
        utils = new PopwindowUtils(et_search_hint,this,inflate,false,true);
        poplayout_listview = (ListView) inflate.findViewById(R.id.poplayout_listview);
        poplayout_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                textSetFromPick = true;
                // position indexes buildingInfo's data, the same list handed to buildingAdapter in
                // HttpGetBuilding, so row and building match.
                BuildingName = buildingInfo.getData().get(position).getBuildingName();
                et_search_hint.setText(BuildingName);
                et_search_hint.setSelection(et_search_hint.getText().length());
                utils.closePopupWindow();
                // Resetting to 1 makes the reload replace the list rather than append to it.
                PageIndex = 1;
                RefreshAndLoadMore();
            }
        });
        et_search_hint.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // textSetFromPick is true only right after a building is picked from the popup. The
                // setText that follows lands here and must not start a new search; the else branch
                // resets the flag for the next typing.
                if (et_search_hint.getText().toString().length() >= 1&&!textSetFromPick) {
                    textSetFromPick=false;
                    ll_edit_location.setGravity(Gravity.LEFT);
                    iv_close_search.setVisibility(View.VISIBLE);
                    String key = et_search_hint.getText().toString();
                    HttpGetBuilding(key);
                }else{
                    ll_edit_location.setGravity(Gravity.CENTER);
                    iv_close_search.setVisibility(View.GONE);
                    textSetFromPick = false;
                    utils.closePopupWindow();
                }
            }
        });
        iv_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                titlePopup.show(v);
            }
        });
        titlePopup = new TitlePopup(this);
        titlePopup.setItemOnClickListener(this);
    }

    public void initReCyclerView() {
        erv_house_list = (EasyRecyclerView) findViewById(R.id.erv_agent_list);
        erv_house_list.setLayoutManager(new LinearLayoutManager(this));
        // Draws grayBg dividers with zero insets, and none after the last row.
        DividerDecoration itemDecoration = new DividerDecoration(getResources().getColor(R.color.grayBg), 0, 0, 0);
        itemDecoration.setDrawLastItem(false);
        erv_house_list.addItemDecoration(itemDecoration);
        adapter = new AgentListAdapter(this);
        adapter.setOnItemViewClickListener(this);
        erv_house_list.setAdapterWithProgress(adapter);
        // Load-more calls RefreshAndLoadMore with the current PageIndex, so it asks for whichever
        // page the last response left as next.
        adapter.setMore(R.layout.view_nomore, new RecyclerArrayAdapter.OnLoadMoreListener() {

            @Override
            public void onLoadMore() {
                RefreshAndLoadMore();
            }
        });
        adapter.setNoMore(R.layout.view_nomore);
        erv_house_list.setRefreshListener(this);
        erv_house_list.setRefreshingColorResources(R.color.index_tittle, R.color.textRed, R.color.black);
    }

    /**
     * 设置引导页（显示一次）
     */

    public void setYingDaoYe() {
        // 第一次进入则显示

        SharedPreferences sp = getSharedPreferences("first_pref", MODE_PRIVATE);

        // Defaults to true, so the guide shows until isFirst has written false.
        isFirstIn = sp.getBoolean("agentList", true);

        if (isFirstIn) {
            // Deferred through post so the highlight is built after the current UI work, when the
            // menu icon's position can be read.
            findViewById(R.id.menu_image).post(new Runnable() {
                @Override
                public void run() {
                    showTipMask();
                }
            });
        }
    }

    /**
     * 标记引导页已显示
     */

    private void isFirst() {

        SharedPreferences sp = getSharedPreferences("first_pref", 0);

        // commit writes synchronously, so the flag is stored before the mask is even shown.
        sp.edit().putBoolean("agentList", false).commit();
    }
    /**
     * 显示引导页
     */

    private void showTipMask() {
        mHightLight = new HighLight(this)
                .addHighLight(R.id.menu_image, R.layout.info_agent_top, true,"center", new HighLight.OnPosCallback() {
                    @Override
                    public void getPos(float rightMargin, float bottomMargin, RectF rectF, HighLight.MarginInfo marginInfo) {
                        marginInfo.rightMargin = rightMargin;
                        // Places the tip just below the icon: for a rect with top 40 and height
                        // 48, topMargin becomes 88.
                        marginInfo.topMargin=rectF.top + rectF.height();
                    }
                })
        ;
        mHightLight.show();
    }
    public void HttpGetAgentList(final String buildingName, final int overDue) {
        HttpBase.HttpGetGoldAgentList(new MyCallBack() {

            @Override
            public void onOkSuccess(String succeed) {
                // Replaces the shared info field on every response, so it always holds the latest
                // page.
                info = GsonUtils.toBean(succeed, GoldAgentListInfo.class);
                GoldAgentListInfo.DataBean data = info.getData();
                // On page 1 the view choice is made and the old rows are dropped; later pages only
                // append. Trace: the first response sets PageIndex to 2, then load-more fetches
                // page 2 and sets it to 3.
                if (PageIndex == 1) {
                    // Example: CanUseNum 0, no agents and no filter shows the buy prompt;
                    // CanUseNum 3 with no agents shows the set prompt; any agents, or any filter
                    // other than -1, shows the list.
                    if (data.getCanUseNum() == 0 && data.getGoldAgent().size() == 0 && overDue == -1) {
                        ll_list_view.setVisibility(View.GONE);
                        view_to_buy.setVisibility(View.VISIBLE);
                        view_to_set.setVisibility(View.GONE);
                        tv_right.setVisibility(View.GONE);
                    } else if (data.getCanUseNum() != 0 && data.getGoldAgent().size() == 0 && overDue == -1) {
                        ll_list_view.setVisibility(View.GONE);
                        view_to_set.setVisibility(View.VISIBLE);
                        view_to_buy.setVisibility(View.GONE);
                        tv_right.setVisibility(View.GONE);
                    } else {
                        ll_list_view.setVisibility(View.VISIBLE);
                        view_to_buy.setVisibility(View.GONE);
                        view_to_set.setVisibility(View.GONE);
                        tv_right.setVisibility(View.VISIBLE);
                        // setYingDaoYe reads the flag before isFirst clears it, so the guide
                        // appears the first time a list is shown and never again.
                        setYingDaoYe();
                        isFirst();
                    }
                    adapter.clear();
                    PageIndex = 2;
                }else {
                    PageIndex++;
                }
                // Adds rows for both paths; after a page-1 response they follow the clear above.
                adapter.addAll(data.getGoldAgent());
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(String msg) {

            }
        }, buildingName, overDue, PageIndex);
    }

    public void HttpGetAgentLists(final String buildingName, final int overDue) {
        HttpBase.HttpGetGoldAgentList(new MyCallBack() {

            @Override
            public void onOkSuccess(String succeed) {
                // Same paging and appending as HttpGetAgentList, but the prompt views and tv_right
                // keep their current state.
                info = GsonUtils.toBean(succeed, GoldAgentListInfo.class);
                GoldAgentListInfo.DataBean data = info.getData();
                if (PageIndex == 1) {
                    adapter.clear();
                    PageIndex = 2;
                }else {
                    PageIndex++;
                }
                adapter.addAll(data.getGoldAgent());
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(String msg) {

            }
        }, buildingName, overDue, PageIndex);
    }
    public void HttpGetAgentParam() {
        //获取经纪人参数
        HttpBase.HttpGetGoldAgentParam(new MyCallBack() {
            @Override
            public void onOkSuccess(String succeed) {
                AgentParamInfo info = GsonUtils.toBean(succeed, AgentParamInfo.class);
                // Adds one menu entry per parameter; its id later becomes Overdue in onItemClick.
                // This runs only from onCreate, so entries are added once.
                for (int i = 0; i < info.getData().size(); i++) {
                    titlePopup.addAction(new ActionItem(GoldAgentActivitys.this, info.getData().get(i).getParamID(), info.getData().get(i).getParamName()));
                }
            }

            @Override
            public void onFailure(String msg) {

            }
        });
    }
    public void HttpGetBuilding(final String key) {
        HttpBase.HttpGetBuildingList(new MyCallBack() {
            @Override
            public void onOkSuccess(String succeed) {
                // Drops stale replies: after typing "ab" then "abc", a late reply for "ab" no
                // longer matches the box and is ignored.
                if (!key.equals(et_search_hint.getText().toString())) {
                    return;
                }
                buildingInfo = GsonUtils.toBean(succeed, GetBuildingInfo.class);
                // A new adapter is built for each reply, so buildingInfo and the popup rows always
                // come from the same response.
                buildingAdapter = new GetBuildingAdapter(GoldAgentActivitys.this, R.layout.item_to_left, buildingInfo.getData());
                poplayout_listview.setAdapter(buildingAdapter);
                et_search_hint.setSelection(key.length());
                // An empty result closes the popup rather than showing an empty list.
                if (buildingInfo.getData().size() > 0) {
                    utils.showPopwindow3();
                } else {
                    utils.closePopupWindow();
                }
            }

            @Override
            public void onFailure(String msg) {

            }
        }, key,0);
    }
    private void RefreshAndLoadMore() {
        // Every reload goes through HttpGetAgentLists and uses the current building and menu
        // filters.
        HttpGetAgentLists(BuildingName,Overdue);
    }


    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // Clearing the text runs the watcher's else branch, which closes the suggestion popup and
        // centres the search field.
        et_search_hint.setText("");
        PageIndex = 1;
        BuildingName = "";
        // Overdue is not reset here, so the last menu filter still applies to the refreshed list.
        titlePopup.setListSelecte();
        RefreshAndLoadMore();
    }

    /**
     * 列表内的事件处理
     *
     * @param list
     */
    @Override
    public void OnTextClick(final GoldAgentListInfo.DataBean.GoldAgentBean list) {
        // State 0 asks before cancelling, state 1 opens the purchase screen, and any other state
        // does nothing.
        if (list.getOperationState() == 0) {
            getDialog("取消会扣除本次的金牌设置数，\n" + "您确认取消吗？",list);
        } else if (list.getOperationState() == 1) {
            //跳到购买界面
            Intent intent = new Intent(GoldAgentActivitys.this, ProductsActivity.class);
            intent.putExtra("pos",2);
            startActivity(intent);
        }
    }

    /**
     * 弹出layout内的事件的事件处理
     *
     * @param actionItem
     * @param position
     */
    @Override
    public void onItemClick(ActionItem actionItem, int position) {
        PageIndex=1;
        Overdue=actionItem.titleId;
        // A menu filter is sent with the current building name, which later refreshes and
        // load-more also use.
        HttpGetAgentLists(BuildingName, Overdue);
    }


    /**
     * 弹出提示框
     */
    public void getDialog(String message,final GoldAgentListInfo.DataBean.GoldAgentBean data) {
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        // Turns a literal backslash-n in the text into a real line break; the newline already in
        // the cancel prompt is unaffected.
        builder.setMessage(message.replace("\\n", "\n"))
                .setNegativeButton("是", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        //取消该优选经纪人
                        HttpCancelGold(data.getGoldAgentID());
                    }
                })
                .setPositiveButton("否", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        dialog = builder.create();
        dialog.show();
        //获取dialog的window
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
    }

    public void HttpCancelGold(int id) {
        HttpBase.HttpCancelGoldAgent(new MyCallBack() {
            @Override
            public void onOkSuccess(String succeed) {
                CancelGoldAgent cancelAgent = GsonUtils.toBean(succeed, CancelGoldAgent.class);
                // Shows whatever message the server returns, then reloads page 1 with the current
                // filters.
                JUtils.Toast(cancelAgent.getMsg());
                PageIndex = 1;
                // Because this goes through HttpGetAgentLists, cancelling the last agent leaves
                // the list view shown rather than switching to a prompt.
                RefreshAndLoadMore();
            }

            @Override
            public void onFailure(String msg) {

            }
        },id);
    }

    //收到广播后刷新列表
    class MyBroadcastReceiver extends BroadcastReceiver{
        @Override
        public void onReceive(Context context, Intent intent) {
            // Unlike pull-to-refresh, this keeps BuildingName and uses HttpGetAgentList, so a
            // page-1 response can switch to the buy or set prompt.
            PageIndex=1;
            titlePopup.setListSelecte();
            HttpGetAgentList(BuildingName,Overdue);
        }
    }
}
