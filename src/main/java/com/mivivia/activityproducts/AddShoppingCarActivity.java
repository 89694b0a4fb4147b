/*
 * Lets the user pick one product entry and a quantity, then hands the chosen terms back to the
 * caller as a MyProductPramInfo result. onCreate binds an empty list to the grid adapter and then
 * requests product details. On success the list is filled, a default unexpired entry is picked,
 * and setListSelecte, setValue and setPramInfo run in that chain to refresh the selection flags,
 * the price and description texts, and the result object. Quantity changes from MyAmountView rerun
 * setValue, so totals and PramInfo scale with the amount. Confirming returns PramInfo with
 * RESULT_OK, and the close views and the back key finish with a custom animation.
 */
package com.mivivia.activityproducts;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mivivia.R;
import com.mivivia.activity.BaseActivity;
import com.mivivia.adapter.AddSHoppingCarAdapter;
import com.mivivia.entity.MyProductPramInfo;
import com.mivivia.entity.PortProductDetailInfo;
import com.mivivia.http.HttpBase;
import com.mivivia.utils.GsonUtils;
import com.mivivia.utils.MyCallBack;
import com.mivivia.utils.xUtilsImageUtils;
import com.mivivia.view.MyAmountView;
import com.jude.utils.JUtils;

import java.util.ArrayList;
import java.util.List;

public class AddShoppingCarActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, MyAmountView.OnAmountChangeListener {

