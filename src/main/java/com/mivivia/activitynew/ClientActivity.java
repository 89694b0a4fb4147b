/*
 * Shows a paged, searchable and filterable list of clients for the BuildingID passed in the
 * launching intent. On create it reads and then clears a first-run flag to decide whether to show
 * a highlight tip overlay, registers a receiver for "com.mivivia.client", wires the views,
 * requests the filter options and loads page one. The filter popup, the search box,
 * pull-to-refresh, that broadcast and a successful return from the add-client screen all end in
 * HttpCustomerList, which sends the shared CustomerState, page, search text and BuildingID. The
 * page counter and the cancelable request handle are shared between refresh, which resets page to
 * 1 and cancels an in-flight request, and load-more, which increments page.
 */
package com.mivivia.activitynew;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.RectF;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.mivivia.R;
import com.mivivia.activity.BaseActivity;
import com.mivivia.adapter.ClientFilterAdapter;
import com.mivivia.adapter.ClientListAdapter;
import com.mivivia.entity.ClientListInfo;
import com.mivivia.entity.CustomerFilerInfo;
import com.mivivia.http.HttpBase;
import com.mivivia.utils.GsonUtils;
import com.mivivia.utils.MyActivityManager;
import com.mivivia.utils.MyCallBack;
import com.mivivia.utils.PopwindowUtils;
import com.mivivia.utils.hightlight.HighLight;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.jude.utils.JUtils;

public class ClientActivity extends BaseActivity implements View.OnClickListener,
        RecyclerArrayAdapter.OnLoadMoreListener,
        SwipeRefreshLayout.OnRefreshListener {

    private ListView poplayout_listview;
    private PopwindowUtils utils;
    private EasyRecyclerView recyclerView;
    private EditText edit_search;
    private ImageView menu_image, iv_back;
    private LinearLayout ll_add_client;
    private View view_top;
    private ClientFilterAdapter filterAdapter;
    private CustomerFilerInfo filerInfo;
    private ClientListAdapter listAdapter;
    /**
     * CustomerState holds -1 until the filter response sets it to the selected option's ParamID,
     * so a list request sent before that response arrives carries -1; page is the 1-based page
     * number of the next list request.
     */
    private int CustomerState = -1, page = 1;
    /**
     * Index into filerInfo's data of the chosen filter option; 0 means the first option is
     * selected before the user picks one.
     */
    private int selecte = 0;
    /**
     * Handle of the most recent list request, kept so onRefresh can cancel it before starting over
     * from page 1.
     */
    private org.xutils.common.Callback.Cancelable cancelable;
    private MyBroadcastReceiver receiver;
    private int BuildingID;
    private HighLight mHightLight;
    private boolean isFirstIn;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ClientActivity.this.unregisterReceiver(receiver);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_client);

        // The "client" key in "first_pref" stays true until isFirst writes false, so the tip
        // overlay appears only on the first launch.
        SharedPreferences preferences = getSharedPreferences("first_pref",
                Context.MODE_PRIVATE);
        // 取得相应的值，如果没有该值，说明还未写入，用true作为默认值
        isFirstIn = preferences.getBoolean("client", true);
        if (isFirstIn){
            // Posting to the view's queue delays the overlay until after layout, when the
            // highlighted views have real positions for the callbacks in showTipMask.
            findViewById(R.id.iv_add_client).post(new Runnable() {
                @Override
                public void run() {
                    showTipMask();
                }
            });
        }
        // The flag is written false right after it is read, so later launches skip the tip even if
        // this one is left before the overlay is dismissed.
        isFirst();

        // Defaults to 0 when the extra is missing; the value is sent unchanged with every list
        // request.
        BuildingID = getIntent().getIntExtra("BuildingID", 0);

