/*
 * Hosts the products, cart and wallet tabs as fragments that are swapped by hiding the current one
 * and adding or showing the next, with mFragment tracking which is on screen. For the cart tab it
 * takes callbacks from ShopCarFragment, rebuilds the selection and integer price total from the
 * adapter, and uses setPrice to fill the discount and total fields. The settle bar then either
 * broadcasts a delete in edit mode or opens the payment screen, and this activity finishes when
 * that screen returns RESULT_OK. A receiver registered in onCreate for the jumpshopcar action
 * switches to the cart and sets shopcarBack to -1, which makes back navigation reopen the product
 * details instead of leaving.
 */
package com.mivivia.activityproducts;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivivia.R;
import com.mivivia.activity.BaseActivity;
import com.mivivia.adapter.ShopCarAdapter;
import com.mivivia.entity.ProductInfo;
import com.mivivia.entity.ProductsListInfo;
import com.mivivia.entity.ShopCarInfo;
import com.mivivia.fragment.ProductsFragment;
import com.mivivia.fragment.ShopCarFragment;
import com.mivivia.fragment.WalletFragment;

import java.util.ArrayList;
import java.util.List;

import qiu.niorgai.StatusBarCompat;

public class ProductsActivity extends BaseActivity implements View.OnClickListener, ShopCarFragment.OnItemClickListener {

    private LinearLayout index, two, three;
    private ImageView index_image, two_image, three_image;
    private TextView index_text, two_text, three_text;
    /**
     * layout_bottom is the tab bar and layout_js_bottom is the settle/delete bar; the code shows
     * one of the two, or hides both while the cart was opened from details.
     */
    private LinearLayout layout_bottom, layout_js_bottom;
    private LinearLayout ll_selecte_all, ll_discount, ll_all_price;
    private ImageView iv_select;
    private TextView tv_discount, tv_settle, tv_discount_price, tv_all_price;
    /**
     * The fragment currently on screen; initView starts it as a plain Fragment so the first
     * switchContent call has something to hide.
     */
    private Fragment mFragment;
    /**
     * Starting tab from the launching intent: 0 products, 1 cart, 2 wallet; any other value leaves
     * every tab unselected and no fragment shown.
     */
    private int superPos;
    /**
     * True while the cart is in edit mode, where the settle button reads as delete and the price
     * fields are hidden.
     */
    private boolean IsEdite;
    /**
     * Copied into productInfo on each selection change; this class never reassigns it.
     */
    private int IsUseSilver = 1;
    /**
     * Whether the discount is subtracted from the displayed total; starts true and flips on each
     * tap of ll_discount.
     */
    private boolean iszk = true;
    private ProductsFragment indexfragment;
    private ShopCarFragment twoFragment;
    private WalletFragment threeFragment;
    private int pos;
    /**
     * Integer sum of getProductPrice over the selected cart rows, rebuilt from zero by each cart
     * callback.
     */
    private int all_price;
    private boolean isAllSelecte;
    /**
     * Deduction shown to the user, the discounted share of all_price capped at Silver.
     */
    private int discount_price;
    /**
     * Discount is the cart's discount divided by 100, so 85 becomes 0.85; Silver is the cap on the
     * deduction.
     */
    private double Discount, Silver;
    /**
     * Adapter positions of selected rows; null until the first onItemClick, which the null checks
     * in onClick and OnEditeClick rely on.
     */
    private ArrayList<Integer> selectList;
    private MyBroadcastReceiver receiver;
    // -1 while the cart was opened from the product details screen
    private int shopcarBack;
    /**
     * Product data received with the jumpshopcar broadcast, handed back to the details screen by
     * JumpDetails.
     */
    private ProductsListInfo.DataBean dateBean;
    /**
     * Payload sent to the payment screen; onItemClick replaces its product list with the current
     * selection.
     */
    private ProductInfo productInfo;
    private List<ProductInfo.ProductInfoBean> productInfoList;

