/*
 * Shows the user's resale houses in one of four listing states and lets the user filter, search,
 * select and act on them. The static gncd picks the state and the query object info holds the
 * filters, and both are sent with page to HttpBase. onRefresh resets page to 1 and onLoadMore
 * advances it; both go through RefreshAndLoadMore, which picks the request and the bottom bar.
 * SuccessMake or FailureMake then update the ReSoldHouseAdapter inside the EasyRecyclerView.
 * Selection flags live on the adapter's beans, and getEsfCode, getEsfCode2 and getOrderList turn
 * them into code strings or lists for the batch actions. Popups, a confirm dialog and a slide-in
 * edit panel start those actions or open other screens, and most results come back as a reload of
 * page 1.
 */
package com.mivivia.activityresold;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.RectF;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivivia.R;
import com.mivivia.activity.BaseActivity;
import com.mivivia.activity.SearchHousesActivity;
import com.mivivia.activityproducts.ProductsActivity;
import com.mivivia.adapter.ESFFilterAdapter;
import com.mivivia.adapter.ReSoldHouseAdapter;
import com.mivivia.entity.ESFFilterInfo;
import com.mivivia.entity.ESFPrameInfo;
import com.mivivia.entity.EsfOnLineHousInfo;
import com.mivivia.entity.JumpOrderInfo;
import com.mivivia.entity.MyReSoldSearchInfo;
import com.mivivia.entity.ReSoldHouseInfo;
import com.mivivia.entity.ReSoldUsageNumInfo;
import com.mivivia.entity.RefreshDetailInfo;
import com.mivivia.entity.RefreshInfo;
import com.mivivia.entity.SearchHouseData;
import com.mivivia.entity.SuccessInfo;
import com.mivivia.http.HttpBase;
import com.mivivia.utils.GsonUtils;
import com.mivivia.utils.MyCallBack;
import com.mivivia.utils.MyUntils;
import com.mivivia.utils.PopwindowUtils;
import com.mivivia.utils.hightlight.HighLight;
import com.mivivia.utils.xUtilsImageUtils;
import com.mivivia.view.CustomDialog;
import com.mivivia.view.RoundProgressBar;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter.OnLoadMoreListener;
import com.jude.utils.JUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The activity listens for its own popup dismissals, adapter item events, clicks, load-more and
 * pull-to-refresh, so the adapter and the recycler call straight back into the methods below.
 */
