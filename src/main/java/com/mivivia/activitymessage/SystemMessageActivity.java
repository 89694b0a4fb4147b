/*
 * Shows a paged, pull-to-refresh list of messages and is the base for the other two message lists.
 * onRefresh and onLoadMore set the page number, then call HttpSystemNotity. Subclasses override
 * that method to hit another endpoint but route results back through SuccessOk and FailureMore, so
 * the paging rules below hold for all three lists. getTag is also overridable, and its value is
 * given to the adapter.
 */
package com.mivivia.activitymessage;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.TextView;

import com.mivivia.R;
import com.mivivia.activity.BaseActivity;
import com.mivivia.adapter.MessageAdapter;
import com.mivivia.entity.MessageInfo;
import com.mivivia.http.HttpBase;
import com.mivivia.utils.GsonUtils;
import com.mivivia.utils.MyCallBack;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.jude.utils.JUtils;

public class SystemMessageActivity extends BaseActivity implements RecyclerArrayAdapter.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    private EasyRecyclerView recyclerView;
    private MessageAdapter adapter;
    private TextView tv_top;
    private String tittle;
    /**
     * Public so subclass callbacks can pass it to their requests, and SuccessOk and FailureMore
     * rely on it to choose between replacing and appending.
     */
    public int page;
    private String TAG="SystemMessageActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_message);
        tittle=getIntent().getStringExtra("tittle");
        // Must run before initView, because the adapter is built with TAG. A subclass's getTag is
        // used here, not the field's initial value.
        TAG=getTag();
        initView();
        // Loads page 1 as soon as the screen opens, without waiting for a pull.
        onRefresh();
    }

    private void initView() {
        tv_top= (TextView) findViewById(R.id.tv_top);
        tv_top.setText(tittle);
        recyclerView= (EasyRecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        DividerDecoration itemDecoration = new DividerDecoration(getResources().getColor(R.color.grayBg), JUtils.dip2px(0), 0, 0);
        itemDecoration.setDrawLastItem(false);
        recyclerView.addItemDecoration(itemDecoration);
        adapter=new MessageAdapter(this,TAG);
        recyclerView.setAdapterWithProgress(adapter);
        recyclerView.setRefreshingColorResources(R.color.index_tittle, R.color.textRed, R.color.black);
        adapter.setMore(R.layout.view_more,this);
        adapter.setNoMore(R.layout.view_nomore);
        recyclerView.setRefreshListener(this);
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes SuccessOk clear the adapter. A refresh after reaching page 3
        // therefore replaces the list instead of adding page 1 again.
        page=1;
        HttpSystemNotity();
    }

    @Override
    public void onLoadMore() {
        // The page advances before the request is sent; a failed load-more steps it back.
        page++;
        HttpSystemNotity();
    }

    /**
     * Default request for this screen; subclasses replace only this call and keep the callbacks'
     * use of SuccessOk and FailureMore.
     */
    public void HttpSystemNotity() {
        HttpBase.HttpSystemNotity(new MyCallBack() {
            @Override
            public void onOkSuccess(String result) {
                SuccessOk(result);
            }

            @Override
            public void onFailure(String error) {
                FailureMore();
            }
        },page);
    }

    /**
     * A failed load-more steps the page back, so the footer asks for the same page again.
     */
    public void FailureMore() {
        // On page 1 nothing is rolled back and the load-more footer is left alone; only load-more
        // failures step back.
        if(page>1){
            page--;
            adapter.pauseMore();
        }
    }

    public void SuccessOk(String result) {
        // Page 1 comes from a refresh, so old rows are dropped; any later page is appended below
        // them.
        if(page==1){
            adapter.clear();
        }
        // The response is parsed as MessageInfo, and its data list fills the adapter.
        MessageInfo messageInfo = GsonUtils.toBean(result, MessageInfo.class);
        adapter.addAll(messageInfo.getData());
        adapter.notifyDataSetChanged();
    }

    public String getTag() {
        return "SystemMessageActivity";
    }
}
