/*
 * Lists statistics in three tabs (second-hand sales, rentals and versions), each with its own
 * recycler view, adapter and page counter, while type records the visible tab. Pull-to-refresh and
 * load-more on every list go to the single onRefresh and onLoadMore, which use type to pick that
 * tab's counter and request method. The sales and rental requests also carry the building code and
 * house category filters, set from the search screen result and the category popup, and each
 * filter change calls StartRefresh to reload all three tabs from page 1. Category options are
 * requested once at start; until they arrive the menu icon only shows a toast.
 */
package com.mivivia.activityStatisticAnalysis;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivivia.R;
import com.mivivia.activity.BaseActivity;
import com.mivivia.activity.SearchHousesActivity;
import com.mivivia.adapter.StatisticAdapter;
import com.mivivia.entity.HintPopInfo;
import com.mivivia.entity.SearchHouseData;
import com.mivivia.entity.StatisticListInfo;
import com.mivivia.entity.SuccessDatasInfo;
import com.mivivia.http.HttpBase;
import com.mivivia.utils.GsonUtils;
import com.mivivia.utils.MyCallBack;
import com.mivivia.view.HintPopupWindow;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.jude.utils.JUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * desc:  统计分析模块
 */

public class StatisticAnalysisActivity extends BaseActivity implements View.OnClickListener,RecyclerArrayAdapter.OnLoadMoreListener,
        SwipeRefreshLayout.OnRefreshListener{

    private EasyRecyclerView esfrecyclerView;
    private EasyRecyclerView czfrecyclerView;
    private EasyRecyclerView bbrecyclerView;
    private StatisticAdapter adapter1;
    private StatisticAdapter adapter2;
    private StatisticAdapter adapter3;
    private TextView rehouse_text; //二手房
    private TextView rental_text ;  //租房
    private TextView version_text;  //版本
    private ImageView menu_image;   //分类选项
    /**
     * Created only after HttpAnalyzeParam succeeds, so it stays null while the options load or
     * after that load fails.
     */
    private HintPopupWindow hintPopupWindow;
    /**
     * Category options fed to the popup; a popup click indexes this list to read the chosen
     * ParamID.
     */
    private List<HintPopInfo> parmlist;
    private ImageView clear_text;

    /**
     * Sent with the sales and rental requests; -1 is the value sent until a category is chosen in
     * the popup.
     */
    private int HouseCategory=-1;  //房源分类
    private int PageIndex1=1;       //二手房页码
    /**
     * Page counter of the rental tab, as PageIndex3 is for the version tab; each counter holds the
     * last page requested for its tab and is moved back by one when a later page fails.
     */
    private int PageIndex2=1;
    private int PageIndex3=1;
    /**
     * Null until a search result arrives, and passed as is in that state to the sales and rental
     * requests.
     */
    private String BuildingCode;    //楼盘编码
    private int type=1;  //1 二手房 2 租房   3 版本
    private LinearLayout search_layout;
    private RelativeLayout edit_search_layout;
    private TextView edit_search;   //楼盘名称

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_statistic_analysis);
        initView();
    }

    /**
     * Sets up the three lists and shows the sales list to match the initial type 1, then starts
     * the category request and the first load of all three tabs; both are asynchronous and their
     * callbacks fill the popup and the adapters later.
     */
    private void initView() {
        parmlist=new ArrayList<>();
        clear_text=(ImageView)findViewById(R.id.clear_text);
        clear_text.setOnClickListener(this);
        esfrecyclerView=(EasyRecyclerView) findViewById(R.id.esfrecyclerView);
        czfrecyclerView=(EasyRecyclerView) findViewById(R.id.czfrecyclerView);
        bbrecyclerView=(EasyRecyclerView) findViewById(R.id.bbrecyclerView);
        rehouse_text=(TextView)findViewById(R.id.rehouse_text);
        rental_text=(TextView)findViewById(R.id.rental_text);
        version_text=(TextView)findViewById(R.id.version_text);
        menu_image=(ImageView)findViewById(R.id.menu_image);
        menu_image.setOnClickListener(this);
        search_layout=(LinearLayout)findViewById(R.id.search_layout);
        edit_search_layout=(RelativeLayout)findViewById(R.id.edit_search_layout);
        edit_search=(TextView)findViewById(R.id.edit_search);

        rehouse_text.setOnClickListener(this);
        rental_text.setOnClickListener(this);
        version_text.setOnClickListener(this);
        edit_search_layout.setOnClickListener(this);
        initReCyclerView1();
        initReCyclerView2();
        initReCyclerView3();
        esfrecyclerView.setVisibility(View.VISIBLE);
        czfrecyclerView.setVisibility(View.GONE);
        bbrecyclerView.setVisibility(View.GONE);
        HttpAnalyzeParam();
        StartRefresh();
    }

    /**
     * The three init methods differ only in the view, the adapter field and the number given to
     * StatisticAdapter (1, 2 or 3, the same codes used by type). setMore wires this activity as
     * the load-more listener and setNoMore sets the end footer; the divider height is dip2px(0)
     * and no divider is drawn after the last item.
     */
    public void initReCyclerView1 () {

        esfrecyclerView.setLayoutManager(new LinearLayoutManager(this));
        DividerDecoration itemDecoration = new DividerDecoration(
                getResources().getColor(R.color.grayBg), JUtils.dip2px(0), 0 , 0);
        itemDecoration.setDrawLastItem(false);
        esfrecyclerView.addItemDecoration(itemDecoration);
        adapter1 = new StatisticAdapter(this,1);
        esfrecyclerView.setAdapterWithProgress(adapter1);
        adapter1.setMore(R.layout.view_more, this);
        adapter1.setNoMore(R.layout.view_nomore);
        /*** 设置下拉刷新监听 */
        esfrecyclerView.setRefreshListener(this);
        esfrecyclerView.setRefreshingColorResources(R.color.index_tittle,R.color.textRed,R.color.black);
    }


    public void initReCyclerView2 () {

        czfrecyclerView.setLayoutManager(new LinearLayoutManager(this));
        DividerDecoration itemDecoration = new DividerDecoration(
                getResources().getColor(R.color.grayBg), JUtils.dip2px(0), 0 , 0);
        itemDecoration.setDrawLastItem(false);
        czfrecyclerView.addItemDecoration(itemDecoration);
        adapter2 = new StatisticAdapter(this,2);
        czfrecyclerView.setAdapterWithProgress(adapter2);
        adapter2.setMore(R.layout.view_more, this);
        adapter2.setNoMore(R.layout.view_nomore);
        /*** 设置下拉刷新监听 */
        czfrecyclerView.setRefreshListener(this);
        czfrecyclerView.setRefreshingColorResources(R.color.index_tittle,R.color.textRed,R.color.black);

    }
    public void initReCyclerView3 () {

        bbrecyclerView.setLayoutManager(new LinearLayoutManager(this));
        DividerDecoration itemDecoration = new DividerDecoration(
                getResources().getColor(R.color.grayBg), JUtils.dip2px(0), 0 , 0);
        itemDecoration.setDrawLastItem(false);
        bbrecyclerView.addItemDecoration(itemDecoration);
        adapter3 = new StatisticAdapter(this,3);
        bbrecyclerView.setAdapterWithProgress(adapter3);
        adapter3.setMore(R.layout.view_more, this);
        adapter3.setNoMore(R.layout.view_nomore);
        /*** 设置下拉刷新监听 */
        bbrecyclerView.setRefreshListener(this);
        bbrecyclerView.setRefreshingColorResources(R.color.index_tittle,R.color.textRed,R.color.black);

    }

    /**
     * Resets all three counters to 1 so the callbacks clear their adapters before adding results,
     * then requests the first page of every tab, not only the visible one.
     */
    private void StartRefresh(){
        PageIndex1=PageIndex2=PageIndex3=1;
        HttpSearchEsfData(PageIndex1);
        HttpSearchCzfData(PageIndex2);
        HttpProductVersion(PageIndex3);
    }

    /**
     * Refreshes only the visible tab; a filter change reloads every tab through StartRefresh.
     */
    @Override
    public void onRefresh() {
        if(type==1){
            PageIndex1=1;
            HttpSearchEsfData(PageIndex1);
        }else if(type==2) {
            PageIndex2=1;
            HttpSearchCzfData(PageIndex2);
        }else if(type==3) {
            PageIndex3=1;
            HttpProductVersion(PageIndex3);
        }
    }

    /**
     * Only the visible list can scroll to its end, so type picks the adapter whose footer fired.
     * The counter is raised before the request and a failed load lowers it again: PageIndex1 at 2
     * becomes 3, the request for page 3 fails, PageIndex1 returns to 2 and the next load-more asks
     * for page 3 again.
     */
    @Override
    public void onLoadMore() {
        if(type==1){
            PageIndex1++;
            HttpSearchEsfData(PageIndex1);
        }else if(type==2) {
            PageIndex2++;
            HttpSearchCzfData(PageIndex2);
        }else if(type==3) {
            PageIndex3++;
            HttpProductVersion(PageIndex3);
        }

    }

    /**
     * A first-page success replaces the adapter's content and a later page is appended. On failure
     * a later page rolls its counter back and pauses the load-more footer, while a first page
     * stops the refresh spinner and shows the empty view if the list has no items; both paths show
     * a failure toast. The rental and version requests follow the same pattern with their own
     * adapter, view and counter.
     */
    public void HttpSearchEsfData(final int page){
        HttpBase.HttpSearchEsfData(new MyCallBack() {
            @Override
            public void onOkSuccess(String response) {
                // Uses the captured page rather than PageIndex1, so the result is handled for the
                // page that was actually requested.
                StatisticListInfo info=GsonUtils.toBean(response,StatisticListInfo.class);
                if(page==1){
                    adapter1.clear();
                }
                adapter1.addAll(info.getData());
                adapter1.notifyDataSetChanged();
            }
            @Override
            public void onFailure(String error) {
                if(page>1){
                    PageIndex1=page-1;
                    adapter1.pauseMore();
                }else {
                    esfrecyclerView.setRefreshing(false);
                    if(adapter1.getCount()==0){
                        esfrecyclerView.showEmpty();
                    }
                }
                JUtils.Toast("加载失败");
            }
        },BuildingCode,HouseCategory,page);
    }

    public void HttpSearchCzfData(final int page){
        HttpBase.HttpSearchCzfData(new MyCallBack() {
            @Override
            public void onOkSuccess(String response) {
                StatisticListInfo info=GsonUtils.toBean(response,StatisticListInfo.class);
                if(page==1){
                    adapter2.clear();
                }
                adapter2.addAll(info.getData());
                adapter2.notifyDataSetChanged();
            }
            @Override
            public void onFailure(String error) {
                if(page>1){
                    PageIndex2=page-1;
                    adapter2.pauseMore();
                }else {
                    czfrecyclerView.setRefreshing(false);
                    if(adapter2.getCount()==0){
                        czfrecyclerView.showEmpty();
                    }
                }
                JUtils.Toast("加载失败");
            }
        },BuildingCode,HouseCategory,page);
    }

    /**
     * Fetches the category options; on success they are appended to parmlist and the popup is
     * built, whose item click stores that option's ParamID as HouseCategory and reloads all tabs.
     * On failure nothing happens, so hintPopupWindow stays null and the menu icon keeps showing
     * the loading toast.
     */
    public void HttpAnalyzeParam(){
        HttpBase.HttpAnalyzeParam(new MyCallBack() {
            @Override
            public void onOkSuccess(String response) {
                SuccessDatasInfo info=GsonUtils.toBean(response,SuccessDatasInfo.class);
                parmlist.addAll(info.getData());
                hintPopupWindow = new HintPopupWindow(StatisticAnalysisActivity.this,parmlist,new HintPopupWindow.MyItemClickListener() {
                    @Override
                    public void MyItemClick(int postion) {
                        HouseCategory=parmlist.get(postion).getParamID();
                        StartRefresh();
                    }
                });
            }
            @Override
            public void onFailure(String error) {

            }
        });
    }

    /**
     * Takes only the page number, so the building and category filters never affect the version
     * tab.
     */
    public void HttpProductVersion(final int page){
        HttpBase.HttpProductVersion(new MyCallBack() {
            @Override
            public void onOkSuccess(String response) {
                StatisticListInfo info=GsonUtils.toBean(response,StatisticListInfo.class);
                if(page==1){
                    adapter3.clear();
                }
                adapter3.addAll(info.getData());
                adapter3.notifyDataSetChanged();
            }
            @Override
            public void onFailure(String error) {
                if(page>1){
                    PageIndex3=page-1;
                    adapter3.pauseMore();
                }else {
                    bbrecyclerView.setRefreshing(false);
                    if(adapter3.getCount()==0){
                        bbrecyclerView.showEmpty();
                    }
                }
                JUtils.Toast("加载失败");
            }
        },page);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.clear_text:
                 // Clearing resets the building filter and reloads every tab, then hides this
                 // clear icon until a new search result shows it again.
                 edit_search.setText("");
                BuildingCode="";
                StartRefresh();
                clear_text.setVisibility(View.GONE);
                break;
            case R.id.edit_search_layout:
                Intent intent = new Intent(this, SearchHousesActivity.class);
                // Launched with request 30, the only code onActivityResult handles; its result
                // sets the building filter.
                intent.putExtra("HouseCategory", 0);
                startActivityForResult(intent, 30);             //进入查询界面
                break;
            case R.id.menu_image:
                if(hintPopupWindow!=null){
                    hintPopupWindow.showPopupWindow(v); //进入 选项 提示框
                }else {
                    JUtils.Toast("数据加载中");
                }

                break;
            // Tab switching only changes visibility, styling and type; each list keeps what
            // StartRefresh or earlier loads put in it, so no request is sent here.
            case R.id.rehouse_text:
                search_layout.setVisibility(View.VISIBLE);
                menu_image.setVisibility(View.VISIBLE);
                esfrecyclerView.setVisibility(View.VISIBLE);
                czfrecyclerView.setVisibility(View.GONE);
                bbrecyclerView.setVisibility(View.GONE);
                type=1;
                rehouse_text.setBackgroundResource(R.drawable.left_blue_bg);
                rental_text.setBackgroundResource(R.color.qtm);
                version_text.setBackgroundResource(R.drawable.right_white_bg);
                rehouse_text.setTextColor(getResources().getColor(R.color.white));
                rental_text.setTextColor(getResources().getColor(R.color.index_tittle));
                version_text.setTextColor(getResources().getColor(R.color.index_tittle));
                break;
            case R.id.rental_text:
                search_layout.setVisibility(View.VISIBLE);
                menu_image.setVisibility(View.VISIBLE);
                esfrecyclerView.setVisibility(View.GONE);
                czfrecyclerView.setVisibility(View.VISIBLE);
                bbrecyclerView.setVisibility(View.GONE);
                type=2;
                rehouse_text.setBackgroundResource(R.drawable.left_white_bg);
                rental_text.setBackgroundResource(R.color.index_tittle);
                version_text.setBackgroundResource(R.drawable.right_white_bg);
                rehouse_text.setTextColor(getResources().getColor(R.color.index_tittle));
                rental_text.setTextColor(getResources().getColor(R.color.white));
                version_text.setTextColor(getResources().getColor(R.color.index_tittle));
                break;
            case R.id.version_text:
                // The search bar and category menu are hidden on the version tab, whose request
                // ignores both filters.
                search_layout.setVisibility(View.GONE);
                menu_image.setVisibility(View.GONE);
                esfrecyclerView.setVisibility(View.GONE);
                czfrecyclerView.setVisibility(View.GONE);
                bbrecyclerView.setVisibility(View.VISIBLE);
                type=3;
                rehouse_text.setBackgroundResource(R.drawable.left_white_bg);
                rental_text.setBackgroundResource(R.color.qtm);
                version_text.setBackgroundResource(R.drawable.right_blue_bg);
                rehouse_text.setTextColor(getResources().getColor(R.color.index_tittle));
                rental_text.setTextColor(getResources().getColor(R.color.index_tittle));
                version_text.setTextColor(getResources().getColor(R.color.white));


                break;
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on a confirmed search (request 30 with RESULT_OK); a cancelled search leaves
        // the current filter and lists unchanged.
        if (resultCode == RESULT_OK && requestCode == 30) {
            clear_text.setVisibility(View.VISIBLE);
            // Expects a SearchHouseData under "SearchHouseData"; its building name fills the
            // search field and its building code becomes the filter for the reload.
            SearchHouseData searchdata = (SearchHouseData) data.getSerializableExtra("SearchHouseData");
            edit_search.setText(searchdata.getBuildingName());
            BuildingCode=searchdata.getBuildingCode();
            StartRefresh();
        }
    }

}
