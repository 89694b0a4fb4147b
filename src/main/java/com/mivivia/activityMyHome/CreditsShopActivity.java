/*
 * Lists credit gifts in a two-column grid, loaded page by page with PageIndex sent on each
 * request. onRefresh sets PageIndex to 1 and onLoadMore increments it, both before calling
 * httpGiftByMobile. A page-1 response clears the grid first, while later pages append. A failed
 * load-more steps PageIndex back, so the same page is asked for again, and tapping a gift opens
 * GiftDetailActivity with that gift's id.
 */
package com.mivivia.activityMyHome;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivivia.R;
import com.mivivia.activity.BaseActivity;
import com.mivivia.adapter.GiftListAdapter;
import com.mivivia.entity.GiftCredits;
import com.mivivia.http.HttpBase;
import com.mivivia.utils.GsonUtils;
import com.mivivia.utils.MyCallBack;
import com.mivivia.utils.xUtilsImageUtils;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.jude.utils.JUtils;

import qiu.niorgai.StatusBarCompat;

public class CreditsShopActivity extends BaseActivity implements GiftListAdapter.OnItemViewClickListener, SwipeRefreshLayout.OnRefreshListener,
        RecyclerArrayAdapter.OnLoadMoreListener {

    private EasyRecyclerView erv_product_list;
    private GiftListAdapter adapter;
    private ImageView iv_ad;
    /**
     * Last parsed response, replaced on each success.
     */
    private GiftCredits giftInfo;
    /**
     * Page sent with the next request: 1 for the first load and after a refresh.
     */
    private int PageIndex = 1;
    private TextView tv_top;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_credits_shop);

        StatusBarCompat.setStatusBarColor(this, Color.parseColor("#FFFFFF"), 0);
        initReCyclerView();
        initView();
        // Runs after both init methods, because the success callback uses adapter and iv_ad.
        httpGiftByMobile();
    }

    private void initView() {
        tv_top = (TextView) findViewById(R.id.tv_top);
        tv_top.setText("积分商城");
        iv_ad = (ImageView) findViewById(R.id.iv_ad);
    }

    public void initReCyclerView() {

        erv_product_list = (EasyRecyclerView) findViewById(R
                .id.erv_product_list);
        // Two columns per row; the transparent 2dp divider separates items by space only.
        erv_product_list.setLayoutManager(new GridLayoutManager(this, 2));
        DividerDecoration dividerItemDecoration = new DividerDecoration(getResources().getColor(R.color.transparent),
                JUtils.dip2px(2), 0, 0);
        dividerItemDecoration.setDrawLastItem(false);
        erv_product_list.addItemDecoration(dividerItemDecoration);

        adapter = new GiftListAdapter(this);
        erv_product_list.setAdapterWithProgress(adapter);
        // The view_more footer calls onLoadMore when it is scrolled into view.
        adapter.setMore(R.layout.view_more, this);
        erv_product_list.setRefreshListener(this);
        erv_product_list.setRefreshingColorResources(R.color.index_tittle,
                R.color.textRed,
                R.color.black);
        adapter.setItemViewClick(this);

    }

    private void httpGiftByMobile() {
        HttpBase.HttpGiftByMobile(new MyCallBack() {
            @Override
            public void onOkSuccess(String result) {
                // Only page 1 clears the list. PageIndex is changed by onRefresh and onLoadMore,
                // and stepped back only when a load-more fails.
                if (PageIndex == 1) {
                    adapter.clear();
                }
                giftInfo = GsonUtils.toBean(result, GiftCredits.class);
                // The ad image is loaded only when a response holds fewer than 10 gifts. For
                // example, a page of 6 gifts loads it and a page of 10 does not, and a null gift
                // list would throw here before addAll.
                if (giftInfo.getData().getIntegralGift().size() < 10) {
                    xUtilsImageUtils.display(iv_ad, giftInfo.getData().getImgURL(), ImageView.ScaleType.FIT_XY);
                }
                adapter.addAll(giftInfo.getData().getIntegralGift());
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(String result) {
                // Only load-more steps are rolled back. For example, going from page 2 to 3 and
                // failing sets PageIndex back to 2, and pauseMore holds the load-more footer. A
                // failed first load or refresh leaves PageIndex at 1.
                if (PageIndex > 1) {
                    PageIndex--;
                    adapter.pauseMore();
                }
            }
        }, PageIndex);
    }

    @Override
    public void onRefresh() {
        PageIndex = 1;
        RefreshAndLoadMore();
    }

    private void RefreshAndLoadMore() {
        httpGiftByMobile();

    }


    @Override
    public void onDetail(GiftCredits.DataBean.IntegralGiftBean integralGiftBean) {
        Intent intent = new Intent(CreditsShopActivity.this, GiftDetailActivity.class);
        intent.putExtra("goods_id", integralGiftBean.getGoods_IdenID());
        startActivity(intent);
    }

    @Override
    public void onLoadMore() {
        // Incremented before the request, so the response for page N arrives with PageIndex
        // already at N and is appended; onFailure undoes this step.
        PageIndex++;
        RefreshAndLoadMore();
    }
}