    /**
     * When the cart was reached from details, back reopens details and keeps this activity and its
     * receiver alive; otherwise the receiver registered in onCreate is released before leaving.
     */
    @Override
    public void BackAction(View view) {
        if (shopcarBack == -1) {
            JumpDetails();
        } else {
            unregisterReceiver(receiver);
            super.BackAction(view);
        }
    }

    @Override
    public void onBackPressed() {
        // Same rule as BackAction, applied to the hardware back key.
        if (shopcarBack == -1) {
            JumpDetails();
        } else {
            unregisterReceiver(receiver);
            super.onBackPressed();
        }
    }

    /**
     * Resets the flag first so a second back leaves normally, returns to the products tab and
     * restores the tab bar before opening details with the saved dateBean.
     */
    public void JumpDetails() {
        shopcarBack = 0;
        switchContent(mFragment, indexfragment);
        setColor(true, false, false);
        Intent intent = new Intent(this, ProductsDetailsActivity.class);
        intent.putExtra("DateBean", dateBean);
        startActivity(intent);
        overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit);
        layout_bottom.setVisibility(View.VISIBLE);
        layout_js_bottom.setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_products);
        // Missing extras default to 0, which opens the products tab.
        superPos = getIntent().getIntExtra("superPos", 0);
        pos = getIntent().getIntExtra("pos", 0);
        // Registered for the activity's lifetime; the action string must match the one the details
        // screen broadcasts.
        receiver = new MyBroadcastReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.mivivia.jumpshopcar");
        registerReceiver(receiver, filter);
        initView();
    }

    public void initView() {
        mFragment = new Fragment();
        productInfo = new ProductInfo();
        index = (LinearLayout) findViewById(R.id.index);
        two = (LinearLayout) findViewById(R.id.two);
        three = (LinearLayout) findViewById(R.id.three);
        index_text = (TextView) findViewById(R.id.index_text);
        index_image = (ImageView) findViewById(R.id.index_image);
        two_text = (TextView) findViewById(R.id.two_text);
        two_image = (ImageView) findViewById(R.id.two_image);
        three_text = (TextView) findViewById(R.id.three_text);
        three_image = (ImageView) findViewById(R.id.three_image);
        tv_discount = (TextView) findViewById(R.id.tv_discount);
        layout_bottom = (LinearLayout) findViewById(R.id.layout_bottom);
        layout_js_bottom = (LinearLayout) findViewById(R.id.layout_js_bottom);
        ll_selecte_all = (LinearLayout) findViewById(R.id.ll_selecte_all);
        iv_select = (ImageView) findViewById(R.id.iv_select);
        ll_discount = (LinearLayout) findViewById(R.id.ll_discount);
        ll_discount.setOnClickListener(this);
        tv_discount_price = (TextView) findViewById(R.id.tv_discount_price);
        ll_all_price = (LinearLayout) findViewById(R.id.ll_all_price);
        tv_all_price = (TextView) findViewById(R.id.tv_all_price);
        tv_settle = (TextView) findViewById(R.id.tv_settle);
        ll_selecte_all.setOnClickListener(this);
        tv_settle.setOnClickListener(this);
        iv_select.setOnClickListener(this);
        index.setOnClickListener(this);
        two.setOnClickListener(this);
        three.setOnClickListener(this);
        // The null checks keep fragments that onAttachFragment already captured during
        // super.onCreate on recreation, so restored instances are not added twice.
        if (indexfragment == null) indexfragment = new ProductsFragment();
        if (twoFragment == null) twoFragment = new ShopCarFragment();
        if (threeFragment == null) threeFragment = new WalletFragment();
        if (superPos == 0) {
            switchContent(mFragment, indexfragment);
            setColor(true, false, false);
        } else if (superPos == 1) {
            switchContent(mFragment, twoFragment);
            setColor(false, true, false);
        } else if (superPos == 2) {
            switchContent(mFragment, threeFragment);
            setColor(false, false, true);
        }
    }

    /**
     * Does nothing when the target is already shown; a fragment is added once and afterwards only
     * shown or hidden, so each keeps its state across tab switches.
     */
    public void switchContent(Fragment from, Fragment to) {
        if (mFragment != to) {
            mFragment = to;
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            if (!to.isAdded()) {    // 先判断是否被add过
                transaction.hide(from).add(R.id.fragment_container, to).commitAllowingStateLoss(); // 隐藏当前的fragment，add下一个到Activity中
            } else {
                transaction.hide(from).show(to).commitAllowingStateLoss(); // 隐藏当前的fragment，显示下一个
            }
        }
    }

    /**
     * Only the first true flag is applied to the colors and icons; with all three false just the
     * selected states change. The wallet tab alone gets a blue status bar.
     */
    public void setColor(boolean isIndex, boolean isTwo, boolean isThree) {
        index.setSelected(isIndex);
        two.setSelected(isTwo);
        three.setSelected(isThree);
        if (isIndex) {
            index_text.setTextColor(getResources().getColor(R.color.index_tittle));
            two_text.setTextColor(Color.GRAY);
            three_text.setTextColor(Color.GRAY);
            index_image.setImageResource(R.mipmap.icon_chanpin_on);
            two_image.setImageResource(R.mipmap.icon_gouwuche_off);
            three_image.setImageResource(R.mipmap.icon_zhanghu_off);
            StatusBarCompat.setStatusBarColor(this, Color.parseColor("#FFFFFF"), 0);
        } else if (isTwo) {
            index_text.setTextColor(Color.GRAY);
            two_text.setTextColor(getResources().getColor(R.color.index_tittle));
            three_text.setTextColor(Color.GRAY);
            index_image.setImageResource(R.mipmap.icon_chanpin_off);
            two_image.setImageResource(R.mipmap.icon_gouwuche_on);
            three_image.setImageResource(R.mipmap.icon_zhanghu_off);
            StatusBarCompat.setStatusBarColor(this, Color.parseColor("#FFFFFF"), 0);
        } else if (isThree) {
            index_text.setTextColor(Color.GRAY);
            two_text.setTextColor(Color.GRAY);
            three_text.setTextColor(getResources().getColor(R.color.index_tittle));
            index_image.setImageResource(R.mipmap.icon_chanpin_off);
            two_image.setImageResource(R.mipmap.icon_gouwuche_off);
            three_image.setImageResource(R.mipmap.icon_zhanghu_on);
            StatusBarCompat.setStatusBarColor(this, Color.parseColor("#3492E9"), 0);
        }
    }

    /**
     * Tab taps recolor and switch fragments; the remaining cases act on the cart's settle bar.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.index:
                setColor(true, false, false);
                switchContent(mFragment, indexfragment);
                break;
            case R.id.two:
                setColor(false, true, false);
                switchContent(mFragment, twoFragment);
                break;
            case R.id.three:
                setColor(false, false, true);
                switchContent(mFragment, threeFragment);
                break;
            case R.id.iv_select://全选
                if (isAllSelecte) {
                    iv_select.setImageResource(R.mipmap.add_select);
                } else {
                    iv_select.setImageResource(R.mipmap.add_selected);
                }
                // The flip happens before the broadcast is built, so the extra below is computed
                // from the already flipped field.
                isAllSelecte = !isAllSelecte;
                Intent intent = new Intent();
                intent.setAction("com.mivivia.allselecte");
                intent.putExtra("isAllSelecte", !isAllSelecte);
                sendBroadcast(intent);
                break;
            case R.id.ll_discount:
                // Recomputes the figures so the total switches between discounted and full price
                // immediately.
                iszk = !iszk;
                if (iszk) {
                    tv_discount.setTextColor(getResources().getColor(R.color.index_tittle));
                    tv_discount_price.setTextColor(getResources().getColor(R.color.textRed));
                    ll_discount.setBackgroundResource(R.mipmap.bg_on);
                } else {
                    tv_discount.setTextColor(getResources().getColor(R.color.textGray));
                    tv_discount_price.setTextColor(getResources().getColor(R.color.textGray));
                    ll_discount.setBackgroundResource(R.mipmap.bg_off);
                }
                setPrice();
                break;
            case R.id.tv_settle://结算
                // The selection is cleared and the select-all icon reset before either deleting or
                // paying.
                if (selectList != null) {
                    selectList.clear();
                }
                iv_select.setImageResource(R.mipmap.add_select);
                if (IsEdite) {
                    Intent intent2 = new Intent();
                    intent2.setAction("com.mivivia.delselecte");
                    sendBroadcast(intent2);
                } else {
                    Intent intent1 = new Intent(this, PayDerailsActivity.class);
                    // Parses the integer text written by setPrice, so the amount sent depends on
                    // whether the discount was on.
                    intent1.putExtra("allPrice", Integer.valueOf(tv_all_price.getText().toString().trim()));
                    intent1.putExtra("ProductInfo", productInfo);
                    // Request code 12 is what onActivityResult checks before finishing.
                    startActivityForResult(intent1, 12);
                    overridePendingTransition(R.anim.push_up_in, 0);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful payment closes the whole products screen.
        if (resultCode == RESULT_OK && requestCode == 12) {
            finish();
        }
    }

    /**
     * fragment的创建回调
     * 当activity加载fragment对象时会回调此方法
     */
    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        // Each slot is filled only if still empty and by type, capturing fragments the framework
        // re-attaches so initView reuses them.
        if (indexfragment == null && fragment instanceof ProductsFragment) {
            indexfragment = (ProductsFragment) fragment;
        } else if (twoFragment == null && fragment instanceof ShopCarFragment) {
            twoFragment = (ShopCarFragment) fragment;
        } else if (threeFragment == null && fragment instanceof WalletFragment) {
            threeFragment = (WalletFragment) fragment;
        }
    }

    @Override
    public void onItemClick(ShopCarAdapter adapter, ShopCarInfo js) {
        selectList = new ArrayList<>();
        productInfoList = new ArrayList<>();
        all_price = 0;
        for (int i = 0; i < adapter.getAllData().size(); i++) {
            if (adapter.getItem(i).isSelecte()) {
                selectList.add(i);
                // For selected prices 120 and 80, all_price ends at 200.
                all_price = all_price + adapter.getItem(i).getProductPrice();
                ProductInfo.ProductInfoBean bean = new ProductInfo.ProductInfoBean();
                bean.setProductID(adapter.getItem(i).getProductID());
                bean.setProductType(adapter.getItem(i).getProductType());
                productInfoList.add(bean);
            }
        }
        productInfo.setProductInfo(productInfoList);
        productInfo.setIsUseSilver(IsUseSilver);
        // With a selection the settle bar replaces the tab bar; in edit mode it shows only the
        // delete button.
        if (selectList.size() > 0) {
            layout_bottom.setVisibility(View.GONE);
            layout_js_bottom.setVisibility(View.VISIBLE);
            if (IsEdite) {
                ll_discount.setVisibility(View.INVISIBLE);
                ll_all_price.setVisibility(View.GONE);
                tv_settle.setText("删除");
            } else {
                ll_discount.setVisibility(View.VISIBLE);
                ll_all_price.setVisibility(View.VISIBLE);
                tv_settle.setText("结算");
            }
            // Select-all is shown as checked only when every row in the adapter is selected.
            if (selectList.size() == adapter.getAllData().size()) {
                isAllSelecte = true;
                iv_select.setImageResource(R.mipmap.add_selected);
            } else {
                isAllSelecte = false;
                iv_select.setImageResource(R.mipmap.add_select);
            }
            // Discount and Silver are refreshed only when something is selected, so setPrice
            // otherwise uses the previous values.
            Discount = js.getData().getDiscount() / 100.0;
            Silver = js.getData().getSilver();
            setPrice();
        } else {
            // With nothing selected the settle bar stays only in edit mode; otherwise the tab bar
            // returns unless the cart was opened from details.
            isAllSelecte = false;
            iv_select.setImageResource(R.mipmap.add_select);
            if (IsEdite) {
                ll_discount.setVisibility(View.INVISIBLE);
                ll_all_price.setVisibility(View.GONE);
                tv_settle.setText("删除");
                layout_bottom.setVisibility(View.GONE);
                layout_js_bottom.setVisibility(View.VISIBLE);
            } else {
                // While shopcarBack is -1 both bars stay hidden.
                if (shopcarBack == -1) {
                    layout_bottom.setVisibility(View.GONE);
                } else {
                    layout_bottom.setVisibility(View.VISIBLE);
                }
                layout_js_bottom.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Example: Discount 0.85 and all_price 200 give 170, capped by Silver 50 to 50, so the total
     * shows 150 with the discount on and 200 with it off.
     */
    public void setPrice() {
        // The cast truncates, so 0.85 times 199, which is 169.15, becomes 169.
        discount_price = (int) (Discount * all_price);
        if (discount_price > Silver)
            discount_price = (int) Silver;
        tv_discount_price.setText(discount_price + "");
        if (iszk)
            tv_all_price.setText((all_price - discount_price) + "");
        else
            tv_all_price.setText(all_price + "");
    }

    @Override
    public void onRefresh(boolean isEdit) {
        IsEdite = isEdit;
        if (shopcarBack == -1) {
            layout_bottom.setVisibility(View.GONE);
        } else {
            layout_bottom.setVisibility(View.VISIBLE);
        }
        layout_js_bottom.setVisibility(View.GONE);
    }

    @Override
    public void onAmountAdd(int position, ShopCarAdapter adapter, final ShopCarInfo js) {
        all_price = 0;
        for (int i = 0; i < adapter.getAllData().size(); i++) {
            if (adapter.getItem(i).isSelecte()) {
                selectList.add(i);
                all_price = all_price + adapter.getItem(i).getProductPrice();
            }
        }
        setPrice();
    }

    @Override
    public void onAmountCut(int position, ShopCarAdapter adapter, final ShopCarInfo js) {
        // Same recomputation as onAmountAdd, for a decreased quantity.
        all_price = 0;
        for (int i = 0; i < adapter.getAllData().size(); i++) {
            if (adapter.getItem(i).isSelecte()) {
                selectList.add(i);
                all_price = all_price + adapter.getItem(i).getProductPrice();
            }
        }
        setPrice();
    }

    @Override
    public void OnEditeClick(boolean isEdit) {
        IsEdite = isEdit;
        if (isEdit) {
            ll_discount.setVisibility(View.INVISIBLE);
            ll_all_price.setVisibility(View.GONE);
            tv_settle.setText("删除");
            layout_bottom.setVisibility(View.GONE);
            layout_js_bottom.setVisibility(View.VISIBLE);
        } else {
            // Null means no selection callback has run yet, handled like an empty selection.
            if (selectList == null) {
                if (shopcarBack == -1) {
                    layout_bottom.setVisibility(View.GONE);
                } else {
                    layout_bottom.setVisibility(View.VISIBLE);
                }
                layout_js_bottom.setVisibility(View.GONE);
            } else if (selectList.size() > 0) {
                ll_discount.setVisibility(View.VISIBLE);
                ll_all_price.setVisibility(View.VISIBLE);
                tv_settle.setText("结算");
            } else {
                if (shopcarBack == -1) {
                    layout_bottom.setVisibility(View.GONE);
                } else {
                    layout_bottom.setVisibility(View.VISIBLE);
                }
                layout_js_bottom.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Inner class so it can switch fragments and change this activity's views and fields directly.
     */
    class MyBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (("com.mivivia.jumpshopcar").equals(intent.getAction())) {
                // Stored so JumpDetails can reopen the same product when the user goes back.
                dateBean = (ProductsListInfo.DataBean) intent.getSerializableExtra("DateBean");
                // Marks the cart as entered from details, which hides both bars and redirects back
                // navigation.
                shopcarBack = -1;
                switchContent(mFragment, twoFragment);
                setColor(false, true, false);
                layout_bottom.setVisibility(View.GONE);
            }
        }
    }
}
