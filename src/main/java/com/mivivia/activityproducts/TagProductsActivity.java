/*
 * Two-level picker: the fetched tags fill the upper grid, and the chosen tag's count options fill
 * the lower one. Selecting a tag swaps in its count options and picks the first. That choice
 * refreshes the price, the summary line and PramInfo, so these always describe the pair typePos
 * and numPos. Confirming copies the choice into PramInfo again and returns it under
 * "MyProductPramInfo" with RESULT_OK. Either image or the back key finishes with the push-up-out
 * animation and returns no result.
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
import com.mivivia.adapter.TagProductsNumAdapter;
import com.mivivia.adapter.TagProductsTypeAdapter;
import com.mivivia.entity.MyProductPramInfo;
import com.mivivia.entity.TagProductsInfo;
import com.mivivia.http.HttpBase;
import com.mivivia.utils.GsonUtils;
import com.mivivia.utils.MyCallBack;
import com.mivivia.utils.xUtilsImageUtils;
import com.jude.utils.JUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Picker for tag products: a tag, then one of its count options; confirming returns the choice as
 * MyProductPramInfo.
 */
public class TagProductsActivity extends BaseActivity implements View.OnClickListener {
    private TextView tv_discounted_prices;
    private GridView gv_type;//标签
    private GridView gv_num;//数量
    private TextView tv_buy;
    private ImageView iv_shop;
    private ImageView iv_close, iv_tm;
    private TextView tv_ok;
    /**
     * Index into typeList. It is meaningful only once at least one tag has loaded.
     */
    private int typePos;//当前标签位置
    /**
     * Index into numList for the current tag. It is set to 0 on each tag change that has options.
     */
    private int numPos;//当前数量位置
    private String url;//商品跳转过来的地址
    private List<TagProductsInfo.DataBean> typeList;
    /**
     * The count adapter is built on this same list instance, and its contents are swapped whenever
     * a tag is selected.
     */
    private List<TagProductsInfo.DataBean.LabelCategoryBean> numList;
    private TagProductsTypeAdapter typeAdapter;
    private TagProductsNumAdapter numAdapter;
    private LinearLayout layout_white;//弹框布局栏
    private ProgressBar progress_bar;
    private MyProductPramInfo PramInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tag_products);
        url = getIntent().getStringExtra("url");
        PramInfo = new MyProductPramInfo();
        typeList = new ArrayList<TagProductsInfo.DataBean>();
        numList = new ArrayList<TagProductsInfo.DataBean.LabelCategoryBean>();
        initView();
        HttpGetLabelProductDetail();
    }

    /**
     * 初始化view点击事件
     */
    private void initView() {
        tv_discounted_prices = (TextView) findViewById(R.id.tv_discounted_prices);
        gv_type = (GridView) findViewById(R.id.gv_type);
        gv_num = (GridView) findViewById(R.id.gv_num);
        tv_buy = (TextView) findViewById(R.id.tv_buy);
        iv_shop = (ImageView) findViewById(R.id.iv_shop);
        iv_close = (ImageView) findViewById(R.id.iv_close);
        iv_tm = (ImageView) findViewById(R.id.iv_tm);
        tv_ok = (TextView) findViewById(R.id.tv_ok);
        layout_white = (LinearLayout) findViewById(R.id.layout_white);
        progress_bar = (ProgressBar) findViewById(R.id.progress_bar);
        xUtilsImageUtils.display(iv_shop, url);
        typeAdapter = new TagProductsTypeAdapter(typeList, this);
        gv_type.setAdapter(typeAdapter);
        gv_type.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                setTypeSelecte(position);
            }
        });
        numAdapter = new TagProductsNumAdapter(numList, this);
        gv_num.setAdapter(numAdapter);
        gv_num.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                setNumSelecte(position);
            }
        });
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
                // When the current tag has no count options, or loading failed, there is nothing
                // to return. setPramInfo has already shown the toast, and the picker stays open.
                if (numList.size() == 0) {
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
     * 楼盘标签产品接口
     */
    public void HttpGetLabelProductDetail() {
        HttpBase.HttpGetLabelProductDetail(new MyCallBack() {
            @Override
            public void onOkSuccess(String response) {
                progress_bar.setVisibility(View.GONE);
                // The popup body, close button and product image appear only after data arrives.
                layout_white.setVisibility(View.VISIBLE);
                iv_close.setVisibility(View.VISIBLE);
                iv_shop.setVisibility(View.VISIBLE);
                TagProductsInfo info = GsonUtils.toBean(response, TagProductsInfo.class);
                typeList.addAll(info.getData());
                // The first tag and its first count option are chosen by default.
                if (typeList.size() > 0) {
                    setTypeSelecte(0);
                }
            }

            @Override
            public void onFailure(String message) {
                progress_bar.setVisibility(View.GONE);
                JUtils.Toast("网络异常,请检查网络设置");
            }
        });
    }

    /**
     * 选中标签, and show its count options with the first one chosen
     */
    public void setTypeSelecte(int position) {
        typePos = position;
        for (int i = 0; i < typeList.size(); i++) {
            typeList.get(i).setSelecte(i == position);
        }
        typeAdapter.notifyDataSetChanged();
        // Cleared and refilled in place rather than replaced, because numAdapter holds this list
        // instance.
        numList.clear();
        numList.addAll(typeList.get(position).getLabelCategory());
        numAdapter.notifyDataSetChanged();
        // A tag with no count options selects nothing, and confirming is then refused by the
        // empty-list check in onClick.
        if (numList.size() > 0) {
            setNumSelecte(0);
        }
    }

    /**
     * 选中数量
     */
    public void setNumSelecte(int position) {
        // Must be stored before setValue, which reads numList.get(numPos).
        numPos = position;
        for (int i = 0; i < numList.size(); i++) {
            numList.get(i).setSelecte(i == position);
        }
        numAdapter.notifyDataSetChanged();
        setValue();
    }

    /**
     * 设置tv动态值
     */
    private void setValue() {
        tv_discounted_prices.setText(numList.get(numPos).getPrice() + "");
        // Example: tag "X" with a count option of 5 reads "已选择   X   5个".
        tv_buy.setText("已选择   " + typeList.get(typePos).getMarkName() + "   " + numList.get(numPos).getCanUseNum() + "个");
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
        // Protects numList.get(numPos) when the tag has no options or nothing has loaded.
        if (numList.size() == 0) {
            JUtils.Toast("网络异常,请检查网络设置");
            return;
        }
        // The count option's id names both the tag count and its price; one package is bought.
        PramInfo.setCanUseDay(0);
        PramInfo.setNum(1);
        PramInfo.setPrice(numList.get(numPos).getPrice());
        PramInfo.setProductID(numList.get(numPos).getP_Mark_Set_ID());
        PramInfo.setProductText(typeList.get(typePos).getMarkName());
        // The other counts, gifts, binding and building code are left empty. The product id,
        // price, tag name and a Num of 1 alone describe the purchase.
        PramInfo.setRefreshNum(0);
        PramInfo.setReleaseNum(0);
        PramInfo.setStoreNum(0);
        PramInfo.setGiftList(null);
        PramInfo.setBindNum(0);
        PramInfo.setBuildingCode("");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        FinshAction();
    }
}
