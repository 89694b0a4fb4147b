/*
 * Binds house rows whose recommend buttons depend on a type fixed at construction, and forwards
 * taps to a listener the host registers through setItemViewClick. Each row gets a HouseViewHolder
 * built from item_recommend_house, and setData fills it from a HouseListBean. With type 1 the row
 * shows the selection circle and one button driven by the first operation entry. With any other
 * type the circle is hidden and two buttons are driven by the first and second entries. Every
 * holder shares the one listener field and reads it only when a tap happens.
 */
package com.mivivia.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivivia.R;
import com.mivivia.entity.SearchHouseResultInfo;
import com.mivivia.utils.xUtilsImageUtils;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.utils.JUtils;

/***
 * 精选推荐房源适配器
 *
 */
public class SelectedRecommendHouseAdapter extends RecyclerArrayAdapter<SearchHouseResultInfo.DataBean.HouseListBean> {

    Context context;
    /**
     * Shared by every holder; each click handler below reads it at tap time rather than at bind
     * time.
     */
    OnItemViewClickListener OnItemViewClickListener;
    /**
     * Set once in the constructor and read on every bind: 1 selects the single-button layout with
     * the selection circle, and any other value selects the two-button layout.
     */
    int type;//1.新增
    //2.精选记录
    public SelectedRecommendHouseAdapter(Context context, int type) {
        super(context);
        this.context=context;
        this.type=type;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same holder, so viewType is ignored.
        return new HouseViewHolder(parent);
    }

    class HouseViewHolder extends BaseViewHolder<SearchHouseResultInfo.DataBean.HouseListBean> {
        private LinearLayout num_layout;
        private ImageView iv_house_image;
        private TextView tv_house_code;       //房源编号
        private TextView tv_house_time;       //录入日期
        private TextView tv_house_name;       //房源名字
        private TextView tv_house_type;       //房源属性
        private TextView tv_house_hx;         //房源户型
        private TextView tv_house_area;       //房源面积
        private TextView tv_area_unit;        //面积单位
        private TextView tv_house_price;      //房源价格
        private TextView tv_price_unit;       //价格单位
        private TextView tv_recommend_all;
        private TextView tv_recommend_shop;
        private ImageView iv_circle_select;

        public HouseViewHolder(ViewGroup itemView) {
            super(itemView, R.layout.item_recommend_house);
            this.num_layout = $(R.id.num_layout);
            this.iv_circle_select=$(R.id.iv_circle_select);
            this.iv_house_image=$(R.id.iv_house_image);
            this.tv_house_code=$(R.id.tv_house_code);
            this.tv_house_time=$(R.id.tv_house_time);
            this.tv_house_name=$(R.id.tv_house_name);
            this.tv_house_type=$(R.id.tv_house_type);
            this.tv_house_hx=$(R.id.tv_house_hx);
            this.tv_house_area=$(R.id.tv_house_area);
            this.tv_area_unit=$(R.id.tv_area_unit);

            this.tv_house_price=$(R.id.tv_house_price);
            this.tv_price_unit=$(R.id.tv_price_unit);
            this.tv_recommend_all=$(R.id.tv_recommend_all);
            this.tv_recommend_shop=$(R.id.tv_recommend_shop);
        }

