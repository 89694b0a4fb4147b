/*
 * Shows products as a horizontal card carousel filled from HttpGetProductList. The cached response
 * and the network response each replace the shared list and refresh the adapter. The first card
 * shown comes from the intent's pos extra. When the screen is opened with isIndex set, a one-time
 * tip mask points at the detail icon, and a flag in the first_pref preferences records that it has
 * been shown. Tapping a card opens its detail screen.
 */
package com.mivivia.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.RectF;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivivia.R;
import com.mivivia.activityproducts.ProductsDetailsActivity;
import com.mivivia.adapter.ProductsCardAdapter;
import com.mivivia.entity.ProductsListInfo;
import com.mivivia.http.HttpBase;
import com.mivivia.utils.GsonUtils;
import com.mivivia.utils.MyCallBack;
import com.mivivia.utils.MyUntils;
import com.mivivia.utils.hightlight.HighLight;
import com.view.jameson.library.CardScaleHelper;
import com.view.jameson.library.SpeedRecyclerView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ProductsFragment extends Fragment {

    private SpeedRecyclerView mRecyclerView;
    private ProductsCardAdapter adapter;
    private CardScaleHelper mCardScaleHelper = null;
    /**
     * The adapter holds this same list, so clearing and refilling it and then calling
     * notifyDataSetChanged is how new data reaches the cards.
     */
    private List<ProductsListInfo.DataBean> mList;
    /**
     * Card index to center first, taken from the intent and defaulting to 0.
     */
    private int pos;
    private TextView tv_top;
    private ImageView iv_jump_detail;
    private boolean isFirstIn;
    /**
     * Only when the intent sets this does showLight consider the tip mask at all.
     */
    private boolean isIndex;
    private HighLight mHightLight;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.products_fragment, null);
        pos = getActivity().getIntent().getIntExtra("pos", 0);
        mList = new ArrayList<>();
        isIndex = getActivity().getIntent().getBooleanExtra("isIndex", false);
        initView(view);
        HttpGetProductList();
        return view;
    }

    /**
     * Marks the products tip as shown; commit writes the value before returning, so the next
     * showLight read sees false.
     */
    private void isFirst() {
        SharedPreferences preferences = getActivity().getSharedPreferences("first_pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("products", false);
        editor.commit();
    }

    public void initView(View view) {
        iv_jump_detail = (ImageView) view.findViewById(R.id.iv_jump_detail);
        tv_top = (TextView) view.findViewById(R.id.tv_top);

        tv_top.setText("产品中心");
        mRecyclerView = (SpeedRecyclerView) view.findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new ProductsCardAdapter(mList);
        mRecyclerView.setAdapter(adapter);
        mCardScaleHelper = new CardScaleHelper();
        // The helper centers and scales the card at pos once it is attached to the list.
        mCardScaleHelper.setCurrentItemPos(pos);
        mCardScaleHelper.attachToRecyclerView(mRecyclerView);
        adapter.setMyClick(new ProductsCardAdapter.OnMyClickListener() {
            @Override
            public void myClick(int pos) {
                Intent intent = new Intent(getActivity(), ProductsDetailsActivity.class);
                intent.putExtra("DateBean", (Serializable) mList.get(pos));
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit);
            }
        });
    }

    public void HttpGetProductList() {
        MyUntils.showProgressDialog(getActivity(), false);
        HttpBase.HttpGetProductList(new MyCallBack() {
            @Override
            public boolean onCache(String result) {
                // Both the cache and network callbacks clear before adding, so when both arrive
                // the network data replaces the cached data instead of doubling the list.
                mList.clear();
                ProductsListInfo info = GsonUtils.toBean(result, ProductsListInfo.class);
                mList.addAll(info.getData());
                adapter.notifyDataSetChanged();
                showLight();
                return true;
            }

            @Override
            public void onOkSuccess(String result) {
                if (result != null) {
                    mList.clear();
                    ProductsListInfo info = GsonUtils.toBean(result, ProductsListInfo.class);
                    mList.addAll(info.getData());
                    adapter.notifyDataSetChanged();
                    showLight();
                }

            }

            @Override
            public void onFailure(String m) {

            }
        });
    }

    /**
     * Can run twice, once for the cached result and once for the network result. On a first visit,
     * the cache call reads true, schedules the mask and writes false, so the network call then
     * reads false and no second mask appears.
     */
    public void showLight() {
        if (isIndex) {
            SharedPreferences sharedPreferences = getActivity().getSharedPreferences("first_pref", Context.MODE_PRIVATE);
            isFirstIn = sharedPreferences.getBoolean("products", true);

            if (isFirstIn) {
                // Posting defers the mask to a later pass of the main thread's queue, after the
                // adapter refresh that called this method has returned.
                tv_top.post(new Runnable() {
                    @Override
                    public void run() {
                        showTipMask();
                    }
                });
            }
            // The flag is written even when the mask was not due, so it always ends false after
            // any index visit.
            isFirst();
        }
    }

    private void showTipMask() {
        mHightLight = new HighLight(getActivity())
                .addHighLight(R.id.iv_jump_detail, R.layout.info_products_bottom, false, "products", "center", new HighLight.OnPosCallback() {
                    @Override
                    public void getPos(float rightMargin, float bottomMargin, RectF rectF, HighLight.MarginInfo marginInfo) {
                        // Right minus width equals the rectangle's left edge; for a rect from 40
                        // to 140 this gives 40. The tip sits above the icon, with its bottom
                        // margin raised by the icon's height.
                        marginInfo.leftMargin = rectF.right - rectF.width();
                        marginInfo.bottomMargin = bottomMargin + rectF.height();
                    }
                });
        mHightLight.show();
    }

}
