/*
 * Shows one product's details and lets the user pick an option, buy it or add it to the cart.
 * onCreate reads the product from the launching intent, fills the views, and asks the server for
 * the cart count to show on the badge. Tapping the option row opens a selection screen chosen by
 * product type. Its result is stored in pramInfo, which both purchase buttons need before they
 * send the cart request. The BuyType field tells that request's callbacks which button to restore
 * and whether to open the cart afterwards. Leaving the screen by either back path resets static
 * pos fields on three selection screens.
 */
package com.mivivia.activityproducts;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.baidu.mapapi.BMapManager;
import com.mivivia.R;
import com.mivivia.activity.BaseActivity;
import com.mivivia.entity.AddShopCartInfo;
import com.mivivia.entity.AgentInfo;
import com.mivivia.entity.LonginData;
import com.mivivia.entity.MyProductPramInfo;
import com.mivivia.entity.ProductsListInfo;
import com.mivivia.http.HttpBase;
import com.mivivia.utils.GsonUtils;
import com.mivivia.utils.MyCallBack;
import com.mivivia.utils.MyUntils;
import com.mivivia.utils.PopwindowUtils;
import com.mivivia.utils.xUtilsImageUtils;
import com.jude.utils.JUtils;

/*
产品详情
 */
public class ProductsDetailsActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Product passed in under the "DateBean" extra; setValue, the selection launch and the cart
     * broadcast all read it, so it must be non-null once setValue runs.
     */
    private ProductsListInfo.DataBean dateBean;

    private ImageView iv_right2;//购物车
    private TextView tv_top;//头部
    private RelativeLayout rl_products;//选择产品
    private TextView tv_products_tittle;//产品标题
    private TextView tv_products_content;//产品内容

    private ImageView iv_details_pic;//产品图片
    private TextView tv_detail_tittle;//产品详情标题
    private TextView tv_detail;//产品详情
    private TextView tv_products_type;//产品已选，未选
    private TextView tv_products_type_name;//产品类名

    private TextView tv_buy;//购买
    private TextView tv_add_car;//加入购物车
    private ImageView iv_call_phone;
    private ScrollView sv_house_detail;
    private PopwindowUtils popwindowUtils;
    /**
     * Request code for the selection screen; onActivityResult accepts a result only when it
     * matches this value.
     */
    private int AddCode = 1;//进入规格界面
    /**
     * Choice returned by the selection screen; it stays null until a result arrives, and while it
     * is null both purchase buttons only show a toast.
     */
    private MyProductPramInfo pramInfo;
    private TextView tv_bar_num;
    private LinearLayout ll_bar_num;
    /**
     * "Buy" or "Car", set by the tapped button; the cart request and its callbacks compare against
     * it to pick which button to lock and restore and whether to open the cart.
     */
    private String BuyType = "";
    /**
     * Scratch text, reset to "" at the start of each detail builder call.
     */
    private String detail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_products_details);

        dateBean = (ProductsListInfo.DataBean) getIntent().getSerializableExtra("DateBean");
        initView();
        setValue();
        // The agent request only updates the cart badge; its failure callback is empty, so the
        // badge keeps its layout state.
        HttpGetAgentInfo();
    }

    //初始控件
    public void initView() {
        sv_house_detail = (ScrollView) findViewById(R.id.sv_house_detail);
        iv_call_phone = (ImageView) findViewById(R.id.iv_call_phone);
        tv_bar_num = (TextView) findViewById(R.id.tv_bar_num);
        ll_bar_num = (LinearLayout) findViewById(R.id.ll_bar_num);
        tv_top = (TextView) findViewById(R.id.tv_top);
        iv_right2 = (ImageView) findViewById(R.id.iv_right2);
        tv_products_tittle = (TextView) findViewById(R.id.tv_products_tittle);
        tv_products_content = (TextView) findViewById(R.id.tv_products_content);
        iv_details_pic = (ImageView) findViewById(R.id.iv_details_pic);
        rl_products = (RelativeLayout) findViewById(R.id.rl_products);
        tv_products_type = (TextView) findViewById(R.id.tv_products_type);
        tv_products_type_name = (TextView) findViewById(R.id.tv_products_type_name);
        tv_detail_tittle = (TextView) findViewById(R.id.tv_detail_tittle);
        tv_detail = (TextView) findViewById(R.id.tv_detail);
        tv_buy = (TextView) findViewById(R.id.tv_buy);
        tv_add_car = (TextView) findViewById(R.id.tv_add_car);
        tv_buy.setOnClickListener(this);
        tv_add_car.setOnClickListener(this);
        rl_products.setOnClickListener(this);
        iv_call_phone.setOnClickListener(this);
        iv_right2.setOnClickListener(this);
    }

    //设置控件的值
    public void setValue() {
        tv_top.setText("产品详情");
        iv_right2.setVisibility(View.VISIBLE);
        iv_right2.setImageResource(R.mipmap.icon_gouwuche);
        tv_products_tittle.setText(dateBean.getName());
        tv_products_content.setText(dateBean.getProductTitle());
        xUtilsImageUtils.display(iv_details_pic, dateBean.getURL());
        tv_detail_tittle.setText(dateBean.getDetail().getDetailTitle());

        // Port and medal-agent products use the paired layout of getDetailA, the other three
        // listed types use getDetailB, and any other type leaves tv_detail as laid out.
        if ("PortProduct".equals(dateBean.getProductType())) {//港口加
            tv_detail.setText(getDetailA());
        } else if ("HouseCustomer".equals(dateBean.getProductType())) {//帮客户
            tv_detail.setText(getDetailB());
        } else if ("MedalAgent".equals(dateBean.getProductType())) {//代理加
            tv_detail.setText(getDetailA());
        } else if ("ChoicenessProduct".equals(dateBean.getProductType())) {//精品房源
            tv_detail.setText(getDetailB());
        } else if ("LabelProduct".equals(dateBean.getProductType())) {//标签房源
            tv_detail.setText(getDetailB());
        }
    }

    //拼接详情 每两项一行，末尾加说明
    public String getDetailA() {
        // Even indexes open a line and odd ones close it, so entries ["A","B","C"] with explain
        // "E" give "AB\nCE"; the explain text starts a new line only when the entry count is even.
        detail = "";
        for (int i = 0; i < dateBean.getDetail().getDetail().size(); i++) {
            if (i % 2 == 0) {
                detail += dateBean.getDetail().getDetail().get(i);
            } else {
                detail += dateBean.getDetail().getDetail().get(i) + "\n";
            }
        }
        detail += dateBean.getDetail().getExplain();//最后有个说明
        return detail;
    }

    //拼接详情 直接连接
    public String getDetailB() {
        // Entries are joined with no separator and, unlike getDetailA, no explain text is added.
        detail = "";
        for (int i = 0; i < dateBean.getDetail().getDetail().size(); i++) {
            detail += dateBean.getDetail().getDetail().get(i);
        }
        return detail;
    }

    //初始控件点击事件
    @Override
    public void onClick(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.iv_right2://购物车
                JumpShopCar();
                break;
            case R.id.iv_call_phone://拨打电话
                PopCallPhone();
                break;
            case R.id.rl_products://选择产品
                // An unlisted product type leaves intent null, and then no selection screen opens.
                if ("PortProduct".equals(dateBean.getProductType())) {//港口加
                    intent = new Intent(this, AddShoppingCarActivity.class);
                } else if ("HouseCustomer".equals(dateBean.getProductType())) {//帮客户
                    intent = new Intent(this, CheckHouseProductsActivity.class);
                } else if ("MedalAgent".equals(dateBean.getProductType())) {//代理加
                    intent = new Intent(this, MedalAgentActivity.class);
                } else if ("ChoicenessProduct".equals(dateBean.getProductType())) {//精品房源
                    intent = new Intent(this, ChoiceProductsActivity.class);
                } else if ("LabelProduct".equals(dateBean.getProductType())) {//标签房源
                    intent = new Intent(this, TagProductsActivity.class);
                }
                if (intent == null) {
                    break;
                }
                // The selection screen receives the product image URL; its reply comes back
                // through onActivityResult under AddCode.
                intent.putExtra("url", dateBean.getURL());
                startActivityForResult(intent, AddCode);
                overridePendingTransition(R.anim.push_up_in, 0);
                break;
            case R.id.tv_buy://立即购买
                // The tapped button writes its type onto the current choice before sending, so the
                // same pramInfo object carries the purchase mode into the cart request.
                BuyType = "Buy";
                if (pramInfo != null) {
                    pramInfo.setBuyType(BuyType);
                    HttpAddShoppingCartByMobile();
                } else {
                    JUtils.Toast("请选择产品类别");
                }
                break;
            case R.id.tv_add_car://加入购物车
                BuyType = "Car";
                if (pramInfo != null) {
                    pramInfo.setBuyType(BuyType);
                    HttpAddShoppingCartByMobile();
                } else {
                    JUtils.Toast("请选择产品类别");
                }
                break;
        }

    }

    //跳转购物车界面
    public void JumpShopCar() {
        // The broadcast carries the product under "DateBean"; the screen then closes with the zoom
        // animation, and this is also how a successful "Buy" reaches the cart.
        Intent intent = new Intent();
        intent.setAction("com.mivivia.jumpshopcar");
        intent.putExtra("DateBean", dateBean);
        sendBroadcast(intent);
        finish();
        overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit);
    }

    //弹出拨打电话
    public void PopCallPhone() {
        View view = LayoutInflater.from(this).inflate(R.layout.products_details_popcall, null);
        TextView no_text = (TextView) view.findViewById(R.id.no_text);
        TextView tv_phone_num = (TextView) view.findViewById(R.id.tv_phone_num);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        TextView tv_call = (TextView) view.findViewById(R.id.tv_call);

        // The consultant's name and number are read from static fields on LonginData each time the
        // popup opens.
        tv_phone_num.setText(LonginData.SalesMobile);
        no_text.setText("服务顾问  " + LonginData.SalesName);

        // The popup is anchored to the scroll view; both buttons close it, and only the call
        // button then dials the stored number.
        popwindowUtils = new PopwindowUtils(sv_house_detail, this, view);
        popwindowUtils.showPopwindow2();
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popwindowUtils.closePopupWindow();
            }
        });
        tv_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popwindowUtils.closePopupWindow();
                MyUntils.CallPhone(ProductsDetailsActivity.this, LonginData.SalesMobile);
            }
        });
    }

    //加入购物车
    public void HttpAddShoppingCartByMobile() {
        // The tapped button is made unclickable and shows a loading label until a callback
        // restores it, so it cannot be sent twice while a request is pending.
        if ("Buy".equals(BuyType)) {
            tv_buy.setClickable(false);
            tv_buy.setText("加载中...");
        } else if ("Car".equals(BuyType)) {
            tv_add_car.setClickable(false);
            tv_add_car.setText("加载中...");
        }
        HttpBase.HttpAddShoppingCartByMobile(new MyCallBack() {
            @Override
            public void onOkSuccess(String data) {
                AddShopCartInfo info = GsonUtils.toBean(data, AddShopCartInfo.class);
                if ("Buy".equals(BuyType)) {
                    tv_buy.setClickable(true);
                    tv_buy.setText("立即购买");
                    // A successful "Buy" updates the badge and then opens the cart through
                    // JumpShopCar, which also finishes this screen; "Car" stays here and shows the
                    // server message in the custom toast.
                    CarNum(info.getData().getCarNum());
                    JumpShopCar();
                } else if ("Car".equals(BuyType)) {
                    getToast(info.getMsg());
                    tv_add_car.setClickable(true);
                    tv_add_car.setText("加入购物车");
                    CarNum(info.getData().getCarNum());
                }
            }

            @Override
            public void onFailure(String reason) {
                // On failure only the button label and clickability are restored; pramInfo and the
                // badge keep their values.
                if ("Buy".equals(BuyType)) {
                    tv_buy.setClickable(true);
                    tv_buy.setText("立即购买");
                } else if ("Car".equals(BuyType)) {
                    tv_add_car.setClickable(true);
                    tv_add_car.setText("加入购物车");
                }
            }
        }, pramInfo);
    }

    /**
     * Wraps the text in a grey font tag and parses it with Html.fromHtml; BlackFontStr below does
     * the same with a darker grey.
     */
    public Spanned GrayFontStr(String html) {
        return Html.fromHtml("<font color=\"#999999\">" + html + "</font>");
    }

    public Spanned BlackFontStr(String html) {
        return Html.fromHtml("<font color=\"#333333\">" + html + "</font>");
    }

    //返回数据
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == AddCode) {
                // The selection screen must return a MyProductPramInfo under "MyProductPramInfo";
                // its product text becomes the chosen label, and the product type is copied onto
                // it so the cart request carries the kind of product.
                pramInfo = (MyProductPramInfo) data.getSerializableExtra("MyProductPramInfo");
                tv_products_type.setText("已选");
                tv_products_type_name.setText(pramInfo.getProductText());
                pramInfo.setType(dateBean.getProductType());
            }
        }
    }

    //获取经纪人信息
    public void HttpGetAgentInfo() {
        HttpBase.HttpGetAgentInfo(new MyCallBack() {
            @Override
            public void onOkSuccess(String data) {
                AgentInfo info = GsonUtils.toBean(data, AgentInfo.class);
                CarNum(info.getData().getCarNum());
            }

            @Override
            public void onFailure(String reason) {
            }
        });
    }

    //点击返回键图标
    @Override
    public void BackAction(View v) {
        // Both exits reset the selection screens' pos fields to 0 before closing with the zoom
        // animation.
        clearPos();
        finish();
        overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit);
    }

    //点击返回键
    @Override
    public void onBackPressed() {
        clearPos();
        super.onBackPressed();
        overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit);
    }

    //清空栏目的选项
    public void clearPos() {
        // These fields are static, so they outlive this activity; without the reset they would
        // keep their values into the next opening of those screens.
        ChoiceProductsActivity.pos = 0;
        CheckHouseProductsActivity.pos = 0;
        AddShoppingCarActivity.pos = 0;
    }

    //设置数量
    public void CarNum(int CarNum) {
        // The badge shows only for positive counts: 3 displays "3", while 0 or a negative count
        // hides the whole badge.
        if (CarNum > 0) {
            ll_bar_num.setVisibility(View.VISIBLE);
            tv_bar_num.setText("" + CarNum);
        } else {
            ll_bar_num.setVisibility(View.GONE);
        }
    }

    //吐丝
    public void getToast(String tittle) {
        // The toast view is inflated from the map SDK's context; the first text line is hidden and
        // the second holds the given message.
        View view = LayoutInflater.from(BMapManager.getContext()).inflate(R.layout.toast_layout, null);
        TextView tv_context1 = (TextView) view.findViewById(R.id.tv_context1);
        TextView tv_context2 = (TextView) view.findViewById(R.id.tv_context2);
        tv_context2.setText(tittle);
        tv_context1.setVisibility(View.GONE);
        ImageView image_toast = (ImageView) view.findViewById(R.id.image_toast);
        MyUntils.toastShow(this, view, "", MyUntils.ToastDuration);
    }
}