//      查看Activity栈
        MyActivityManager.getActivityStack();

        receiver = new MyBroadcastReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.mivivia.client");
        ClientActivity.this.registerReceiver(receiver, filter);
        // initView must run before the two requests: the filter callback uses poplayout_listview
        // and onRefresh reads edit_search's text.
        initView();
        HttpCustomerFilter();
        onRefresh();
    }

    /**
     * Writes false under "client" in "first_pref" with commit, which stores the value before
     * returning.
     */
    private void isFirst(){
        // 存入数据
        SharedPreferences preferences = getSharedPreferences("first_pref",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();

        editor.putBoolean("client", false);

        // 提交修改
        editor.commit();
    }

    public void initView() {
        // The popup's content is inflated separately and handed to PopwindowUtils, which anchors
        // it at view_top; the filter ListView is looked up inside this view, not in the activity
        // layout.
        View view = LayoutInflater.from(ClientActivity.this).inflate(R.layout.pop_listview2, null);
        view_top = findViewById(R.id.view_top);
        iv_back = (ImageView) findViewById(R.id.back_image);
        iv_back.setVisibility(View.VISIBLE);
        utils = new PopwindowUtils(view_top, ClientActivity.this, view, false);
        ll_add_client = (LinearLayout) findViewById(R.id.ll_add_client);
        edit_search = (EditText) findViewById(R.id.edit_search);
        recyclerView = (EasyRecyclerView) findViewById(R.id.recyclerView);
        menu_image = (ImageView) findViewById(R.id.menu_image);

        poplayout_listview = (ListView) view.findViewById(R.id.poplayout_listview);
        ll_add_client.setOnClickListener(this);
        menu_image.setOnClickListener(this);

        /** 线性列表 */
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        /**分割线*/
        DividerDecoration dividerDecoration = new DividerDecoration(getResources().getColor(R.color.grayBg), JUtils.dip2px(10), 0, 0);
        // Divider is drawn only between rows, not after the last one.
        dividerDecoration.setDrawLastItem(false);
        recyclerView.addItemDecoration(dividerDecoration);

        recyclerView.setRefreshingColorResources(R.color.index_tittle, R.color.textRed, R.color.black);
        listAdapter = new ClientListAdapter(this);
        recyclerView.setRefreshListener(this);
        // Registers this activity as the load-more listener, so scrolling to the footer calls
        // onLoadMore; the no-more layout is the footer once paging ends.
        listAdapter.setMore(R.layout.view_more, this);
        listAdapter.setNoMore(R.layout.view_nomore);
        recyclerView.setAdapterWithProgress(listAdapter);


        /** 下拉列表*/
        poplayout_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Picking an option sets CustomerState from its ParamID, remembers its index,
                // closes the popup, rebuilds the selection flags, redraws the popup list and
                // reloads the client list from page 1.
                CustomerState = filerInfo.getData().get(position).getParamID();
                selecte = position;
                utils.closePopupWindow();
                SelecteItem();
                filterAdapter.notifyDataSetChanged();
                onRefresh();
            }
        });

        listAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(ClientActivity.this, ClientDetailsActvity.class);
                // Only the tapped row's name and mobile are passed; the details screen queries its
                // records by mobile.
                intent.putExtra("CustomerName", listAdapter.getAllData().get(position).getCustomerName());
                intent.putExtra("Mobile", listAdapter.getAllData().get(position).getMobile());
                startActivity(intent);
            }
        });


        edit_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit resets to page 1 and requests with Type true, so the result replaces
                // the list rather than appending to it.
                page = 1;
                HttpCustomerList(true);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_add_client:
                Intent clientactivity = new Intent();
                clientactivity.setClass(ClientActivity.this, RecordInfoActivity.class);
                // Request code 5 is the one onActivityResult checks before refreshing.
                startActivityForResult(clientactivity, 5);
                break;
            case R.id.menu_image:
                utils.showPopwindow();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The list reloads only when the add-client screen returns RESULT_OK for request code 5; a
        // cancelled add leaves the list as it is.
        if(RESULT_OK == resultCode){
            if(requestCode == 5)
                onRefresh();
        }
    }

    /** 筛选*/
    public void HttpCustomerFilter() {
        HttpBase.HttpCustomerFilter(new MyCallBack() {
            @Override
            public void onOkSuccess(String result) {
                // SelecteItem marks the entry at selecte; the new adapter is built over that same
                // list, and CustomerState takes the selected option's ParamID, which is index 0 on
                // the first response.
                filerInfo = GsonUtils.toBean(result, CustomerFilerInfo.class);
                SelecteItem();
                filterAdapter = new ClientFilterAdapter(ClientActivity.this, R.layout.city_item, filerInfo.getData());
                poplayout_listview.setAdapter(filterAdapter);
                CustomerState = filerInfo.getData().get(selecte).getParamID();
            }

            @Override
            public void onFailure(String error) {

            }
        });
    }

    /** 列表*/
    public void HttpCustomerList(final boolean Type) {
        // Type true forces the adapter to be cleared on success even when page is above 1; the
        // returned handle replaces the previous one.
        cancelable = HttpBase.HttpCustomerList(new MyCallBack() {
            @Override
            public void onOkSuccess(String result) {
                ClientListInfo clientListInfo = GsonUtils.toBean(result, ClientListInfo.class);
                // Page 1 replaces the list and later pages append, e.g. onLoadMore moving page
                // from 2 to 3 adds the third page's rows below the existing ones.
                if (page == 1) {
                    listAdapter.clear();
                }
                if (Type) {
                    listAdapter.clear();
                }
                listAdapter.addAll(clientListInfo.getData());
                listAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(String error) {
                // On a failed later page the counter steps back, so the next load-more asks for
                // the same page again: page 3 fails, page drops to 2, the next onLoadMore requests
                // 3 again, and pauseMore switches the footer to its paused state.
                if (page == 1) {
                    listAdapter.clear();
                } else {
                    page--;
                    listAdapter.pauseMore();
                }
            }
        }, CustomerState, page, edit_search.getText().toString(), BuildingID);
    }

    /**
     * 选中
     */
    public void SelecteItem() {
        // Replaces every entry with a new DataBean carrying only ParamID and ParamName, with
        // isselecte true just for the index in selecte, e.g. selecte 2 over four options gives
        // false, false, true, false.
        for (int i = 0; i < filerInfo.getData().size(); i++) {
            CustomerFilerInfo.DataBean bean = new CustomerFilerInfo.DataBean();
            bean.setParamID(filerInfo.getData().get(i).getParamID());
            bean.setParamName(filerInfo.getData().get(i).getParamName());
            if (i == selecte) {
                bean.setIsselecte(true);
            } else {
                bean.setIsselecte(false);
            }
            filerInfo.getData().set(i, bean);
        }
    }

    @Override
    public void onLoadMore() {
        // Advances the page before the request; HttpCustomerList rolls it back if that page fails.
        page++;
        HttpCustomerList(false);
    }

    @Override
    public void onRefresh() {
        // Resets paging and cancels a request still running, so a late response for an older page
        // cannot be added after the reload.
        page = 1;
        if (cancelable != null && !cancelable.isCancelled()) {
            cancelable.cancel();
        }
        HttpCustomerList(false);
    }

    /**
     * 广播
     */
    class MyBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any "com.mivivia.client" broadcast reloads the list from page 1.
            onRefresh();
        }
    }


    /**
     * Builds an overlay that highlights the filter menu icon and the add-client icon, each with
     * its own tip layout placed by a position callback, then shows it.
     */
    private void showTipMask(){

        //实例化遮罩层对象
        mHightLight = new HighLight(this)
                .addHighLight(R.id.menu_image,     //要高亮的View
                        R.layout.info_new_house_client1,//对应的提示布局
                        true,
                        "center",//提示布局的位置，有top、bottom、left、right、中心center等
                        new HighLight.OnPosCallback() { //位置调整监听回调
                            @Override
                            public void getPos(float rightMargin, float bottomMargin, RectF rectF, HighLight.MarginInfo marginInfo) {
                                //调整位置
                                marginInfo.rightMargin = rightMargin;
                                // Puts the tip's top at the view's bottom edge, e.g. top 100 and
                                // height 48 give a top margin of 148.
                                marginInfo.topMargin = rectF.top + rectF.height();
                            }
                        })
                .addHighLight(R.id.iv_add_client,
                        R.layout.info_new_house_client2,
                        true,
                        "center",
                        new HighLight.OnPosCallback() {
                            @Override
                            public void getPos(float rightMargin, float bottomMargin, RectF rectF, HighLight.MarginInfo marginInfo) {
                                // The tip starts horizontally at the highlighted view's right edge
                                // and, as above, just below its bottom edge.
                                marginInfo.leftMargin = rectF.right;
                                marginInfo.topMargin = rectF.top + rectF.height();
                            }
                        })
                ;
        mHightLight.show();



    }



}
