/*
 * Binds recommend-record rows whose layout depends on two ints fixed at construction, type and
 * recordType. Taps on the two buttons are forwarded to a listener set through setItemViewClick.
 * Each RecordViewHolder inflates item_selelction_recommend_record once, and setData picks one of
 * four (type, recordType) pairs. (1,1) shows a shop button and the selection block, and (1,2) adds
 * the day row. (2,1) shows the record block, sized by the item's operation count, and (2,2) shows
 * the selection block with the net date. The house details after the branches are filled the same
 * way for all pairs.
 */
package com.mivivia.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivivia.R;
import com.mivivia.entity.SearchSelectionRecommendRecordInfo;
import com.mivivia.utils.xUtilsImageUtils;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

/***
 * 精选推荐记录页面的适配器
 *
 */
public class SelectedRecommendRecordAdapter extends RecyclerArrayAdapter<SearchSelectionRecommendRecordInfo.DataBean> {

    Context context;
    OnItemViewClickListener OnItemViewClickListener;
    /**
     * type and recordType together select one of four row layouts. A pair outside 1 and 2 matches
     * no branch and leaves the views as the layout or a previous bind left them.
     */
    int type;
    int recordType;//1.推荐记录2.精选记录

    /**
     * Both ints are stored here and never reassigned, so every row in one adapter goes through the
     * same branch of setData.
     */
    public SelectedRecommendRecordAdapter(Context context, int type, int recordType) {
        super(context);
        this.type=type;
        this.context = context;
        this.recordType=recordType;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same holder, so viewType is ignored.
        return new RecordViewHolder(parent);
    }

    /**
     * Finds its views once; setData then shows or hides the blocks and buttons for the adapter's
     * pair on each bind.
     */
    class RecordViewHolder extends BaseViewHolder<SearchSelectionRecommendRecordInfo.DataBean> {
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
        private LinearLayout ll_recommend_record;
        private LinearLayout ll_selection_recommend;
        private LinearLayout ll_selection_day;
        private LinearLayout ll_all_net_recommend;
        private LinearLayout ll_shop_recommend;
        private TextView tv_selection_date;
        private TextView tv_selection_day;
        private TextView tv_net_all_recommend;
        private TextView tv_shop_recommend;
        private TextView tv_all_net_title;

        public RecordViewHolder(ViewGroup itemView) {
            super(itemView, R.layout.item_selelction_recommend_record);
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
            this.ll_recommend_record=$(R.id.ll_recommend_record);
            this.ll_selection_recommend=$(R.id.ll_selection_recommend);
            this.ll_selection_day=$(R.id.ll_selection_day);
            this.ll_all_net_recommend=$(R.id.ll_all_net_recommend);
            this.ll_shop_recommend=$(R.id.ll_shop_recommend);
            this.tv_selection_date=$(R.id.tv_selection_date);
            this.tv_selection_day=$(R.id.tv_selection_day);

            this.tv_net_all_recommend=$(R.id.tv_net_all_recommend);
            this.tv_shop_recommend=$(R.id.tv_shop_recommend);
            this.tv_all_net_title=$(R.id.tv_all_net_title);
        }