        @Override
        public void setData(SearchHouseResultInfo.DataBean.HouseListBean data) {
            // Type 1 needs at least one operation entry. Entry 0 gives the shop button its name,
            // and its isTowLevel flag picks the button's style.
            if(type==1)
            {
                iv_circle_select.setVisibility(View.VISIBLE);
                tv_recommend_all.setVisibility(View.GONE);
                tv_recommend_shop.setText(data.getOperation().get(0).getParamName());
                // isTowLevel true selects the grey background and text colour, and false selects
                // the blue pair; the same rule is applied to each button in the other branch.
                if(data.getOperation().get(0).isTowLevel()){
                    tv_recommend_shop.setBackgroundResource(R.drawable.gray_text_bg);
                    tv_recommend_shop.setTextColor(Color.parseColor("#999999"));
                }
                else
                {
                    tv_recommend_shop.setBackgroundResource(R.drawable.bule_text_bg);
                    tv_recommend_shop.setTextColor(Color.parseColor("#3493E9"));
                }
                // Only the position is passed, and getPosition() is read when the tap happens, so
                // it matches the row's current place in the list.
                num_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        OnItemViewClickListener.OnCircleClick(getPosition());
                    }
                });
                // The icon mirrors the bean's isSelect flag, so the circle changes only when that
                // flag changes and the row is bound again.
                if(data.isSelect()){
                    iv_circle_select.setImageResource(R.mipmap.add_selected);
                }else {
                    iv_circle_select.setImageResource(R.mipmap.add_select);
                }
                /*全网推荐*/
                tv_recommend_shop.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        OnItemViewClickListener.OnRecommendShopClick(data, getPosition());
                    }
                });
            }else {
                // Other types need at least two operation entries: entry 0 drives the all button
                // and entry 1 the shop button. Example: entries [A not two-level, B two-level]
                // give a blue A button and a grey B button. Tapping B shows a toast, and tapping A
                // calls OnRecommendAllClick.
                iv_circle_select.setVisibility(View.GONE);
                tv_recommend_all.setVisibility(View.VISIBLE);
                tv_recommend_all.setText(data.getOperation().get(0).getParamName());
                tv_recommend_shop.setText(data.getOperation().get(1).getParamName());
                if(data.getOperation().get(0).isTowLevel()){
                    tv_recommend_all.setBackgroundResource(R.drawable.gray_text_bg);
                    tv_recommend_all.setTextColor(Color.parseColor("#999999"));
                }
                else {
                    tv_recommend_all.setBackgroundResource(R.drawable.bule_text_bg);
                    tv_recommend_all.setTextColor(Color.parseColor("#3493E9"));
                }
                    /*二级推荐*/
                if(data.getOperation().get(1).isTowLevel()){
                    tv_recommend_shop.setBackgroundResource(R.drawable.gray_text_bg);
                    tv_recommend_shop.setTextColor(Color.parseColor("#999999"));
                }
                else
                {
                    tv_recommend_shop.setBackgroundResource(R.drawable.bule_text_bg);
                    tv_recommend_shop.setTextColor(Color.parseColor("#3493E9"));
                }
				/*门店推荐*/
                tv_recommend_shop.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The flag is read from the bean when the tap happens, so a two-level shop
                        // entry shows a toast and never reaches the listener.
                        if(data.getOperation().get(1).isTowLevel()){
                            JUtils.Toast("此房源已被推荐");
                        }else {
                            OnItemViewClickListener.OnRecommendShopClick(data, getPosition());
                        }
                    }
                });
				/*全网推荐*/
                tv_recommend_all.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        OnItemViewClickListener.OnRecommendAllClick(data, getPosition());
                    }
                });
            }
            tv_house_name.setText(data.getBuildingName());
            tv_house_time.setText(data.getEditDate());
            // Prefixing an empty string turns a numeric value into text, so it is not passed to
            // setText(int), which reads an int as a string resource id. Area and price below do
            // the same.
            tv_house_code.setText(""+data.getHouseCode());
            tv_house_type.setText(data.getHouseCategoryName());
            tv_house_hx.setText(data.getHouseTypeDetail());
            tv_house_area.setText(""+data.getMJ());
            tv_area_unit.setText(data.getMJUnit());
            tv_house_price.setText(""+data.getPrice());
            tv_price_unit.setText(data.getPriceUnit());
            xUtilsImageUtils.display(iv_house_image,data.getHouseImgageURL());
        }
    }
    /**
     * OnCircleClick receives only the tapped row's position; the other two callbacks also receive
     * the bound bean.
     */
    public interface OnItemViewClickListener {
        void OnCircleClick(int posion);
        void OnRecommendShopClick(SearchHouseResultInfo.DataBean.HouseListBean data,int posion);
        void OnRecommendAllClick(SearchHouseResultInfo.DataBean.HouseListBean data,int posion);
    }
    /**
     * Replaces the single listener all rows share. Rows already bound read the field when tapped,
     * so they use the new listener without being bound again.
     */
    public void setItemViewClick(OnItemViewClickListener OnItemViewClickListener) {
        this.OnItemViewClickListener = OnItemViewClickListener;
    }
}
