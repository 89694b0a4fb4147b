/*
 * Shows one gift's details, fetched by goods_id, and leads to the address screen to redeem it.
 * onCreate reads goods_id (0 if missing), binds the views, then requests the details; the response
 * callback fills the views through setData. The exchange button forwards the same goods_id to
 * GiftAddressActivity.
 */
package com.mivivia.activityMyHome;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivivia.R;
import com.mivivia.activity.BaseActivity;
import com.mivivia.entity.GiftDetailInfo;
import com.mivivia.http.HttpBase;
import com.mivivia.utils.GsonUtils;
import com.mivivia.utils.MyCallBack;
import com.mivivia.utils.xUtilsImageUtils;

/**
 * 礼品详情
 */

public class GiftDetailActivity extends BaseActivity {
    private TextView tv_top;
    private ImageView iv_gift;
    private TextView tv_gift_name;
    private TextView tv_gift_credits;
    private TextView tv_exchange_num;
    private TextView tv_gift_exchange;
    private TextView tv_gift_description;
    private TextView tv_exchange_rule;
    private int goods_id;
    private GiftDetailInfo detailInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gift_detail);
        goods_id = getIntent().getIntExtra("goods_id", 0);
        initView();
        httpDetailsByMobile(goods_id);
    }
    private void initView() {
        tv_top = (TextView) findViewById(R.id.tv_top);
        tv_top.setText("礼品详情");
        iv_gift = (ImageView) findViewById(R.id.iv_gift);
        tv_gift_name = (TextView) findViewById(R.id.tv_gift_name);
        tv_gift_credits = (TextView) findViewById(R.id.tv_gift_credits);
        tv_exchange_num = (TextView) findViewById(R.id.tv_exchange_num);
        tv_gift_description = (TextView) findViewById(R.id.tv_gift_description);
        tv_exchange_rule = (TextView) findViewById(R.id.tv_exchange_rule);
        tv_gift_exchange = (TextView) findViewById(R.id.tv_gift_exchange);
        tv_gift_exchange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // goods_id is forwarded under the same "goods_id" key that GiftAddressActivity
                // reads in its onCreate.
                Intent intent = new Intent(GiftDetailActivity.this, GiftAddressActivity.class);
                intent.putExtra("goods_id",goods_id);
                startActivity(intent);
            }
        });
    }

    private void setData(GiftDetailInfo.DataBean dataBean) {
        // The thumbnail is scaled to fit inside the ImageView without cropping.
        xUtilsImageUtils.display(iv_gift, dataBean.getGoods_Thumbnails(), ImageView.ScaleType.FIT_CENTER);
        tv_gift_name.setText(dataBean.getGoods_Name());
        // Concatenating with "" makes the value a String, so setText's CharSequence overload is
        // used rather than the int overload, which takes a resource ID.
        tv_gift_credits.setText(dataBean.getGoods_CoinsCnt() + "");
        // For example, 3 used and 7 remaining gives "已兑换3件，剩余7件".
        tv_exchange_num.setText("已兑换"+dataBean.getGoods_Used()+"件，剩余"+dataBean.getGoods_Surplus()+"件");
        tv_gift_description.setText(dataBean.getGoods_ExchangeDetail());
        tv_exchange_rule.setText(dataBean.getGoods_Rule());
    }

    /**
     * Failures are ignored, so the views keep their layout defaults and the exchange button still
     * works with the same goods_id.
     */
    private void httpDetailsByMobile( int goods_id) {
        HttpBase.HttpDetailsByMobile(new MyCallBack() {
            @Override
            public void onOkSuccess(String response) {
                detailInfo = GsonUtils.toBean(response, GiftDetailInfo.class);
                setData(detailInfo.getData());
            }

            @Override
            public void onFailure(String result) {
            }
        },goods_id);
    }
}
