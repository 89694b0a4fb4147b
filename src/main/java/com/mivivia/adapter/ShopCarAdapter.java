/*
 * Binds shopping-cart entries to rows of a recycler list, one row per purchase detail, and passes
 * quantity changes outward rather than applying them itself. The adapter creates one view holder
 * per row. Each bind picks which sections show from the product type string, then fills in the
 * name, price, image, count and a detail line whose day total is the per-unit day count times the
 * count. The plus and minus buttons call the listener held on the adapter with the row position
 * and the proposed new count, so the list's owner must apply the change and refresh the row.
 */
package com.mivivia.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivivia.R;
import com.mivivia.entity.ShopCarInfo;
import com.mivivia.utils.xUtilsImageUtils;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class ShopCarAdapter extends RecyclerArrayAdapter<ShopCarInfo.DataBean.PurchaseDetailBean> {

    public ShopCarAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ShopCarViewHolder(parent);
    }

    /**
     * Row holder that looks up its views once in the constructor and rewrites them on each setData
     * call; it reads the outer adapter's listener at click time, so a listener set after binding
     * still receives clicks.
     */
    class ShopCarViewHolder extends BaseViewHolder<ShopCarInfo.DataBean.PurchaseDetailBean>{
        private ImageView iv_select;
        private ImageView iv_pic;
        private TextView tv_products_name;
        private TextView tv_products_detail;
        private LinearLayout ll_amount;
        private TextView tv_Amount;
        private TextView btnDecrease;
        private TextView btnIncrease;
        private TextView tv_products_price;

        private LinearLayout ll_give_me;
        private TextView tv_give_me;
        private TextView textView3;

        public ShopCarViewHolder(ViewGroup viewGroup) {
            super(viewGroup, R.layout.shop_car_item);
            iv_select = $(R.id.iv_select);
            iv_pic = $(R.id.iv_pic);
            tv_products_name = $(R.id.tv_products_name);
            tv_products_detail = $(R.id.tv_products_detail);
            ll_amount = $(R.id.ll_amount);
            tv_Amount = $(R.id.tv_Amount);
            btnDecrease =  $(R.id.btnDecrease);
            btnIncrease = $(R.id.btnIncrease);
            tv_products_price =  $(R.id.tv_products_price);

            ll_give_me =  $(R.id.ll_give_me);
            tv_give_me =  $(R.id.tv_give_me);
            textView3 =  $(R.id.textView3);
        }

        /**
         * The first block sets section visibility by product type: PortProduct shows the detail,
         * the quantity controls and the gift area; HouseCustomer shows only the detail;
         * LabelProduct shows only the quantity controls while the hidden detail keeps its space;
         * ChoicenessProduct and MedalAgent hide all three, the detail still keeping its space.
         */
        @Override
        public void setData(final ShopCarInfo.DataBean.PurchaseDetailBean data) {
            if ("PortProduct".equals(data.getProductType())){
                tv_products_detail.setVisibility(View.VISIBLE);
                ll_amount.setVisibility(View.VISIBLE);
                ll_give_me.setVisibility(View.VISIBLE);

                // Gifts are joined as name, a space, the count and the unit character, then two
                // spaces, so gifts A×1 and B×2 give "A 1个  B 2个  "; a null gift list leaves the
                // string empty.
                String str = "";
                if (data.getGiftList()!=null) {
                    for (int j = 0; j < data.getGiftList().size(); j++) {
                        str = str + data.getGiftList().get(j).getName()+" "+data.getGiftList().get(j).getNum()+"个  ";
                    }
                }
                // tv_give_me is written on every bind, so a recycled row with no gifts shows none.
                tv_give_me.setText(str);
                // The gift caption line is shown only when at least one gift produced text.
                if (!TextUtils.isEmpty(str)){
                    textView3.setVisibility(View.VISIBLE);
                }else {
                    textView3.setVisibility(View.GONE);
                }


            }else if ("HouseCustomer".equals(data.getProductType())){

                tv_products_detail.setVisibility(View.VISIBLE);
                ll_amount.setVisibility(View.GONE);
                ll_give_me.setVisibility(View.GONE);

            }else if ("LabelProduct".equals(data.getProductType())){
                tv_products_detail.setVisibility(View.INVISIBLE);
                ll_amount.setVisibility(View.VISIBLE);
                ll_give_me.setVisibility(View.GONE);

            }else if ("ChoicenessProduct".equals(data.getProductType())){
                tv_products_detail.setVisibility(View.INVISIBLE);
                ll_amount.setVisibility(View.GONE);
                ll_give_me.setVisibility(View.GONE);

            }else if ("MedalAgent".equals(data.getProductType())){
                tv_products_detail.setVisibility(View.INVISIBLE);
                ll_amount.setVisibility(View.GONE);
                ll_give_me.setVisibility(View.GONE);

            }

            // Selection comes from the entity's flag, so the owner toggles a row by changing the
            // entity and rebinding.
            if (data.isSelecte()){
                iv_select.setImageResource(R.mipmap.add_selected);
            }else {
                iv_select.setImageResource(R.mipmap.add_select);
            }
            xUtilsImageUtils.display(iv_pic, data.getProductURL());
            // The count is written as text and then parsed back into m, so m equals the count just
            // displayed.
            tv_Amount.setText(data.getProductNum() + "");
            tv_products_name.setText(data.getProductName());
            int m = Integer.parseInt(tv_Amount.getText().toString());

            // The day total is canShowDay times the count, so 30 days with a count of 2 shows
            // "(60天)"; PortProduct puts it on a new line under the detail, and every other type
            // appends it directly.
            if ("PortProduct".equals(data.getProductType())){
                tv_products_detail.setText(data.getProductDetail() + "\n(" + data.getCanShowDay() * m + "天)");
            }else {
                tv_products_detail.setText(data.getProductDetail() + "(" + data.getCanShowDay() * m + "天)");
            }

            tv_products_price.setText(data.getProductPrice() + "");

            // The count handed to the listener is one less than the entity's current count, so 3
            // gives 2; the entity itself is not changed here.
            btnDecrease.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (data.getProductNum() > 1 && listener != null) {//点击减一个的时候 保证原始数量至少得保持在一个
                        listener.onAmountCut(getPosition(), data.getProductNum() - 1);
                        if ("PortProduct".equals(data.getProductType())) {

                            // After the listener returns, the PortProduct detail is recomputed
                            // from whatever tv_Amount shows at that moment, so it reflects the new
                            // count only once the listener has updated that text or rebound the
                            // row.
                            int m = Integer.parseInt(tv_Amount.getText().toString());

                            tv_products_detail.setText(data.getProductDetail() + "\n(" + data.getCanShowDay() * m + "天)");

                        }
                    }
                }
            });
            // The plus button has no upper limit and passes the current count plus one, so 3 gives
            // 4; like the minus button it leaves the entity untouched and relies on the listener.
            btnIncrease.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {

                    //点击添加一个的时候
                    if (listener!=null) {
                        listener.onAmountAdd(getPosition(), data.getProductNum() + 1);
                        if ("PortProduct".equals(data.getProductType())) {
                            int m = Integer.parseInt(tv_Amount.getText().toString());

                            tv_products_detail.setText(data.getProductDetail() + "\n(" + data.getCanShowDay() * m + "天)");

                        }

                    }
                }
            });
        }

    }

    /**
     * Callback contract for the quantity buttons: position is the holder's position at click time
     * and changAmount is the already adjusted count, not a delta.
     */
    public interface OnAmountChangeListener {
        //点击添加一个的时候
        void onAmountAdd(int position, int changAmount);
        //点击减一个的时候 保证原始数量至少得保持在一个
        void onAmountCut(int position,int changAmount);
    }

    /**
     * One listener shared by all rows; while it is null the quantity buttons do nothing.
     */
    private OnAmountChangeListener listener;


    public void setOnAmountChangeListener(OnAmountChangeListener listener) {
        this.listener = listener;
    }

}