public class ReSoldHouseActivity extends BaseActivity implements PopwindowUtils.DismissPopListener, ReSoldHouseAdapter.OnItemViewClickListener,OnClickListener,
        OnLoadMoreListener, OnRefreshListener {
    /**
     * 屏幕布局上面的布局
     */
    private RelativeLayout layout_fn_menu, layout_house_type, layout_search;
    /**
     * 屏幕布局下面的布局
     */
    private LinearLayout online_bottom,df_bottom;
    /**
     * 标题
     */
    private TextView edit_search,text_fn_menu, text_house_type, text_search, text_conout;
    /**
     * 在线房源底部
     */
    private TextView text_select, text_down, text_cancel, text_order, text_refresh;
    /**
     * 待发布房源底部
     */
    private TextView text_delete,text_release;
    /**
     * 标题左右两边图片
     */
    private ImageView image_fn_menu, image_house_type, image_all_selecte;
    public ImageView menu_image;
    /**
     * popview的布局
     */
    private View view_tops;
    /**
     * 功能和类型 选择按钮
     */
    private ListView poplayout_listview;
    /**
     * Option rows for the two dropdowns, rebuilt each time a menu opens. In each list only the
     * chosen row has its selected flag set. filter1 stays null until the operate-type response
     * arrives or a menu opens.
     */
    private List<ESFFilterInfo> filter1, filter2;
    private LinearLayout layout_all_selecte;
    /**
     * Indexes of the chosen rows in filter1 and filter2. selecte1 starts from the ReleaseState
     * extra, and it also picks the operate type that is sent to the search screen.
     */
    private int selecte1, selecte2;
    /**
     * The list view; onCreate builds its adapter through initReCyclerView.
     */
    private EasyRecyclerView esfrecyclerView;

    /**
     * True when no "resoldHouse" flag has been stored yet; it decides whether the guide mask is
     * shown.
     */
    private boolean isFirstIn;
    private LinearLayout search_layout;
    /**
     * detelPop
     */
    private TextView tv_text,tv_no,tv_yes;
    /**
     * The delete-confirmation popup; detelePop creates a new one on each call.
     */
    private PopwindowUtils detelpop;
    /**
     * 获得选中房源的适配参数
     */
    public List<Integer> poslist;
    /**
     * 使用量详情 适配 和事件
     */
    private PopwindowUtils centerutils;
    /**
     * Progress rings in the usage popup; initUsageNum rebuilds them every time that popup opens.
     */
    private RoundProgressBar usage_progbar_fb, usage_progbar_sxl, usage_progbar_yysx;
    private TextView text_fbl, text_fbl_all, text_sxl, text_sxl_all, text_yysx, text_yysx_all;

    /**
     * Set to true in onCreate before the adapter is built, because initReCyclerView passes it to
     * the adapter's constructor.
     */
    private boolean EsfOrCzf;
    /**
     * 订单的详情类
     */
    private JumpOrderInfo orderInfolist;

    private TextView acreage_unit;
    private Animation mButtonInAnimation;
    private Animation mButtonOutAnimation;
    private Animation mCloseRotateAnimation;
    private View mCloseButton;
    private View mPanelView;
    private ImageView iv_edit, iv_back, iv_fb, iv_xx;
    private Button btn_edit_info, btn_edit_description, btn_edit_image, btn_edit_label;
    private TextView tv_edit_buildingname, tv_price, tv_price_unit, tv_edit_hx, tv_acreage, tv_creat_time;
    /**
     * Category ID sent to the building-name search screen. It is 0 when the first category row is
     * chosen.
     */
    private int HouseCategory;
    /**
     * Request code for the building-name search; onActivityResult reads its result.
     */
    public static final int InfoCode = 30;
    public ReSoldHouseAdapter adapter;
    /**
     * Popup for both dropdown menus, anchored at view_tops; the field Tag tells which menu it is
     * showing.
     */
    private PopwindowUtils utils;
    private ESFFilterAdapter filterAdapter;
    public EsfOnLineHousInfo info;
    /**
     * Response of the house-list-operate call. It starts with getData() null, so both menus and
     * the search button do nothing until the call succeeds.
     */
    private ESFPrameInfo infoFilter;
    /**
     * 1-based page number sent with every list request. onRefresh sets it to 1, onLoadMore
     * increments it and FailureMake rolls it back.
     */
    public int page;
    /**
     * Static, so the value outlives this instance. A choice in the function menu sets it to that
     * row's ParamID.
     */
    public static int gncd = 1;//gncd 1在线房源 2 待发布房源  3已过期房源 4 违法房源
    /**
     * Four indexes, one for each result group of the search screen (price, layout, state, sort),
     * read when request 20 returns; initListInt sets them all to 0.
     */
    public static List<Integer> listInt;
    private HighLight mHightLight;
    /**
     * setHouseType(1) in onCreate fixes the type that is sent to the operate request and to the
     * search and edit screens.
     */
    private int HouseType = 1;//1住宅 2别墅 3 商铺 4写字楼

    /**
     * Whether every row is selected. The select-all button flips it, and setSelectNum recomputes
     * it from the rows.
     */
    private boolean isAllSelecte;

    private MyBroadcastReceiver receiver;
    public int getHouseType() {
        return HouseType;
    }

    public void setHouseType(int houseType) {
        HouseType = houseType;
    }

    public boolean isEsfOrCzf() {
        return EsfOrCzf;
    }

    public void setEsfOrCzf(boolean esfOrCzf) {
        EsfOrCzf = esfOrCzf;
    }

    /**
     * Called when the filter popup closes, so both arrows point down again whichever menu was
     * open.
     */
    @Override
    public void dismissPop() {
        image_fn_menu.setBackgroundResource(R.mipmap.down);
        image_house_type.setBackgroundResource(R.mipmap.down);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_re_sold_house);
        // A missing preference defaults to true, so the first visit counts as the first run.
        isFirstIn = getSharedPreferences("first_pref", MODE_PRIVATE).getBoolean("resoldHouse", true);
        if (isFirstIn) {
            // Posting the call makes the mask run after the current layout pass, so the
            // highlighted views already have positions to measure.
            findViewById(R.id.menu_image).post(new Runnable() {
                @Override
                public void run() {
                    showTipMask();
                }
            });
        }
        // Stores false at once, so the guide appears only on the first visit even if the user
        // leaves early.
        isFirst();

        // ReleaseState is 0-based while gncd is 1-based. For example, extra 2 gives gncd 3, the
        // expired list, and a missing extra gives the online list.
        selecte1 = getIntent().getIntExtra("ReleaseState", 0);
        gncd = selecte1 + 1;
        setEsfOrCzf(true);
        // These must exist before initView: it writes the building name into info, and the filter
        // callback reads infoFilter and reloads the list.
        info = new EsfOnLineHousInfo();
        infoFilter = new ESFPrameInfo();
        orderInfolist = new JumpOrderInfo();
        setHouseType(1);
        initView();
        // The panel views are looked up after initView, and openPanelView also uses iv_fb from
        // initView.
        initViewEdit();
        initListInt();
        initAnimation();

        // An edit screen sends "com.mivivia.edit" when it changes a house. The panel is then
        // closed and page 1 reloaded. This receiver is unregistered in onDestroy, matching this
        // registration.
        receiver = new MyBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.mivivia.edit");
        registerReceiver(receiver, intentFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
    }

    class MyBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            closePanelView();
            onRefresh();
        }
    }

    /**
     * One zero for each of the four search groups, so a search result picks each group's first
     * item until something else writes these indexes.
     */
    public void initListInt() {
        listInt = new ArrayList<Integer>();
        for (int i = 0; i < 4; i++) {
            listInt.add(0);
        }
    }

    /**
     * commit() writes the flag synchronously, before the rest of onCreate runs.
     */
    private void isFirst() {
        SharedPreferences.Editor editor = getSharedPreferences("first_pref", MODE_PRIVATE).edit();
        editor.putBoolean("resoldHouse", false);
        editor.commit();
    }

    public void initView() {
        layout_fn_menu = (RelativeLayout) findViewById(R.id.layout_fn_menu);
        layout_house_type = (RelativeLayout) findViewById(R.id.layout_house_type);
        layout_search = (RelativeLayout) findViewById(R.id.layout_search);
        image_fn_menu = (ImageView) findViewById(R.id.image_fn_menu);
        image_house_type = (ImageView) findViewById(R.id.image_house_type);
        iv_fb = (ImageView) findViewById(R.id.iv_fb);
        iv_fb.setOnClickListener(this);
        iv_xx= (ImageView) findViewById(R.id.iv_xx);
        iv_xx.setOnClickListener(this);
        layout_all_selecte = (LinearLayout) findViewById(R.id.layout_all_selecte);
        search_layout = (LinearLayout) findViewById(R.id.search_layout);
        view_tops = findViewById(R.id.view_tops);
        iv_back = (ImageView) findViewById(R.id.back_image);
        iv_back.setVisibility(View.VISIBLE);

        edit_search = (TextView) findViewById(R.id.edit_search);
        edit_search.setHint("请输入楼盘名称");
        edit_search.setOnClickListener(this);
        // Copies whatever text the field holds into the query before the first list request.
        info.setBuildingName(edit_search.getText().toString());
        menu_image = (ImageView) findViewById(R.id.menu_image);
        menu_image.setImageResource(R.mipmap.icon_tongji);
        text_fn_menu = (TextView) findViewById(R.id.text_fn_menu);
        text_house_type = (TextView) findViewById(R.id.text_house_type);
        text_search = (TextView) findViewById(R.id.text_search);
        text_conout = (TextView) findViewById(R.id.text_conout);
        text_select = (TextView) findViewById(R.id.text_select);
        image_all_selecte = (ImageView) findViewById(R.id.image_all_selecte);
        text_down = (TextView) findViewById(R.id.text_down);
        text_cancel = (TextView) findViewById(R.id.text_cancel);
        text_order = (TextView) findViewById(R.id.text_order);
        text_refresh = (TextView) findViewById(R.id.text_refresh);
        online_bottom = (LinearLayout) findViewById(R.id.online_bottom);
        df_bottom = (LinearLayout) findViewById(R.id.df_bottom);
        text_delete = (TextView) findViewById(R.id.text_delete);
        text_release  = (TextView) findViewById(R.id.text_release);

        layout_fn_menu.setOnClickListener(this);
        layout_house_type.setOnClickListener(this);
        layout_search.setOnClickListener(this);
        menu_image.setOnClickListener(this);
        layout_all_selecte.setOnClickListener(this);
        text_down.setOnClickListener(this);
        text_cancel.setOnClickListener(this);
        text_order.setOnClickListener(this);
        text_refresh.setOnClickListener(this);
        text_delete.setOnClickListener(this);
        text_release.setOnClickListener(this);
        // initPopView starts the filter request, and its callbacks call onRefresh, which needs the
        // adapter and the bottom bars set up by this method.
        initPopView();
        initReCyclerView();

        // Only afterTextChanged matters here: the clear button iv_xx is visible only while the
        // field has text.
        edit_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(edit_search.length() > 0){
                    iv_xx.setVisibility(View.VISIBLE);
                }else{
                    iv_xx.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Builds the shared dropdown once; setFilterAdapter fills its list when a menu opens. An item
     * click updates the filter chosen by Tag, reloads page 1 and closes the popup.
     */
    public void initPopView() {
        //pop布局
        View popView = LayoutInflater.from(this).inflate(R.layout.pop_listview_warp, null);
        poplayout_listview = (ListView) popView.findViewById(R.id.poplayout_listview);
        utils = new PopwindowUtils(view_tops, this, popView, false);
        utils.setDismissPopListener(this);

        // The first page load starts from this request's callbacks, on success or failure, and not
        // directly from onCreate.
        HttpHouseListOperate();

        poplayout_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Tag was set in onClick just before the popup opened, so position indexes filter1
                // for the function menu and filter2 for the type menu.
                if ("功能".equals(Tag)) {
                    selecte1 = position;
                    // gncd takes the server's ParamID, not position + 1. RefreshAndLoadMore acts
                    // only on the values 1 to 4.
                    gncd = filter1.get(selecte1).getParamID();
                    SelecteItem(filter1, selecte1);
                    text_fn_menu.setText(filter1.get(selecte1).getParamName());
                } else if ("类型".equals(Tag)) {
                    selecte2 = position;
                    SelecteItem(filter2, selecte2);
                    // info receives row 0's ParamID as well, but HouseCategory is forced to 0 for
                    // that row. For example, tapping row 0 sends category 0 to the search screen,
                    // and the label resets to "物业类型".
                    HouseCategory = filter2.get(position).getParamID();
                    info.setHouseCategory(filter2.get(position).getParamID());
                    if (selecte2 == 0) {
                        HouseCategory = 0;
                        text_house_type.setText("物业类型");
                    } else {
                        text_house_type.setText(filter2.get(position).getParamName());
                    }
                }
                // Reloads page 1 with the new filter first, then redraws the check marks and
                // closes the popup.
                onRefresh();
                filterAdapter.notifyDataSetChanged();
                utils.closePopupWindow();
            }
        });
    }

    /**
     * Inflates a new usage layout and popup on each call. It must run before HttpProductUseInfo,
     * because that request's success callback writes into these views.
     */
    public void initUsageNum() {
        View resold_usage_num = LayoutInflater.from(this).inflate(R.layout.resold_usage_num, null);
        centerutils = new PopwindowUtils(menu_image, this, resold_usage_num);

        usage_progbar_fb = (RoundProgressBar) resold_usage_num.findViewById(R.id.usage_progbar_fb);
        usage_progbar_sxl = (RoundProgressBar) resold_usage_num.findViewById(R.id.usage_progbar_sxl);
        usage_progbar_yysx = (RoundProgressBar) resold_usage_num.findViewById(R.id.usage_progbar_yysx);
        text_fbl = (TextView) resold_usage_num.findViewById(R.id.text_fbl);
        text_fbl_all = (TextView) resold_usage_num.findViewById(R.id.text_fbl_all);
        text_sxl = (TextView) resold_usage_num.findViewById(R.id.text_sxl);
        text_sxl_all = (TextView) resold_usage_num.findViewById(R.id.text_sxl_all);
        text_yysx = (TextView) resold_usage_num.findViewById(R.id.text_yysx);
        text_yysx_all = (TextView) resold_usage_num.findViewById(R.id.text_yysx_all);

    }

    /**
     * setAdapterWithProgress shows a progress view until data arrives. setMore registers this
     * activity as the load-more listener with a footer layout, and setNoMore sets the footer shown
     * when there are no more pages.
     */
    public void initReCyclerView() {
        esfrecyclerView = (EasyRecyclerView) findViewById(R.id.esfrecyclerView);
        esfrecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ReSoldHouseAdapter(this, isEsfOrCzf());
        esfrecyclerView.setAdapterWithProgress(adapter);
        adapter.setMore(R.layout.view_more, this);
        adapter.setNoMore(R.layout.view_nomore);
        esfrecyclerView.setRefreshListener(this);
        esfrecyclerView.setRefreshingColorResources(R.color.index_tittle, R.color.textRed, R.color.black);
        adapter.setItemViewClick(this);

    }

    @Override
    public void onLoadMore() {
        // FailureMake undoes this increment if the request fails, so the same page is asked for
        // again next time.
        page++;
        RefreshAndLoadMore();
    }

    @Override
    public void onRefresh() {
        page = 1;
        RefreshAndLoadMore();
    }

    /**
     * Sends exactly one list request for gncd 1 to 4 and sets up the matching bottom bar. The
     * online list gets its own bar. States 2 and 3 get delete plus release, labelled "发布" or
     * "重新发布". State 4 hides release and uses a blue delete. Any other gncd does nothing.
     */
    public void RefreshAndLoadMore() {
        if (gncd == 1) {
            HttpEsfOnLineHousingList();
            online_bottom.setVisibility(View.VISIBLE);
            df_bottom.setVisibility(View.GONE);
        } else if (gncd == 2) {
            HttpEsfWaitReleaseListMobile();
            online_bottom.setVisibility(View.GONE);
            df_bottom.setVisibility(View.VISIBLE);
            text_delete.setVisibility(View.VISIBLE);
            text_release.setVisibility(View.VISIBLE);
            text_release.setText("发布");
            text_delete.setTextColor(getResources().getColor(R.color.black));
            text_delete.setBackgroundResource(R.drawable.button_white_selector);
        } else if (gncd == 3) {
            HttpEsfExpiredListMobile();
            online_bottom.setVisibility(View.GONE);
            df_bottom.setVisibility(View.VISIBLE);
            text_delete.setVisibility(View.VISIBLE);
            text_release.setVisibility(View.VISIBLE);
            text_release.setText("重新发布");
            text_delete.setTextColor(getResources().getColor(R.color.black));
            text_delete.setBackgroundResource(R.drawable.button_white_selector);
        } else if (gncd == 4) {
            HttpEsfIllegalList();
            online_bottom.setVisibility(View.GONE);
            df_bottom.setVisibility(View.VISIBLE);
            text_delete.setVisibility(View.VISIBLE);
            text_release.setVisibility(View.GONE);
            text_delete.setTextColor(getResources().getColor(R.color.white));
            text_delete.setBackgroundResource(R.drawable.blue_button_selector);
        }

    }

    /*使用量统计 http*/
    public void HttpProductUseInfo() {
        // The usage numbers come from the response: each ring's maximum is the total and its
        // progress is the used count. Each label pair shows the used count and then "/" plus the
        // remaining count, for example "3" and "/7". The popup opens only after this data is in
        // place.
        MyUntils.showProgressDialog(this, true);
        HttpBase.HttpProductUseInfo(new MyCallBack() {
            @Override
            public void onOkSuccess(String result) {
                ReSoldUsageNumInfo useinfo = GsonUtils.toBean(result, ReSoldUsageNumInfo.class);
                usage_progbar_fb.setMax(useinfo.getData().getReleaseNum());
                usage_progbar_sxl.setMax(useinfo.getData().getRefreshNum());
                usage_progbar_yysx.setMax(useinfo.getData().getOrderNum());
                usage_progbar_fb.setProgress(useinfo.getData().getReleaseNum4Used());
                usage_progbar_sxl.setProgress(useinfo.getData().getRefreshNum4Used());
                usage_progbar_yysx.setProgress(useinfo.getData().getOrderYetNum());
                text_fbl.setText("" + useinfo.getData().getReleaseNum4Used());
                text_fbl_all.setText("/" + useinfo.getData().getReleaseResidueNum());
                text_sxl.setText("" + useinfo.getData().getRefreshNum4Used());
                text_sxl_all.setText("/" + useinfo.getData().getRefreshResidueNum());
                text_yysx.setText("" + useinfo.getData().getOrderYetNum());
                text_yysx_all.setText("/" + useinfo.getData().getOrderResidueNum());
                centerutils.showPopwindow2();
            }

            // On failure no popup is shown, but the progress dialog opened above is not touched
            // here.
            @Override
            public void onFailure(String msg) {
            }
        });

    }

    /*在线房源列表http*/
    public void HttpEsfOnLineHousingList() {
        // The four list requests differ only in their endpoint. Each sends info and page and
        // passes the response to SuccessMake or FailureMake.
        HttpBase.HttpEsfOnLineHousingListMobile(new MyCallBack() {
            @Override
            public void onOkSuccess(String result) {
                SuccessMake(result);
            }

            @Override
            public void onFailure(String msg) {
                FailureMake();
            }
        }, info, page);
    }

    //待发布房源列表HTTP
    public void HttpEsfWaitReleaseListMobile() {
        HttpBase.HttpEsfWaitReleaseListMobile(new MyCallBack() {
            @Override
            public void onOkSuccess(String result) {
                SuccessMake(result);
            }

            @Override
            public void onFailure(String msg) {
                FailureMake();
            }
        }, info, page);
    }

    //已过期房源HTTP
    public void HttpEsfExpiredListMobile() {
        HttpBase.HttpEsfExpiredListMobile(new MyCallBack() {
            @Override
            public void onOkSuccess(String result) {
                SuccessMake(result);
            }

            @Override
            public void onFailure(String msg) {
                FailureMake();
            }
        }, info, page);
    }

    //违法房源http
    public void HttpEsfIllegalList() {
        HttpBase.HttpEsfIllegalList(new MyCallBack() {
            @Override
            public void onOkSuccess(String result) {
                SuccessMake(result);
            }

            @Override
            public void onFailure(String msg) {
                FailureMake();
            }
        }, info, page);
    }

    /**
     * Page 1 replaces the rows and later pages append to them. The total count comes from the PM
     * block, and setSelectNum recounts the selection because rows were added or cleared.
     */
    public void SuccessMake(String result) {
        ReSoldHouseInfo home = GsonUtils.toBean(result, ReSoldHouseInfo.class);
        if (page == 1) {
            adapter.clear();
        }
        adapter.addAll(home.getData());
        adapter.notifyDataSetChanged();
        text_conout.setText("" + home.getPM().getTotalCount());
        setSelectNum();
    }

    /**
     * A failed first page empties the list. A failed later page steps page back and pauses the
     * load-more footer. For example, if page 3 fails, page becomes 2 and the next onLoadMore asks
     * for page 3 again.
     */
    public void FailureMake() {
        if (page == 1) {
            adapter.clear();
        } else {
            page--;
            adapter.pauseMore();
        }
    }

    /*houselistoperate 接口*/
    public void HttpHouseListOperate() {
        MyCallBack mb = new MyCallBack() {
            @Override
            public void onOkSuccess(String result) {
                infoFilter = GsonUtils.toBean(result, ESFPrameInfo.class);
                AddOperateTypeBean(infoFilter.getData().getOperateType());
                onRefresh();
            }

            @Override
            public void onFailure(String msg) {
                // On failure a toast shows the message and the list still loads, using the gncd
                // derived from the intent.
                JUtils.Toast(msg);
                onRefresh();
            }
        };
        HttpBase.HttpHouseListOperate(mb, getHouseType());
    }

    /*单选方法*/
    private void SelecteItem(List<ESFFilterInfo> lt, int selecte) {
        for (int j = 0; j < lt.size(); j++) {
            ESFFilterInfo ifo = new ESFFilterInfo();
            ifo.setParamID(lt.get(j).getParamID());
            ifo.setParamName(lt.get(j).getParamName());
            if (j == selecte) {
                ifo.setIsselecte(true);
            } else {
                ifo.setIsselecte(false);
            }
            if ("功能".equals(Tag)) {
                filter1.set(j, ifo);
            } else if ("类型".equals(Tag)) {
                filter2.set(j, ifo);
            }
        }
    }

    /*设置filter1 数据*/
    public void AddOperateTypeBean(List<ESFPrameInfo.DataBean.OperateTypeBean> data_list) {
        filter1 = new ArrayList<>();
        for (int i = 0; i < data_list.size(); i++) {
            ESFFilterInfo info = new ESFFilterInfo();
            info.setParamID(data_list.get(i).getParamID());
            info.setParamName(data_list.get(i).getParamName());
            if (i == selecte1) {
                info.setIsselecte(true);
            } else {
                info.setIsselecte(false);
            }
            filter1.add(i, info);
        }
        text_fn_menu.setText(filter1.get(selecte1).getParamName());
    }

    /*设置filter2 数据*/
    public void AddHouseCategoryBean(List<ESFPrameInfo.DataBean.HouseCategoryBean> data_list) {
        filter2 = new ArrayList<>();
        for (int i = 0; i < data_list.size(); i++) {
            ESFFilterInfo info = new ESFFilterInfo();
            info.setParamID(data_list.get(i).getParamID());
            info.setParamName(data_list.get(i).getParamName());
            if (i == selecte2) {
                info.setIsselecte(true);
            } else {
                info.setIsselecte(false);
            }
            filter2.add(i, info);
        }
    }

    /**
     * Empty until a menu is opened. Item clicks and SelecteItem act only on the tags "功能" and
     * "类型".
     */
    private String Tag = "";

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.layout_fn_menu:
                Tag = "功能";
                // setFilterAdapter returns early while the filter data is missing, and the popup
                // then opens with no new adapter set.
                setFilterAdapter(infoFilter);
                utils.showPopwindow();
                image_fn_menu.setBackgroundResource(R.mipmap.up);
                image_house_type.setBackgroundResource(R.mipmap.down);
                break;
            case R.id.layout_house_type:
                Tag = "类型";
                setFilterAdapter(infoFilter);
                utils.showPopwindow();
                image_fn_menu.setBackgroundResource(R.mipmap.down);
                image_house_type.setBackgroundResource(R.mipmap.up);
                // These checks run after the popup is already shown, so the popup opens even
                // without data; only the category reset below is skipped.
                if(infoFilter.getData() == null){
                    return;
                }
                if (infoFilter.getData().getHouseCategory() == null) {
                    return;
                }
                // Opening the type menu resets the query's category to the first category's ID
                // before any row is chosen, without reloading the list.
                info.setHouseCategory(infoFilter.getData().getHouseCategory().get(0).getParamID());//初始化为物业类型
                break;
            case R.id.layout_search:
                image_fn_menu.setBackgroundResource(R.mipmap.down);
                image_house_type.setBackgroundResource(R.mipmap.down);
                if(infoFilter.getData() == null){
                    return;
                }
                if (infoFilter.getData().getOperateType() == null) {
                    return;
                }
                intent = new Intent(this, ReSoldSearchActivity.class);
                // Sends the ParamID of the operate type at selecte1; request code 20 is handled in
                // onActivityResult.
                intent.putExtra("OperateType", infoFilter.getData().getOperateType().get(selecte1).getParamID());
                intent.putExtra("HouseType", getHouseType());
                startActivityForResult(intent, 20);
                break;
            case R.id.menu_image:
                // The popup views are rebuilt before the request, so the success callback fills
                // the new ones.
                initUsageNum();
                HttpProductUseInfo();
                break;
            case R.id.layout_all_selecte:
                // Sets every row's flag to the opposite of isAllSelecte and puts each bean back at
                // its index. The counter then shows "0" or the full row count.
                for (int i = 0; i < adapter.getAllData().size(); i++) {
                    ReSoldHouseInfo.DataBean bean = adapter.getAllData().get(i);
                    if (isAllSelecte) {
                        bean.setSelete(false);
                    } else {
                        bean.setSelete(true);
                    }
                    adapter.remove(i);
                    adapter.insert(bean, i);
                }
                adapter.notifyDataSetChanged();
                if (isAllSelecte) {
                    isAllSelecte = false;
                    image_all_selecte.setImageResource(R.mipmap.add_select);
                    text_select.setText("0");
                } else {
                    isAllSelecte = true;
                    image_all_selecte.setImageResource(R.mipmap.add_selected);
                    text_select.setText("" + adapter.getAllData().size());
                }
                break;
            case R.id.text_down:
                // Each call to getEsfCode also rebuilds poslist. A non-empty string means at least
                // one row is selected.
                if (!TextUtils.isEmpty(getEsfCode())) {
                    getDialog(getEsfCode(), "您是否要下架所选房源？","offline");
                } else {
                    JUtils.Toast("请至少选择一套房源");
                }
                break;
            case R.id.text_cancel:
                // Only selected rows whose WhetherOrder is not -1 count, so rows at -1 are left
                // out of the cancel.
                if (!TextUtils.isEmpty(getEsfCode2())) {
                    getDialog(getEsfCode2(), "您是否要取消该房源的预约/委托？","cancel");
                } else {
                    JUtils.Toast("请选择已预约（委托）的房源");
                }
                break;
            case R.id.text_order:
                // getOrderList builds a fresh list on each call, so the check and the payload are
                // computed separately from the same rows.
                if (getOrderList().size() > 0) {
                    orderInfolist.setList(getOrderList());
                    Intent orderintent = new Intent(this, OrderActivity.class);
                    orderintent.putExtra("Orderlist", (Serializable) orderInfolist.getList());
                    // Request code 10 reloads page 1 when the order screen returns RESULT_OK.
                    startActivityForResult(jumpActvity(orderintent), 10);
                } else {
                    JUtils.Toast("请选择可设置预约（委托）的房源");
                }
                break;
            case R.id.text_refresh:
                // getEsfCode has just filled poslist with the selected positions, which
                // RefreshCallBack later uses to bump their refresh counts.
                if (!TextUtils.isEmpty(getEsfCode())) {
                    if (poslist != null) {
                        HttpSetRefresh(getEsfCode(), poslist, "批量刷新");
                    }
                } else {
                    JUtils.Toast("请至少选择一套房源");
                }
                break;
            case R.id.text_delete:
                if (!TextUtils.isEmpty(getEsfCode())) {
                    detelePop(getEsfCode(),"是否删除选中房源？");
                } else {
                    JUtils.Toast("请至少选择一套房源");
                }
                break;
            case R.id.text_release:
                if (!TextUtils.isEmpty(getEsfCode())) {
                    // Only states 2 and 3 send anything; for other values this branch does
                    // nothing.
                    if(gncd ==2){
                        HttpPublishWaitReleaseEsf(getEsfCode());
                    }else if(gncd ==3){
                        HttpPublishExpiredEsf(getEsfCode());
                    }
                } else {
                    JUtils.Toast("请至少选择一套房源");
                }
                break;
            case R.id.edit_search:
                // The field is not typed into here: tapping it opens the search screen, and the
                // chosen building comes back through InfoCode.
                intent = new Intent(this, SearchHousesActivity.class);
                intent.putExtra("HouseCategory", HouseCategory);
                startActivityForResult(intent, InfoCode);
                break;
            case R.id.add:
                //编辑按钮
                openPanelView();
                break;
            case R.id.close:
                //编辑关闭按钮
                closePanelView();
                break;
            case R.id.iv_fb:
                // Sends a global broadcast with the action "切换界面" and page 2, then closes this
                // screen.
                Intent intent1 = new Intent("切换界面");
                intent1.putExtra("page", 2);
                intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                sendBroadcast(intent1);
                finish();
                break;
            case R.id.iv_xx:
                // Clears the name filter in the query too, then reloads from page 1.
                edit_search.setText("");
                info.setBuildingName(edit_search.getText().toString());
                onRefresh();
                break;
        }
    }

    /**
     * 获取选中房源的Esfcode，并记录选中位置
     */
    public String getEsfCode() {
        poslist = new ArrayList<Integer>();
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < adapter.getAllData().size(); i++) {
            if (adapter.getItem(i).isSelete()) {
                poslist.add(i);
                stringBuffer.append(adapter.getItem(i).getEsfCode() + ",");
            }
        }

        return stringBuffer.toString();
    }

    /**
     * 获取选中房源的Esfcode+预约标识符
     */
    public String getEsfCode2() {
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < adapter.getAllData().size(); i++) {
            if (adapter.getItem(i).isSelete() && adapter.getItem(i).getWhetherOrder() != -1) {
                stringBuffer.append(adapter.getItem(i).getEsfCode() + ":" + adapter.getItem(i).getWhetherOrder() + ",");
            }
        }
        return stringBuffer.toString();
    }

    /**
     * 获取选中可设置预约（委托）房源的Esfcode、name
     */
    public List<JumpOrderInfo.OrderInfo> getOrderList() {
        List<JumpOrderInfo.OrderInfo> orderlist = new ArrayList<JumpOrderInfo.OrderInfo>();
        for (int i = 0; i < adapter.getAllData().size(); i++) {
            if (adapter.getItem(i).isSelete() && adapter.getItem(i).getWhetherOrder() == -1) {
                JumpOrderInfo.OrderInfo infoOrder = new JumpOrderInfo.OrderInfo();
                infoOrder.setBuildingName(adapter.getItem(i).getBuildingName());
                infoOrder.setCode(adapter.getItem(i).getEsfCode());
                orderlist.add(infoOrder);
            }
        }
        return orderlist;
    }

    /*设置filteradapter*/
    public void setFilterAdapter(ESFPrameInfo info) {
        if (info.getData() == null) {
            return;
        }
        if (info.getData().getHouseCategory() == null) {
            return;
        }
        if (info.getData().getOperateType() == null) {
            return;
        }
        if ("功能".equals(Tag)) {
            AddOperateTypeBean(info.getData().getOperateType());
            filterAdapter = new ESFFilterAdapter(this, R.layout.city_item, filter1);
        } else if ("类型".equals(Tag)) {
            AddHouseCategoryBean(info.getData().getHouseCategory());
            filterAdapter = new ESFFilterAdapter(this, R.layout.city_item, filter2);
        }
        poplayout_listview.setAdapter(filterAdapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, including a back press in the child screen, change
        // nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case InfoCode:
                    // Puts the chosen building name into both the field and the query before
                    // reloading.
                    SearchHouseData houseData = (SearchHouseData) data.getSerializableExtra("SearchHouseData");
                    edit_search.setText(houseData.getBuildingName());
                    info.setBuildingName(houseData.getBuildingName());
                    onRefresh();
                    break;
                case 20:
                    // The groups are read by position: 0 price range, 1 layout, 2 state, 3 sort.
                    // Each takes the item at the matching listInt index. Groups 0 and 1 must be
                    // non-empty; an empty group 2 or 3 sends 0.
                    List<MyReSoldSearchInfo.MyData> datalist = (List<MyReSoldSearchInfo.MyData>) data.getSerializableExtra("datalist");
                    if (datalist != null && datalist.size() > 0) {
                        info.setMinPrice(datalist.get(0).getDatalist().get(listInt.get(0)).getMinPrice());
                        info.setMaxPrice(datalist.get(0).getDatalist().get(listInt.get(0)).getMaxPrice());
                        info.setHuXing(datalist.get(1).getDatalist().get(listInt.get(1)).getParamID());
                        if(datalist.get(2).getDatalist().size()>0){
                            info.setHouseState(datalist.get(2).getDatalist().get(listInt.get(2)).getParamID());
                        }else{
                            info.setHouseState(0);
                        }
                        if(datalist.get(3).getDatalist().size()>0){
                            info.setSort(datalist.get(3).getDatalist().get(listInt.get(3)).getParamID());
                        }else{
                            info.setSort(0);
                        }
                        onRefresh();
                    }
                    break;
                case 10:
                    // Returning from the order screen reloads page 1 so booking flags are current.
                    onRefresh();
                    break;
            }
        }
    }

    /**
     * 初始化编辑界面
     */
    public void initViewEdit() {
        mPanelView = findViewById(R.id.panel);
        iv_edit = (ImageView) findViewById(R.id.iv_edit);
        tv_edit_buildingname = (TextView) findViewById(R.id.tv_edit_buildingname);
        tv_price = (TextView) findViewById(R.id.tv_price);
        tv_price_unit = (TextView) findViewById(R.id.tv_price_unit);
        tv_edit_hx = (TextView) findViewById(R.id.tv_edit_hx);
        tv_acreage = (TextView) findViewById(R.id.tv_acreage);
        acreage_unit = (TextView) findViewById(R.id.acreage_unit);
        tv_creat_time = (TextView) findViewById(R.id.tv_creat_time);
        mCloseButton = findViewById(R.id.close);
        btn_edit_info = (Button) findViewById(R.id.btn_edit_info);
        btn_edit_description = (Button) findViewById(R.id.btn_edit_description);
        btn_edit_image = (Button) findViewById(R.id.btn_edit_image);
        btn_edit_label = (Button) findViewById(R.id.btn_edit_label);

        mCloseButton.setOnClickListener(this);
    }

    /**
     * The out animation hides the whole panel when it ends. It is a single instance shared by the
     * four buttons.
     */
    private void initAnimation() {
        mButtonInAnimation = AnimationUtils.loadAnimation(this, R.anim.button_in);
        mButtonOutAnimation = AnimationUtils.loadAnimation(this, R.anim.button_out);
        mCloseRotateAnimation = AnimationUtils.loadAnimation(this, R.anim.close_rotate);

        mButtonOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                mPanelView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * The publish button iv_fb is hidden while the panel is open and shown again by
     * closePanelView.
     */
    public void openPanelView() {
        iv_fb.setVisibility(View.GONE);
        mPanelView.setVisibility(View.VISIBLE);

        btn_edit_info.startAnimation(mButtonInAnimation);
        btn_edit_description.startAnimation(mButtonInAnimation);
        btn_edit_image.startAnimation(mButtonInAnimation);
        btn_edit_label.startAnimation(mButtonInAnimation);
        mCloseButton.startAnimation(mCloseRotateAnimation);
    }

    /**
     * The panel stays visible until mButtonOutAnimation ends, and its listener then hides it.
     */
    public void closePanelView() {
        iv_fb.setVisibility(View.VISIBLE);
        btn_edit_info.startAnimation(mButtonOutAnimation);
        btn_edit_description.startAnimation(mButtonOutAnimation);
        btn_edit_image.startAnimation(mButtonOutAnimation);
        btn_edit_label.startAnimation(mButtonOutAnimation);
    }

    @Override
    public void onBackPressed() {
        // While the panel is visible, Back only closes it and does not leave the screen.
        if (mPanelView.getVisibility() == View.VISIBLE) {
            closePanelView();
            return;
        }
        super.onBackPressed();
    }


    /**
     * Fills the panel with the chosen house, then replaces the four button listeners so they act
     * on this house. House types 1 and 2 show room counts, such as "3室2厅1卫"; other types show
     * floors, such as "5/18层".
     */
    @Override
    public void OnEditerClick(final ReSoldHouseInfo.DataBean data) {
        xUtilsImageUtils.display(iv_edit, getImageUrl(data));
        tv_edit_buildingname.setText(data.getBuildingName());
        tv_price.setText("" + data.getPrice());
        tv_price_unit.setText(data.getPriceUnit());
        if (data.getHouseType() == 1 || data.getHouseType() == 2) {
            tv_edit_hx.setText(data.getRoomNumber() + "室" + data.getLivingRoomNumber() + "厅" + data.getToiletNumber() + "卫");
        } else {
            tv_edit_hx.setText(data.getFloorNumber() + "/" + data.getSumFloorNumber() + "层");
        }
        tv_acreage.setText("" + data.getAcreage());
        acreage_unit.setText(data.getAcreageUnit());
        tv_creat_time.setText(data.getCreateDate());

        btn_edit_info.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                EditClick(data);
            }
        });
        btn_edit_description.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                DesClick(data);
            }
        });
        btn_edit_image.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageClick(data);
            }
        });
        btn_edit_label.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                LabelClick(data);
            }
        });
        openPanelView();

    }

    /**
     * Chooses the edit screen by the item's house type: 1, 2 and 3 have their own screens, and any
     * other value opens the office screen. Each screen gets isEdit false, the float-recommend flag
     * and the house code.
     */
    public void EditClick(ReSoldHouseInfo.DataBean data) {
        if (data.getHouseType() == 1) {
            Intent intent = new Intent(this, ResidenceHouseBasicInfoActivity.class);
            intent.putExtra("isEdit", false);
            intent.putExtra("IsFloatAudit", data.getIsFloatRecommend());
            intent.putExtra("HouseCode", data.getEsfCode());
            startActivity(intent);
        } else if (data.getHouseType() == 2) {
            Intent intent = new Intent(this, VillaBasicInfoActivity.class);
            intent.putExtra("isEdit", false);
            intent.putExtra("IsFloatAudit", data.getIsFloatRecommend());
            intent.putExtra("HouseCode", data.getEsfCode());
            startActivity(intent);
        } else if (data.getHouseType() == 3) {
            Intent intent = new Intent(this, ShopBasicInfoActivity.class);
            intent.putExtra("isEdit", false);
            intent.putExtra("IsFloatAudit", data.getIsFloatRecommend());
            intent.putExtra("HouseCode", data.getEsfCode());
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, OfficeBuildingBasicInfoActivity.class);
            intent.putExtra("isEdit", false);
            intent.putExtra("IsFloatAudit", data.getIsFloatRecommend());
            intent.putExtra("HouseCode", data.getEsfCode());
            startActivity(intent);
        }
    }

    /**
     * Sends the activity's HouseType, not the item's.
     */
    public void DesClick(ReSoldHouseInfo.DataBean data) {
        Intent intent = new Intent(this, HouseDescriptionActivity.class);
        intent.putExtra("isEdit", false);
        intent.putExtra("HouseCode", data.getEsfCode());
        intent.putExtra("HouseType", HouseType);
        startActivity(intent);
    }

    /**
     * Adds the building ID as "BuildingCode" alongside the house code and type.
     */
    public void ImageClick(ReSoldHouseInfo.DataBean data) {
        Intent intent = new Intent(this, HouseImageActivity.class);
        intent.putExtra("HouseCode", data.getEsfCode());
        intent.putExtra("isEdit", false);
        intent.putExtra("HouseType", HouseType);
        //BuildingCode
        intent.putExtra("BuildingCode", data.getBuildingID());
        startActivity(intent);
    }

    public void LabelClick(ReSoldHouseInfo.DataBean data) {
        Intent intent = new Intent(this, PromotionLabelActivity.class);
        intent.putExtra("HouseCode", data.getEsfCode());
        intent.putExtra("HouseType", HouseType);
        startActivity(intent);
    }


    /**
     * The panel image is the row's image address as it stands.
     */
    public String getImageUrl(ReSoldHouseInfo.DataBean data) {
        return data.getImgAddress();
    }


    @Override
    public void OnOrderClick(int Escode, int whetherOrder, String name) {
        // WhetherOrder 0 and 1 both fetch refresh details and pass the value on as the request
        // type. Any other value opens the order screen for this single house.
        if (whetherOrder == 0) {
            //查看刷新详情
            HttpGetRefreshDetail(Escode, whetherOrder, name);
        } else if (whetherOrder == 1) {
            //查看刷新详情
            HttpGetRefreshDetail(Escode, whetherOrder, name);

        } else {
            List<JumpOrderInfo.OrderInfo> orderlist = new ArrayList<JumpOrderInfo.OrderInfo>();
            JumpOrderInfo.OrderInfo infoOrder = new JumpOrderInfo.OrderInfo();
            infoOrder.setBuildingName(name);
            infoOrder.setCode(Escode);
            orderlist.add(infoOrder);
            orderInfolist.setList(orderlist);
            Intent orderintent = new Intent(this, OrderActivity.class);
            orderintent.putExtra("Orderlist", (Serializable) orderInfolist.getList());
            startActivityForResult(jumpActvity(orderintent), 10);
        }
    }

    /**
     * Returns the same intent after tagging it with jump = "resold".
     */
    public Intent jumpActvity(Intent intent) {
        return intent.putExtra("jump", "resold");
    }

    /**
     * Shows a progress dialog; the callback keeps the code and name so the detail popups can open
     * the order screen.
     */
    public void HttpGetRefreshDetail(int esfcode, int type, String name) {
        MyUntils.showProgressDialog(this, true);
        MyCallBack mb = new RefreshDetailcallBack(esfcode, name);
        HttpBase.HttpGetRefreshDetail(mb, esfcode, type);
    }

    /**
     * Chooses the popup by the type in the response, not by the type that was requested: 0 opens
     * the entrust popup and 1 the booking popup. Any other value, or a failure, shows nothing.
     */
    public class RefreshDetailcallBack extends MyCallBack {
        private int esfcode;
        private String name;

        public RefreshDetailcallBack(int esfcode, String name) {
            this.esfcode = esfcode;
            this.name = name;
        }

        @Override
        public void onOkSuccess(String result) {
            RefreshDetailInfo refreshDetailInfo = GsonUtils.toBean(result, RefreshDetailInfo.class);
            if (refreshDetailInfo.getData().getType() == 0) {
                //查看刷新详情-委托刷新弹窗
                getWTSXViewPop(refreshDetailInfo, esfcode, name);
            } else if (refreshDetailInfo.getData().getType() == 1) {
                //查看刷新详情-预约刷新弹窗
                getYYSXViewPop(refreshDetailInfo, esfcode, name);
            }
        }

        @Override
        public void onFailure(String msg) {

        }
    }

    /**
     * Lists the booked times in a grid. Cancel sends a single "houseCode:type" pair without a
     * trailing comma, and update opens the order screen with isOrder true and the detail data.
     * centerutils is replaced so the cancel callback closes this popup.
     */
    public void getYYSXViewPop(final RefreshDetailInfo info, final int esfCode, final String buildingName) {
        //预约刷新
        View view_yysx = LayoutInflater.from(this).inflate(R.layout.yysx_dialog, null);

        GridView gridView = (GridView) view_yysx.findViewById(R.id.grid_time);
        TextView tv_date = (TextView) view_yysx.findViewById(R.id.text_date);
        TextView tv_Day = (TextView) view_yysx.findViewById(R.id.text_day);
        TextView tv_cancel = (TextView) view_yysx.findViewById(R.id.text_cancel);
        TextView tv_update = (TextView) view_yysx.findViewById(R.id.text_update);

        gridView.setAdapter(new ArrayAdapter(this, R.layout.yysx_dialog_item, R.id.text_grid_time, info.getData().getTimes()));
        tv_date.setText(info.getData().getBeginDate() + "-" + info.getData().getEndDate());
        tv_Day.setText("(" + info.getData().getSaveDay() + "天)");

        tv_cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                getDialog(info.getData().getHouseCode() + ":" + info.getData().getType(), "您是否要取消该房源的预约？","cancel");
            }
        });

        tv_update.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //修改预约
                List<JumpOrderInfo.OrderInfo> orderlist = new ArrayList<JumpOrderInfo.OrderInfo>();
                JumpOrderInfo.OrderInfo infoOrder = new JumpOrderInfo.OrderInfo();
                infoOrder.setBuildingName(buildingName);
                infoOrder.setCode(esfCode);
                orderlist.add(infoOrder);
                orderInfolist.setList(orderlist);
                Intent orderintent = new Intent(ReSoldHouseActivity.this, OrderActivity.class);
                orderintent.putExtra("Orderlist", (Serializable) orderInfolist.getList());
                orderintent.putExtra("isOrder", true);
                orderintent.putExtra("RefreshDetailInfo", info.getData());
                startActivityForResult(jumpActvity(orderintent), 10);
                centerutils.closePopupWindow();

            }
        });

        centerutils = new PopwindowUtils(search_layout, this, view_yysx);
        centerutils.showPopwindow2();
    }

    /**
     * Expects exactly two times, a start and an end. Any other count, or a null list, shows the
     * fallback text. Update opens the order screen with isOrder false.
     */
    public void getWTSXViewPop(final RefreshDetailInfo info, final int esfCode, final String buildingName) {
        View view_wtsx = LayoutInflater.from(this).inflate(R.layout.wtsx_dialog, null);
        //委托刷新
        TextView tv_time = (TextView) view_wtsx.findViewById(R.id.text_time);//委托时间
        TextView tv_count = (TextView) view_wtsx.findViewById(R.id.text_count);//委托次数
        TextView tv_date = (TextView) view_wtsx.findViewById(R.id.text_date);//委托时间
        TextView tv_Day = (TextView) view_wtsx.findViewById(R.id.text_day);//委托天数
        TextView tv_cancel = (TextView) view_wtsx.findViewById(R.id.text_cancel);//取消委托
        TextView tv_update = (TextView) view_wtsx.findViewById(R.id.text_update);//修改委托

        List<String> timelist = info.getData().getTimes();//委托时间
        if (timelist != null && timelist.size() == 2) {
            tv_time.setText(timelist.get(0) + " - " + timelist.get(1));
        } else {
            tv_time.setText("没找到返回时间");
        }

        tv_count.setText(info.getData().getEntrustNumber() + "次");
        tv_date.setText(info.getData().getBeginDate() + "-" + info.getData().getEndDate());
        tv_Day.setText("(" + info.getData().getSaveDay() + "天)");

        tv_cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                getDialog(info.getData().getHouseCode() + ":" + info.getData().getType(), "您是否取消该房源的委托？","cancel");
            }
        });

        tv_update.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //修改委托
                List<JumpOrderInfo.OrderInfo> orderlist = new ArrayList<JumpOrderInfo.OrderInfo>();
                JumpOrderInfo.OrderInfo infoOrder = new JumpOrderInfo.OrderInfo();
                infoOrder.setBuildingName(buildingName);
                infoOrder.setCode(esfCode);
                orderlist.add(infoOrder);
                orderInfolist.setList(orderlist);
                Intent orderintent = new Intent(ReSoldHouseActivity.this, OrderActivity.class);
                orderintent.putExtra("Orderlist", (Serializable) orderInfolist.getList());
                orderintent.putExtra("isOrder", false);
                orderintent.putExtra("RefreshDetailInfo", info.getData());
                startActivityForResult(jumpActvity(orderintent), 10);
                centerutils.closePopupWindow();
            }
        });

        centerutils = new PopwindowUtils(search_layout, this, view_wtsx);
        centerutils.showPopwindow2();
    }


    /**
     * Sends the opposite state: type 0 sends 1 and any other type sends 0. Page 1 is reloaded on
     * success.
     */
    @Override
    public void OnAttention(final int esfCode, final int type) {
        HttpBase.HttpEsfAttention(new MyCallBack() {
            @Override
            public void onOkSuccess(String json) {
                SuccessInfo info = GsonUtils.toBean(json, SuccessInfo.class);
                JUtils.Toast(info.getMsg());
                onRefresh();
            }

            @Override
            public void onFailure(String msg) {
                JUtils.Toast(msg);
            }
        }, esfCode, type == 0 ? 1 : 0);

    }

    /**
     * Refreshes one row; poslist is replaced with just that position, so only this row's count is
     * bumped.
     */
    @Override
    public void OnRefresh(int esfcode, int pos) {
        poslist = new ArrayList<Integer>();
        poslist.add(pos);
        HttpSetRefresh(esfcode + "", poslist, "单个刷新");
    }

    @Override
    public void OnDelete(int esfcode) {
        // The code becomes a string so the same popup serves single and batch deletes.
        detelePop(esfcode+"","是否删除该房源？");
    }

    /**
     * Builds a new popup on each call. On confirm, state 2 uses the waiting-release delete and
     * states 3 and 4 the expired delete. In state 1 nothing is sent, but the popup still closes.
     */
    public void detelePop(final String code, String msg) {
        //删除pop
        View detelPOP = LayoutInflater.from(this).inflate(R.layout.layout_detele_pop, null);
        detelpop = new PopwindowUtils(menu_image, this, detelPOP);
        tv_text = (TextView) detelPOP.findViewById(R.id.tv_text);
        tv_no = (TextView) detelPOP.findViewById(R.id.tv_no);
        tv_yes = (TextView) detelPOP.findViewById(R.id.tv_yes);

        tv_text.setText(msg);
        tv_no.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                detelpop.closePopupWindow();
            }
        });

        tv_yes.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (gncd == 2) {
                    HttpDelWaitRelease(code);
                } else if (gncd == 3 || gncd == 4) {
                    HttpDelExpired(code);
                }
                detelpop.closePopupWindow();
            }
        });
        detelpop.showPopwindow2();
    }

    /**
     * Chooses the publish endpoint by gncd; state 1 sends nothing.
     */
    @Override
    public void OnPublish(int esfcode) {
        if (gncd == 2) {
            HttpPublishWaitReleaseEsf(esfcode + "");
        } else if (gncd == 3) {
            HttpPublishExpiredEsf(esfcode + "");
        } else if (gncd == 4) {
            HttpPublishIllegalEsf(esfcode + "");
        }
    }


    @Override
    public void OnNumClick(int pos) {

        // With an empty list the tap is ignored. Otherwise the row's flag is flipped and the bean
        // is put back at the same index, then setSelectNum updates the counter and the select-all
        // icon.
        if (adapter.getAllData().size() > 0) {
            ReSoldHouseInfo.DataBean bean = adapter.getAllData().get(pos);
            if (adapter.getItem(pos).isSelete()) {
                bean.setSelete(false);
            } else {
                bean.setSelete(true);
            }
            adapter.remove(pos);
            adapter.insert(bean, pos);
            adapter.notifyDataSetChanged();
            setSelectNum();
        }
    }

    @Override
    public void WGFYClick(String content) {

        // Shows the given text in a one-button popup anchored on menu_image.
        View wgfy_dialog = LayoutInflater.from(this).inflate(R.layout.wgfy_dialog, null);
        final PopwindowUtils centerutil = new PopwindowUtils(menu_image, this, wgfy_dialog);
        TextView tv_content = (TextView) wgfy_dialog.findViewById(R.id.tv_content);
        TextView tv_ok = (TextView) wgfy_dialog.findViewById(R.id.tv_ok);

        tv_content.setText(content);

        tv_ok.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                centerutil.closePopupWindow();
            }
        });

        centerutil.showPopwindow2();
    }

    /**
     * Copies the listed fields one by one into a new bean. The selection flag is not among them.
     */
    public ReSoldHouseInfo.DataBean getDataBean(int pos) {
        ReSoldHouseInfo.DataBean bean = new ReSoldHouseInfo.DataBean();
        bean.setAcreage(adapter.getItem(pos).getAcreage());
        bean.setAcreageUnit(adapter.getItem(pos).getAcreageUnit());
        bean.setBuildingName(adapter.getItem(pos).getBuildingName());
        bean.setDownReason(adapter.getItem(pos).getDownReason());
        bean.setEsfCode(adapter.getItem(pos).getEsfCode());
        bean.setHouseName(adapter.getItem(pos).getHouseName());
        bean.setHouseType(adapter.getItem(pos).getHouseType());
        bean.setImgAddress(adapter.getItem(pos).getImgAddress());
        bean.setLastEidtDate(adapter.getItem(pos).getLastEidtDate());
        bean.setLivingRoomNumber(adapter.getItem(pos).getLivingRoomNumber());
        bean.setPrice(adapter.getItem(pos).getPrice());
        bean.setPriceUnit(adapter.getItem(pos).getPriceUnit());
        bean.setRefreshNum(adapter.getItem(pos).getRefreshNum());
        bean.setRoomNumber(adapter.getItem(pos).getRoomNumber());
        bean.setShareAddress(adapter.getItem(pos).getShareAddress());
        bean.setToiletNumber(adapter.getItem(pos).getToiletNumber());
        bean.setWhetherAttention(adapter.getItem(pos).getWhetherAttention());
        bean.setWhetherEntrust(adapter.getItem(pos).getWhetherEntrust());
        bean.setWhetherOrder(adapter.getItem(pos).getWhetherOrder());
        bean.setWhetherRefresh(adapter.getItem(pos).getWhetherRefresh());
        bean.setFloorNumber(adapter.getItem(pos).getFloorNumber());
        bean.setSumFloorNumber(adapter.getItem(pos).getSumFloorNumber());

        bean.setAreaName(adapter.getItem(pos).getAreaName());
        bean.setCreateDate(adapter.getItem(pos).getCreateDate());
        bean.setCzfCode(adapter.getItem(pos).getCzfCode());
        bean.setExpirationDate(adapter.getItem(pos).getExpirationDate());
        bean.setImgUrl(adapter.getItem(pos).getImgUrl());
        bean.setLastRefreshDate(adapter.getItem(pos).getLastRefreshDate());
        bean.setMarkID(adapter.getItem(pos).getMarkID());
        bean.setMarkName(adapter.getItem(pos).getMarkName());
        bean.setYesterDayClick(adapter.getItem(pos).getYesterDayClick());
        return bean;
    }

    /**
     * Counts the selected rows. The select-all icon is on only when the count equals the row count
     * and the list is not empty. For example, 3 of 3 turns it on, 2 of 3 turns it off, and 0 of 0
     * turns it off.
     */
    public void setSelectNum() {
        int selectnum = 0;
        for (int i = 0; i < adapter.getAllData().size(); i++) {
            if (adapter.getItem(i).isSelete()) {
                selectnum += 1;
            }
        }
        text_select.setText("" + selectnum);
        if (selectnum == adapter.getAllData().size()) {
            if (adapter.getAllData().size() == 0) {
                image_all_selecte.setImageResource(R.mipmap.add_select);
                isAllSelecte = false;
            } else {
                image_all_selecte.setImageResource(R.mipmap.add_selected);
                isAllSelecte = true;
            }
        } else {
            image_all_selecte.setImageResource(R.mipmap.add_select);
            isAllSelecte = false;
        }
    }

    /**
     * Code is either the comma-ended batch string or a single code. The positions and the
     * batch/single label travel with the callback.
     */
    public void HttpSetRefresh(String Code, List<Integer> positon, String reshreType) {
        MyUntils.showProgressDialog(this, true);
        MyCallBack mb = new RefreshCallBack(positon, reshreType);
        HttpBase.HttpSetRefresh(mb, Code);
    }

    /**
     * On success it broadcasts the change and shows used and remaining refreshes. A batch also
     * clears every selection. Then each recorded position gets its refresh count bumped locally,
     * without a reload.
     */
    public class RefreshCallBack extends MyCallBack {
        List<Integer> pos;
        String reshreType;

        public RefreshCallBack(List<Integer> pos, String type) {
            this.pos = pos;
            reshreType = type;
        }

        @Override
        public void onOkSuccess(String result) {
            //发送刷新广播
            sendBroad();
            RefreshInfo info = GsonUtils.toBean(result, RefreshInfo.class);

            View toastDialog = LayoutInflater.from(ReSoldHouseActivity.this).inflate(R.layout.refresh_toast_layout, null);
            TextView text_usage = (TextView) toastDialog.findViewById(R.id.text_usage);
            TextView text_no_usage = (TextView) toastDialog.findViewById(R.id.text_no_usage);
            text_usage.setText("已使用" + info.getData().getRefreshNum4Used());
            text_no_usage.setText("剩余" + info.getData().getRefreshResidueNum());

            MyUntils.toastShow(ReSoldHouseActivity.this, toastDialog, "", MyUntils.ToastDuration);
            if ("批量刷新".equals(reshreType)) {
                for (int i = 0; i < adapter.getAllData().size(); i++) {
                    ReSoldHouseInfo.DataBean bean = adapter.getItem(i);
                    bean.setSelete(false);
                    adapter.remove(i);
                    adapter.insert(bean, i);
                }
                isAllSelecte = false;
                image_all_selecte.setImageResource(R.mipmap.add_select);
                text_select.setText("0");
            }
            // The positions were recorded when the request was sent, so this assumes the rows have
            // not moved since. For example, [0, 2] adds 1 to rows 0 and 2.
            for (int i = 0; i < pos.size(); i++) {
                ReSoldHouseInfo.DataBean bean = adapter.getItem(pos.get(i));
                bean.setRefreshNum(bean.getRefreshNum() + 1);
                adapter.remove(pos.get(i));
                adapter.insert(bean, pos.get(i));
            }
            adapter.notifyDataSetChanged();
        }

        @Override
        public void onFailure(String msg) {
            // A failure shows the server message, with OK to dismiss and a second button that
            // opens ProductsActivity at pos 0.
            View esfInsuffice = LayoutInflater.from(ReSoldHouseActivity.this).inflate(R.layout.esf_refresh_insufficient, null);
            final PopwindowUtils centerutil = new PopwindowUtils(menu_image, ReSoldHouseActivity.this, esfInsuffice);
            TextView tv_ts = (TextView) esfInsuffice.findViewById(R.id.tv_ts);
            TextView tv_ok = (TextView) esfInsuffice.findViewById(R.id.tv_ok);
            TextView tv_update = (TextView) esfInsuffice.findViewById(R.id.tv_update);
            tv_ts.setText(msg);
            tv_ok.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    centerutil.closePopupWindow();
                }
            });
            tv_update.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    centerutil.closePopupWindow();
                    Intent intent = new Intent(ReSoldHouseActivity.this, ProductsActivity.class);
                    intent.putExtra("pos", 0);
                    startActivity(intent);
                }
            });
            centerutil.showPopwindow2();
        }
    }
    /*删除待发布房源*/
    public void HttpDelWaitRelease(String code) {
        // The delete, publish and offline wrappers share CancelPublishcallback, so each ends with
        // a broadcast, a toast and a reload.
        HttpBase.HttpDelWaitRelease(CancelPublishcallback, code);
    }

    /*删除已过期或违规房源*/
    public void HttpDelExpired(String code) {
        HttpBase.HttpDelExpired(CancelPublishcallback, code);
    }

    /*待发布房源 发布*/
    public void HttpPublishWaitReleaseEsf(String code) {
        HttpBase.HttpPublishWaitReleaseEsf(CancelPublishcallback, code);
    }

    /*已过期房源 重新发布*/
    public void HttpPublishExpiredEsf(String code) {
        HttpBase.HttpPublishExpiredEsf(CancelPublishcallback, code);
    }

    /*违规房源 重新发布*/
    public void HttpPublishIllegalEsf(String code) {
        HttpBase.HttpPublishIllegalEsf(CancelPublishcallback, code);
    }

    /*在线房源 下架房源*/
    public void HttpCancelPublish(String code) {
        HttpBase.HttpCancelPublish(CancelPublishcallback, code);
    }

    /*在线房源 取消预约*/
    public void HttpCancelOrderRefresh(String code) {
        // Cancelling a booking uses its own callback, which also closes the detail popup.
        MyUntils.showProgressDialog(this, false);
        HttpBase.HttpCancelOrderRefresh(CancelOrderRefreshCallback, code);
    }

    /**
     * On success it broadcasts the change, shows the server message and reloads page 1; a failure
     * shows nothing.
     */
    public MyCallBack CancelPublishcallback = new MyCallBack() {
        @Override
        public void onOkSuccess(String result) {
            //发送刷新广播
            sendBroad();
            SuccessInfo info = GsonUtils.toBean(result, SuccessInfo.class);
            JUtils.Toast(info.getMsg());
            onRefresh();
        }

        @Override
        public void onFailure(String msg) {

        }
    };
    /**
     * Closes whatever popup centerutils last held, on success or failure. After a detail popup
     * that is the booking or entrust popup.
     */
    public MyCallBack CancelOrderRefreshCallback = new MyCallBack() {
        @Override
        public void onOkSuccess(String result) {
            SuccessInfo info = GsonUtils.toBean(result,SuccessInfo.class);
            JUtils.Toast(info.getMsg());
            onRefresh();
            if (centerutils != null) {
                centerutils.closePopupWindow();
            }
        }

        @Override
        public void onFailure(String msg) {
            if (centerutils != null) {
                centerutils.closePopupWindow();
            }
        }
    };

    /*刷新房源 广播*/
    public void sendBroad() {
        // A local broadcast, seen only by receivers registered with LocalBroadcastManager in this
        // app process.
        Intent intent = new Intent("CHANGE_SERVICE");
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /*
    新手引导界面
    */
    private void showTipMask() {
        // Two highlights. The tip for menu_image goes just below it, and the tip for iv_fb goes
        // above it, shifted left by half its width.
        mHightLight = new HighLight(this)
                .addHighLight(R.id.menu_image, R.layout.info_resold_top, true,"center", new HighLight.OnPosCallback() {
                    @Override
                    public void getPos(float rightMargin, float bottomMargin, RectF rectF, HighLight.MarginInfo marginInfo) {
                        marginInfo.rightMargin = rightMargin;
                        marginInfo.topMargin = rectF.top + rectF.height();
                    }
                })
                .addHighLight(R.id.iv_fb, R.layout.info_resold_bottom, true,"center", new HighLight.OnPosCallback() {
                    @Override
                    public void getPos(float rightMargin, float bottomMargin, RectF rectF, HighLight.MarginInfo marginInfo) {
                        marginInfo.rightMargin = rightMargin + rectF.width()/2f;
                        marginInfo.bottomMargin = bottomMargin + rectF.height();
                    }
                })
        ;
        mHightLight.show();
    }

    /*二次确认框*/
    public void getDialog(final String codes,  String message,final String type) {
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        // The negative button, labelled "是", runs the action and the positive one, "否", only
        // dismisses. type "cancel" cancels bookings and "offline" takes houses offline; any other
        // type only dismisses.
        builder.setMessage(message).setNegativeButton("是",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        dialog.dismiss();
                        if (type.equals("cancel")) {
                            HttpCancelOrderRefresh(codes);
                        } else if (type.equals("offline")) {
                            HttpCancelPublish(codes);
                        }
                    }
                }).setPositiveButton("否",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        dialog.dismiss();
                    }
                });
        CustomDialog dialog = builder.create();
        dialog.show();
        // The window attributes are changed after show(), which resizes the window that is already
        // shown to fill the screen.
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(params);
    }
}