        @Override
        public void setData(final SearchSelectionRecommendRecordInfo.DataBean data) {
            // Pair (1,1) needs at least one operation entry, whose name goes on the shop button.
            // The date row shows the recommend date, and the day row is hidden.
            if(type==1&&recordType==1)
            {
                tv_recommend_all.setVisibility(View.GONE);
                tv_recommend_shop.setVisibility(View.VISIBLE);
                tv_recommend_shop.setText(data.getOperation().get(0).getParamName());
                ll_recommend_record.setVisibility(View.GONE);
                ll_selection_recommend.setVisibility(View.VISIBLE);
                ll_selection_day.setVisibility(View.GONE);
                tv_all_net_title.setText("推荐时间");
                tv_selection_date.setText(data.getRecommendDate());
            }else if(type==1&&recordType==2) {
                // INVISIBLE rather than GONE, so the shop button keeps its space while it can't be
                // seen. This pair also shows the day row with the recommend day.
                tv_recommend_shop.setVisibility(View.INVISIBLE);
                tv_recommend_all.setVisibility(View.GONE);
                ll_recommend_record.setVisibility(View.GONE);
                ll_selection_recommend.setVisibility(View.VISIBLE);
                ll_selection_day.setVisibility(View.VISIBLE);
                tv_selection_date.setText(data.getRecommendDate());
                tv_selection_day.setText(data.getRecommendDay());
                tv_all_net_title.setText("推荐时间");
            }
            else   if(type==2&&recordType==1)
            {
                // Pair (2,1) swaps the selection block for the record block, and the size of the
                // operation list decides which buttons and date rows appear. A list of any size
                // other than 1 or 2 leaves them as before.
                ll_selection_recommend.setVisibility(View.GONE);
                ll_recommend_record.setVisibility(View.VISIBLE);
                // Two entries: entry 0 names the all button, shown with the net date, and entry 1
                // names the shop button, shown with the shop date.
                if(data.getOperation().size()==2)
                {
                    tv_recommend_shop.setVisibility(View.VISIBLE);
                    tv_recommend_all.setVisibility(View.VISIBLE);
                    ll_all_net_recommend.setVisibility(View.VISIBLE);
                    ll_shop_recommend.setVisibility(View.VISIBLE);
                    tv_recommend_all.setText(data.getOperation().get(0).getParamName());
                    tv_recommend_shop.setText(data.getOperation().get(1).getParamName());
                    tv_shop_recommend.setText(data.getShopDate());
                    tv_net_all_recommend.setText(data.getNetDate());
                }else if(data.getOperation().size()==1)
                {
                    // With one entry, paramID 2 routes it to the all button and net date, and any
                    // other id routes it to the shop button and shop date. Example: a single entry
                    // with paramID 2 shows only the all button and the net date row.
                    if(data.getOperation().get(0).getParamID()==2)
                    {
                        tv_recommend_all.setVisibility(View.VISIBLE);
                        tv_recommend_shop.setVisibility(View.GONE);
                        tv_recommend_all.setText(data.getOperation().get(0).getParamName());
                        ll_all_net_recommend.setVisibility(View.VISIBLE);
                        tv_net_all_recommend.setText(data.getNetDate());
                        ll_shop_recommend.setVisibility(View.GONE);
                    }
                    else
                    {
                        tv_recommend_shop.setVisibility(View.VISIBLE);
                        tv_recommend_all.setVisibility(View.GONE);
                        tv_recommend_shop.setText(data.getOperation().get(0).getParamName());
                        ll_shop_recommend.setVisibility(View.VISIBLE);
                        ll_all_net_recommend.setVisibility(View.GONE);
                        tv_shop_recommend.setText(data.getShopDate());
                    }
                }

            }else if(type==2&&recordType==2)
            {
                // Pair (2,2) keeps the all button's space with INVISIBLE, removes the shop button,
                // and shows the net date under the selection title.
                tv_recommend_all.setVisibility(View.INVISIBLE);
                tv_recommend_shop.setVisibility(View.GONE);
                ll_recommend_record.setVisibility(View.GONE);
                ll_selection_recommend.setVisibility(View.VISIBLE);
                ll_selection_day.setVisibility(View.GONE);
                tv_all_net_title.setText("全网推荐时间");
                tv_selection_date.setText(data.getNetDate());
            }
            /*门店推荐，重新推荐*/
            tv_recommend_shop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OnItemViewClickListener.OnRecommendShopClick(data, getPosition());
                }
            });
            /*全网推荐，取消推荐*/
            tv_recommend_all.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OnItemViewClickListener.OnRecommendAllClick(data, getPosition());
                }
            });
            tv_house_name.setText(data.getBuildingName());
            tv_house_time.setText(data.getEditDate());
            // Prefixing an empty string makes a numeric value text, so setText(int) does not treat
            // it as a resource id. Area and price below do the same.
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
     * Both callbacks receive the bound bean and the row's position at the moment of the tap.
     */
    public interface OnItemViewClickListener {
        void OnRecommendShopClick(SearchSelectionRecommendRecordInfo.DataBean data,int posion);
        void OnRecommendAllClick(SearchSelectionRecommendRecordInfo.DataBean data,int posion);
    }
    /**
     * Sets the one listener all holders share. Rows already bound read it when tapped, so it takes
     * effect for them without a rebind.
     */
    public void setItemViewClick(OnItemViewClickListener OnItemViewClickListener) {
        this.OnItemViewClickListener = OnItemViewClickListener;
    }
}