    private GridView gv_type;//产品list
    private AddSHoppingCarAdapter adapter;//list适配器
    private List<PortProductDetailInfo.DataBean> list; //list集合
    private TextView tv_discounted_prices;//折扣价
    private TextView tv_price; //原价
    private TextView tv_buy; //已选择商品描述
    private TextView tv_free;//赠送说明文字
    private ImageView iv_shop; //商品图片
    private MyAmountView amount_view;
    private TextView tv_ok;
    /**
     * Multiplier for price, days and gift counts. It starts at 1 and is replaced on each
     * onAmountChange.
     */
    private int amount = 1; //商品初始数量
    private PortProductDetailInfo info; //商品详情接口返回数据
    private String url;//商品跳转过来的地址
    private ProgressBar progress_bar;//加载旋转条
    private LinearLayout layout_white;//弹框布局栏
    /**
     * Static, so the index outlives this screen and seeds the default selection the next time it
     * opens in the same process. Every list.get(pos) assumes it is inside the list.
     */
    public static int pos;//当前选取商品集合位置
    private ImageView iv_close,iv_tm;
    /**
     * One instance for the whole screen: setPramInfo overwrites its fields on every change, and
     * this same object is put into the result intent.
     */
    private MyProductPramInfo PramInfo;//上传的全部属性集合
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_shopping_car);
        // Created before initView because the adapter wraps this instance; the later addAll
        // mutates the list the adapter already holds.
        list = new ArrayList<PortProductDetailInfo.DataBean>();
        PramInfo=new MyProductPramInfo();
        url=getIntent().getStringExtra("url");
        initView();
        // Requested after initView so the callback finds every view already assigned.
        HttpGetPortProductDetail();
    }

    /**
     * 初始化布局
     */
    public void initView() {
        iv_tm= (ImageView) findViewById(R.id.iv_tm);
        iv_close= (ImageView) findViewById(R.id.iv_close);
        iv_close.setOnClickListener(this);
        iv_tm.setOnClickListener(this);
        gv_type = (GridView) findViewById(R.id.gv_type);
        adapter = new AddSHoppingCarAdapter(list, this);
        gv_type.setAdapter(adapter);
        gv_type.setOnItemClickListener(this); //商品list监听
        tv_discounted_prices = (TextView) findViewById(R.id.tv_discounted_prices);
        tv_price = (TextView) findViewById(R.id.tv_price);
        tv_buy = (TextView) findViewById(R.id.tv_buy);
        tv_free = (TextView) findViewById(R.id.tv_free);
        iv_shop = (ImageView) findViewById(R.id.iv_shop);
        xUtilsImageUtils.display(iv_shop, url); //加载图片
        amount_view = (MyAmountView) findViewById(R.id.amount_view);
        amount_view.setOnAmountChangeListener(this);
        tv_ok = (TextView) findViewById(R.id.tv_ok);
        tv_ok.setOnClickListener(this);
        progress_bar = (ProgressBar) findViewById(R.id.progress_bar);
        layout_white = (LinearLayout) findViewById(R.id.layout_white);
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
            // When the list is empty, setPramInfo only shows a toast, and the size check then
            // stops before a result is set, so confirming does nothing until data has loaded.
            case R.id.tv_ok:
                setPramInfo();
                if(list.size()==0){
                    break;
                }
                Intent intent=new Intent();
                intent.putExtra("MyProductPramInfo",PramInfo);
                setResult(RESULT_OK,intent);
                finish();
                break;
        }
    }

    /**
     * Calling overridePendingTransition right after finish applies the given animation to this
     * closing transition.
     */
    public void FinshAction(){
        finish();
        overridePendingTransition(R.anim.push_up_out,0);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed already finishes the screen; FinshAction then applies the same
        // custom animation the close buttons use.
        super.onBackPressed();
        FinshAction();
    }
    /**
     * 获取商品详情接口
     */
    public void HttpGetPortProductDetail() {
        HttpBase.HttpGetPortProductDetail(new MyCallBack() {
            @Override
            public void onOkSuccess(String response) {
                progress_bar.setVisibility(View.GONE);
                layout_white.setVisibility(View.VISIBLE);
                iv_shop.setVisibility(View.VISIBLE);
                iv_close.setVisibility(View.VISIBLE);
                // Entries are appended to the adapter's list rather than replacing it.
                info = GsonUtils.toBean(response, PortProductDetailInfo.class);
                list.addAll(info.getData());
                // Picks the first item that is not expired; a saved pos of 0, or one that is out of
                // range, is replaced by that index, while a non-zero saved pos is kept even if that
                // item is expired.
                if(pos>=list.size()){
                    pos=0;
                }
                // Example: entries [expired, valid, valid] with pos 0 stop at i=1 and select 1,
                // while a saved pos 2 stays 2. If every entry is expired, setListSelecte never
                // runs and the price texts stay unset.
                for(int i=0;i<list.size();i++){ //判断是否有没有过期的商品
                    if(!list.get(i).isIsExpired()){
                        if(pos==0){
                            pos=i;
                        }
                        setListSelecte(pos);
                        break;
                    }
                }
            }

            @Override
            public void onFailure(String message) {
                // layout_white stays hidden on failure; only the close icon appears, so the user
                // can leave the dialog.
                progress_bar.setVisibility(View.GONE);
                iv_close.setVisibility(View.VISIBLE);
                JUtils.Toast("网络异常,请检查网络设置");
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Taps on expired entries are ignored. pos is set before setListSelecte because setValue
        // reads pos, not the passed position.
        if(!list.get(position).isIsExpired()) {
            pos=position;
            setListSelecte(position); //设置list选取背景
        }
    }

    /**
     * 设置list选取色
     *
     * @param position
     */
    public void setListSelecte(int position) {
        // Leaves exactly the given index flagged as selected and every other entry cleared, then
        // redraws the grid and refreshes the texts.
        for (int i = 0; i < list.size(); i++) {
            PortProductDetailInfo.DataBean bean=new PortProductDetailInfo.DataBean();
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
     * 设置tv动态值，购买数量XX等
     */
    private void setValue(){
        if(list==null){
                  return;
        }
        if (list.size() > 0) {
            // When price is at least the display price, only the display price times amount is
            // shown. Otherwise the display total is struck through as the original. Example: price
            // 80, display 100, amount 2 gives a struck 200中房币 and a paid 160.
            if (list.get(pos).getPrice()>=list.get(pos).getPriceJust4Show()) {
                tv_discounted_prices.setText(list.get(pos).getPriceJust4Show() * amount + "");
                tv_price.setVisibility(View.GONE);
            } else {
                tv_price.setVisibility(View.VISIBLE);
                tv_price.setText(list.get(pos).getPriceJust4Show() * amount +"中房币");
                tv_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);//设置中划线
                tv_discounted_prices.setText(list.get(pos).getPrice() * amount + "");
            }
            // Only the day count is multiplied by amount; refresh, release and stock counts are
            // shown per unit.
            tv_buy.setText("已选择   " + list.get(pos).getName() + "   刷新量"
                    + list.get(pos).getRefreshNum() + "   发布量" + list.get(pos).getReleaseNum()
                    + "   库存量" + list.get(pos).getStoreNum() + "  (" + list.get(pos).getCanUseDay()*amount + "天)");
            StringBuffer stringBuffer=new StringBuffer();
            // Each gift count is scaled by amount: a gift with num 3 and amount 2 reads "6个". An
            // empty gift list clears tv_free.
            for(int i=0;i<list.get(pos).getGiftList().size();i++){
                stringBuffer.append(list.get(pos).getGiftList().get(i).getName()+list.get(pos).getGiftList().get(i).getNum()*amount+"个  ");
            }
            if(!TextUtils.isEmpty(stringBuffer.toString())) {
                tv_free.setText("赠送  " + stringBuffer.toString());
            }else{
                tv_free.setText("");
            }
            setPramInfo();
        }
    }

    @Override
    public void onAmountChange(View view, int amount) {
        // Stored before setValue, which reads the field rather than the parameter.
        this.amount = amount;
        setValue();
    }

    /**
     * Copies the selected entry into PramInfo. Days and price are multiplied by amount, the counts
     * and gifts are copied unchanged, and the binding fields are reset. Example: price 50, amount
     * 3 gives price 150 and Num 3.
     */
    public void setPramInfo(){
        if(list.size()==0){
            JUtils.Toast("数据加载异常，请检查网络");
            return;
        }
        PramInfo.setCanUseDay(list.get(pos).getCanUseDay()*amount);
        PramInfo.setNum(amount);
        PramInfo.setPrice(list.get(pos).getPrice()*amount);
        PramInfo.setProductID(list.get(pos).getP_HouseRelease_Control_ID());
        PramInfo.setProductText(list.get(pos).getName());
        PramInfo.setRefreshNum(list.get(pos).getRefreshNum());
        PramInfo.setReleaseNum(list.get(pos).getReleaseNum());
        PramInfo.setStoreNum(list.get(pos).getStoreNum());
        PramInfo.setGiftList(list.get(pos).getGiftList());
        PramInfo.setBindNum(0);
        PramInfo.setBuildingCode("");
    }



}
