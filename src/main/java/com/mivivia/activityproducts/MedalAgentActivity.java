/*
 * Popup picker for preferred-agent packages. It loads the default package list, preselects the
 * first package that is not expired, and keeps the price label, the summary line and PramInfo in
 * step with the current position pos. Tapping a grid cell moves the selection unless that package
 * is expired. Confirming copies the selection into PramInfo once more and returns it under the
 * "MyProductPramInfo" extra. Closing through either image or the back key finishes with the
 * push-up-out animation and returns no result.
 */
package com.mivivia.activityproducts;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mivivia.R;
import com.mivivia.activity.BaseActivity;
import com.mivivia.adapter.HouseProductsAdapter;
import com.mivivia.entity.HouseProductsInfo;
import com.mivivia.entity.MyProductPramInfo;
import com.mivivia.http.HttpBase;
import com.mivivia.utils.GsonUtils;
import com.mivivia.utils.MyCallBack;
import com.mivivia.utils.xUtilsImageUtils;
import com.jude.utils.JUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Picker for preferred-agent (优选经纪人) packages; it returns the chosen one as MyProductPramInfo
 * and ignores quantity.
 */
public class MedalAgentActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    private TextView tv_discounted_prices;
    private GridView gv_type;
    private TextView tv_buy;
    private ImageView iv_shop;
    private ImageView iv_close, iv_tm;
    private TextView tv_ok;
    /**
     * Index into list of the selected package. It stays 0 until a selection is made, so it is
     * usable only while list is non-empty.
     */
    private int pos; //当前位置
    /**
     * Image of the product the user came from, shown at the top of the popup.
     */
    private String url;//商品跳转过来的地址
    private List<HouseProductsInfo.DataBean> list;
    private HouseProductsAdapter adapter;
    private LinearLayout layout_white;//弹框布局栏
    private ProgressBar progress_bar;
    /**
     * One instance serves every selection; each setPramInfo call overwrites all of its fields.
     */
    private MyProductPramInfo PramInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_medal_agent);
        url = getIntent().getStringExtra("url");
        PramInfo = new MyProductPramInfo();
        // The adapter is built on this same list, so adding to it and then notifying is how the
        // grid gets its cells.
        list = new ArrayList<HouseProductsInfo.DataBean>();
        initView();
        HttpGetMedalAgentDetail();
    }

    /**
     * 初始化view点击事件
     */
    private void initView() {
        tv_discounted_prices = (TextView) findViewById(R.id.tv_discounted_prices);
        gv_type = (GridView) findViewById(R.id.gv_type);
        tv_buy = (TextView) findViewById(R.id.tv_buy);
        iv_shop = (ImageView) findViewById(R.id.iv_shop);
        iv_close = (ImageView) findViewById(R.id.iv_close);
        iv_tm = (ImageView) findViewById(R.id.iv_tm);
        tv_ok = (TextView) findViewById(R.id.tv_ok);
        layout_white = (LinearLayout) findViewById(R.id.layout_white);
        progress_bar = (ProgressBar) findViewById(R.id.progress_bar);
        xUtilsImageUtils.display(iv_shop, url);
        adapter = new HouseProductsAdapter(list, this);
        gv_type.setAdapter(adapter);
        gv_type.setOnItemClickListener(this);
        iv_tm.setOnClickListener(this);
        iv_close.setOnClickListener(this);
        tv_ok.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_tm:
                FinshAction();
                break;
            case R.id.iv_close:
                FinshAction();
                break;
            case R.id.tv_ok:
                setPramInfo();
                // When loading failed or returned no packages there is nothing to return.
                // setPramInfo has already shown the network toast, and the screen stays open.
                if (list.size() == 0) {
                    break;
                }
                Intent intent = new Intent();
                intent.putExtra("MyProductPramInfo", PramInfo);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    /**
     * 优选经纪人默认产品接口; no building is named here, so the default packages come back
     */
    public void HttpGetMedalAgentDetail() {
        HttpBase.HttpGetMedalAgentDetail(new MyCallBack() {
            @Override
            public void onOkSuccess(String response) {
                // The popup body, close button and product image stay hidden until data arrives;
                // the progress bar shows until then.
                progress_bar.setVisibility(View.GONE);
                layout_white.setVisibility(View.VISIBLE);
                iv_close.setVisibility(View.VISIBLE);
                iv_shop.setVisibility(View.VISIBLE);
                HouseProductsInfo info = GsonUtils.toBean(response, HouseProductsInfo.class);
                list.addAll(info.getData());
                // The first unexpired package is chosen; if every one is expired, nothing is.
                for (int i = 0; i < list.size(); i++) {
                    if (!list.get(i).isIsExpired()) {
                        setListSelecte(i);
                        break;
                    }
                }
            }

            @Override
            public void onFailure(String message) {
                progress_bar.setVisibility(View.GONE);
                iv_close.setVisibility(View.VISIBLE);
                // Only the close button is revealed, so the user can leave the empty popup.
                JUtils.Toast("网络异常,请检查网络设置");
            }
        }, "", 0);
    }

    /**
     * 设置list选中值
     */
    public void setListSelecte(int position) {
        // Must be stored before setValue, which reads list.get(pos).
        pos = position;
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setSelecte(i == position);
        }
        adapter.notifyDataSetChanged();
        setValue();
    }

    /**
     * 设置tv动态值
     */
    private void setValue() {
        tv_discounted_prices.setText(list.get(pos).getPrice() + "");
        // Example: a package named "A" that can be used for 30 days reads "已选择   A  (30天)".
        tv_buy.setText("已选择   " + list.get(pos).getName() + "  (" + list.get(pos).getCanUseDay() + "天)");
        setPramInfo();
    }

    /**
     * 关闭
     */
    public void FinshAction() {
        finish();
        overridePendingTransition(R.anim.push_up_out, 0);
    }

    /**
     * 设置上传集合量
     */
    public void setPramInfo() {
        // Guards list.get(pos) on an empty list. The toast assumes the list can be empty only
        // because loading failed.
        if (list.size() == 0) {
            JUtils.Toast("网络异常,请检查网络设置");
            return;
        }
        // The package id comes in P_SetTop_ID, as for the other placement product.
        PramInfo.setCanUseDay(list.get(pos).getCanUseDay());
        // All counts are 0, there are no gifts and the building code is empty. Only the package
        // id, price, days and name describe this purchase.
        PramInfo.setNum(0);
        PramInfo.setPrice(list.get(pos).getPrice());
        PramInfo.setProductID(list.get(pos).getP_SetTop_ID());
        PramInfo.setProductText(list.get(pos).getName());
        PramInfo.setRefreshNum(0);
        PramInfo.setReleaseNum(0);
        PramInfo.setStoreNum(0);
        PramInfo.setGiftList(null);
        PramInfo.setBindNum(0);
        PramInfo.setBuildingCode("");
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Expired packages can't be selected.
        if (!list.get(position).isIsExpired()) {
            setListSelecte(position);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        FinshAction();
    }
}
