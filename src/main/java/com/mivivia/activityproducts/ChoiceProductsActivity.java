/*
 * Offers a choice among featured top-placement packages and returns the chosen one as a
 * MyProductPramInfo result. After the detail request fills the grid's list, a default unexpired
 * entry is selected. setListSelecte, setValue and setPramInfo then run in order to update flags,
 * the price, name and count texts, and the result object. The static pos keeps the selection
 * between openings and is separate from the other picker screens' pos. Confirming returns PramInfo
 * with RESULT_OK; the close views and the back key finish with a custom animation.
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

public class ChoiceProductsActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    private TextView tv_discounted_prices;
    private GridView gv_type;
    private TextView tv_buy;
    /**
     * Shows the selected entry's top-placement count.
     */
    private TextView tv_fy_num;
    private ImageView iv_shop;
    private ImageView iv_close, iv_tm;
    private TextView tv_ok;
    /**
     * Static, so it survives between openings in the same process; every list.get(pos) relies on
     * it being inside the list.
     */
    public static int pos; //当前位置
    private String url;//商品跳转过来的地址
    private List<HouseProductsInfo.DataBean> list;
    private HouseProductsAdapter adapter;
    private LinearLayout layout_white;//弹框布局栏
    private ProgressBar progress_bar;
    /**
     * Single instance overwritten by setPramInfo and placed as-is into the result intent.
     */
    private MyProductPramInfo PramInfo;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choice_products);
        url = getIntent().getStringExtra("url");
        PramInfo = new MyProductPramInfo();
        // Created before initView because the adapter is constructed around this list.
        list = new ArrayList<HouseProductsInfo.DataBean>();
        initView();
        // Sent after initView so the callback's view updates find assigned fields.
        HttpGetChoicenessProductDetail();
    }

    /**
     * 初始化view点击事件
     */
    private void initView() {
        tv_discounted_prices = (TextView) findViewById(R.id.tv_discounted_prices);
        gv_type = (GridView) findViewById(R.id.gv_type);
        tv_buy = (TextView) findViewById(R.id.tv_buy);
        tv_fy_num = (TextView) findViewById(R.id.tv_fy_num);
        iv_shop = (ImageView) findViewById(R.id.iv_shop);
        iv_close = (ImageView) findViewById(R.id.iv_close);
        tv_ok = (TextView) findViewById(R.id.tv_ok);
        layout_white = (LinearLayout) findViewById(R.id.layout_white);
        progress_bar = (ProgressBar) findViewById(R.id.progress_bar);
        xUtilsImageUtils.display(iv_shop, url);
        adapter = new HouseProductsAdapter(list, this);
        gv_type.setAdapter(adapter);
        gv_type.setOnItemClickListener(this);
        iv_tm = (ImageView) findViewById(R.id.iv_tm);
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
                // When nothing has loaded, setPramInfo only toasts, and the size check stops
                // before any result is set.
                setPramInfo();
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
     * 精选产品详情接口
     */
    public void HttpGetChoicenessProductDetail() {
        HttpBase.HttpGetChoicenessProductDetail(new MyCallBack() {
            @Override
            public void onOkSuccess(String response) {
                progress_bar.setVisibility(View.GONE);
                layout_white.setVisibility(View.VISIBLE);
                iv_close.setVisibility(View.VISIBLE);
                iv_shop.setVisibility(View.VISIBLE);
                HouseProductsInfo info = GsonUtils.toBean(response, HouseProductsInfo.class);
                // Adds to the same list the adapter shows.
                list.addAll(info.getData());
                // The first unexpired item becomes the default only when pos is 0 or out of range;
                // if every item is expired, nothing is selected.
                for(int i=0;i<list.size();i++){//判断是否有没有过期的商品
                    if(!list.get(i).isIsExpired()){
                        // Example: 4 entries with the first unexpired at 2 turn a saved pos 0 or 7
                        // into 2, while a saved pos 1 is kept.
                        if(pos==0||pos>=list.size()){
                            pos=i;
                        }
                        setListSelecte(pos);
                        break;
                    }
                }
            }

            @Override
            public void onFailure(String message) {
                // Without data the content panel stays hidden, and the close icon is shown so the
                // dialog can still be closed.
                progress_bar.setVisibility(View.GONE);
                iv_close.setVisibility(View.VISIBLE);
                JUtils.Toast("网络异常,请检查网络设置");
            }
        });
    }

    /**
     * 设置list选中值
     * @param position position
     */
    public void setListSelecte(int position) {
        // Marks only the given index as selected, redraws the grid and refreshes the texts, which
        // read pos rather than position.
        for (int i = 0; i < list.size(); i++) {
            HouseProductsInfo.DataBean bean=new HouseProductsInfo.DataBean();
            bean = list.get(i);
            if (i == position) {
                bean.setSelecte(true);
            } else {
                bean.setSelecte(false);
            }
            list.set(i, bean);
        }
        adapter.notifyDataSetChanged();
        setValue();
    }
    /**
     * 设置tv动态值
     */
    private void setValue(){
        // No range check here. It is reached only after pos has been set to an existing row, and
        // the price is shown unscaled.
        tv_discounted_prices.setText(list.get(pos).getPrice()+"");
        tv_buy.setText("已选择   " + list.get(pos).getName());
        tv_fy_num.setText(list.get(pos).getCanSetTopNum() + "");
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
        // Stores the top-placement count in CanUseDay and the entry's P_SetTop_ID as the product
        // ID. The refresh, release, stock, quantity and binding fields are zeroed, gifts are null,
        // and the building code is empty.
        if (list.size() == 0) {
            JUtils.Toast("网络异常,请检查网络设置");
            return;
        }
        PramInfo.setCanUseDay(list.get(pos).getCanSetTopNum());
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
        // Expired entries are skipped. pos is assigned first because setValue and setPramInfo read
        // pos.
        if(!list.get(position).isIsExpired()) {
            pos=position;
            setListSelecte(position); //设置list选取背景
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed closes the screen; FinshAction applies the custom exit animation as
        // well.
        super.onBackPressed();
        FinshAction();
    }
}
