/*
 * Shows statistic entries in a recycler list in one of two forms, fixed by the type passed at
 * construction. Types 1 and 2 render a ranked house listing with a mark badge, a medal or rank
 * number, house details and a tap-through to a detail screen. Type 3 renders a product version
 * with a coloured type label and three usage rings. The same type value picks the row layout in
 * OnCreateViewHolder, which views the holder looks up and which branch setData runs, so all three
 * must agree on the values.
 */
package com.mivivia.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivivia.R;
import com.mivivia.activityStatisticAnalysis.StatisticDetaileActivity;
import com.mivivia.entity.StatisticListInfo;
import com.mivivia.utils.xUtilsImageUtils;
import com.mivivia.view.RoundProgressBar;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class StatisticAdapter extends RecyclerArrayAdapter<StatisticListInfo.DataBean> {

    /**
     * Display mode set once in the constructor and read by every holder; it is also forwarded to
     * the detail screen.
     */
    private int type;
    public StatisticAdapter(Context context,int type) {
        super(context);
        this.type = type;
    }


    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Types 1 and 2 share the resold layout and type 3 uses the version layout; any other
        // value also inflates the resold layout, but the holder then looks up no views and setData
        // writes nothing.
        if (type == 1 || type == 2) {
            return new StatisticAdapter.StatisticViewHolder(parent, R.layout.resold_statistic_item);
        }else if (type == 3 ){
            return new StatisticAdapter.StatisticViewHolder(parent, R.layout.version_statistic_item);
        }
        return new StatisticAdapter.StatisticViewHolder(parent, R.layout.resold_statistic_item);
    }

     /**
      * Holder whose fields are filled only for the current mode: the house fields for types 1 and
      * 2, the version and ring fields for type 3; the other mode's fields stay null and setData
      * never reaches them.
      */
     class StatisticViewHolder extends BaseViewHolder<StatisticListInfo.DataBean>{

        private ImageView image_house;
        private TextView text_tj_content;
        private TextView text_house_name;
        private TextView text_house_type;
        private TextView text_hx;
        private TextView ext_mj;
        private TextView text_price;
        private TextView price_unit;
        private TextView tet_bfb;
        private LinearLayout ll_tjfx;
        private TextView text_jiangpai;
        private TextView text_paiming;
        private TextView text_nums;
        private TextView text_time;
        private ImageView iv_bq;

        private TextView text_name;
        private TextView text_version_name;
        private TextView text_version_time;

        /**
         * Each of the three rings has a name, a progress ring, a used count and a remaining count,
         * filled from the matching one of the first three statistic entries.
         */
        private TextView text_type_name1;
        private RoundProgressBar rpb1;
        private TextView use_num1;
        private TextView count_num1;
        private TextView text_type_name2;
        private RoundProgressBar rpb2;
        private TextView use_num2;
        private TextView count_num2;
        private TextView text_type_name3;
        private RoundProgressBar rpb3;
        private TextView use_num3;
        private TextView count_num3;

        public StatisticViewHolder(ViewGroup parent, @LayoutRes int res) {
            super(parent,res);

            // Only the views of the layout chosen for this type are looked up, following the same
            // test as OnCreateViewHolder.
            if (type == 1 || type == 2){
                text_jiangpai = $(R.id.text_jiangpai);
                text_paiming = $(R.id.text_paiming);
                text_nums = $(R.id.text_nums);
                text_time = $(R.id.text_time);
                image_house = $(R.id.image_house);
                text_tj_content = $(R.id.text_tj_content);
                text_house_name = $(R.id.text_house_name);
                text_house_type = $(R.id.text_house_type);
                text_hx = $(R.id.text_hx);
                ext_mj = $(R.id.ext_mj);
                text_price = $(R.id.text_price);
                price_unit = $(R.id.price_unit);
                tet_bfb = $(R.id.tet_bfb);
                ll_tjfx =$(R.id.ll_tjfx);
                iv_bq = $(R.id.iv_bq);
            }else if (type == 3){
                text_name = $(R.id.text_name);
                text_version_name = $(R.id.text_version_name);
                text_version_time = $(R.id.text_version_time);

                text_type_name1 = $(R.id.text_type_name1);
                rpb1 = $(R.id.rpb1);
                use_num1 = $(R.id.use_num1);
                count_num1 = $(R.id.count_num1);
                text_type_name2 = $(R.id.text_type_name2);
                rpb2 = $(R.id.rpb2);
                use_num2 = $(R.id.use_num2);
                count_num2 = $(R.id.count_num2);
                text_type_name3 = $(R.id.text_type_name3);
                rpb3 = $(R.id.rpb3);
                use_num3 = $(R.id.use_num3);
                count_num3 = $(R.id.count_num3);
            }


        }

        @Override
        public void setData(final StatisticListInfo.DataBean data) {
            // The mark ID picks the badge image: 1, 2, 3, 4, 5 and 10 each have their own icon,
            // and any other value hides the badge; every branch sets visibility, so a recycled row
            // does not keep an old badge.
            if (type == 1 || type == 2){
                if (data.getMarkID() == 2) {
                    iv_bq.setVisibility(View.VISIBLE);
                    iv_bq.setImageResource(R.mipmap.jz);
                } else if (data.getMarkID() == 3) {
                    iv_bq.setImageResource(R.mipmap.ms);
                    iv_bq.setVisibility(View.VISIBLE);
                } else if (data.getMarkID() == 1) {
                    iv_bq.setImageResource(R.mipmap.tj);
                    iv_bq.setVisibility(View.VISIBLE);
                } else if (data.getMarkID() == 4) {
                    iv_bq.setImageResource(R.mipmap.jiz);
                    iv_bq.setVisibility(View.VISIBLE);
                } else if (data.getMarkID() == 5) {
                    iv_bq.setImageResource(R.mipmap.xint);
                    iv_bq.setVisibility(View.VISIBLE);
                } else if (data.getMarkID() == 10) {
                    iv_bq.setImageResource(R.mipmap.xfmy);
                    iv_bq.setVisibility(View.VISIBLE);
                }else {
                    iv_bq.setVisibility(View.GONE);
                }

                // The first three positions show a medal background in text_jiangpai and hide the
                // number; from the fourth row on, the medal is hidden and text_paiming shows the
                // one-based rank, so ranking follows list order rather than a field of the entity.
                if (getAdapterPosition() == 0) {
                    text_jiangpai.setVisibility(View.VISIBLE);
                    text_paiming.setVisibility(View.GONE);
                    text_jiangpai.setBackgroundResource(R.mipmap.icon_jingpai);
                } else if (getAdapterPosition() == 1) {
                    text_jiangpai.setVisibility(View.VISIBLE);
                    text_paiming.setVisibility(View.GONE);
                    text_jiangpai.setBackgroundResource(R.mipmap.icon_yinpai);
                } else if (getAdapterPosition() == 2) {
                    text_jiangpai.setVisibility(View.VISIBLE);
                    text_paiming.setVisibility(View.GONE);
                    text_jiangpai.setBackgroundResource(R.mipmap.icon_tongpai);
                } else {
                    text_jiangpai.setVisibility(View.GONE);
                    text_paiming.setVisibility(View.VISIBLE);
                    text_paiming.setBackgroundResource(R.mipmap.bg_paiming);
                    // The integer addition runs before the string concatenation, so position 3
                    // shows "4", not "31".
                    text_paiming.setText(getAdapterPosition()+1+"");
                }
                text_nums.setText(data.getHouseCode()+"");
                text_time.setText(data.getReleaseDate());
                xUtilsImageUtils.display(image_house, data.getHouseImage() ,ImageView.ScaleType.CENTER_CROP);
                text_tj_content.setText(data.getHouseTitle());
                text_house_name.setText(data.getBuildingName());
                text_house_type.setText(data.getHouseTypeName());
                text_hx.setText(data.getRoomOrFloor());
                // Area and unit are concatenated with no separator between them.
                ext_mj.setText(data.getArea()+data.getAreaUnit());
                text_price.setText(data.getPrice()+"");
                price_unit.setText(data.getPriceUnit());
                tet_bfb.setText(data.getBrowseRate());
                // Tapping the statistic area opens the detail activity with the house code,
                // building name and current mode as extras; each bind sets a fresh listener
                // holding that bind's entity.
                ll_tjfx.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getContext(),StatisticDetaileActivity.class);
                        intent.putExtra("HouseCode",data.getHouseCode());
                        intent.putExtra("HouseName",data.getBuildingName());
                        intent.putExtra("type",type);
                        getContext().startActivity(intent);
                    }
                });

            }else if (type == 3){
                // Product types 0 to 3 each set their own text colour on the version label; other
                // values set no colour.
                if (data.getProductType() == 0){
                    text_version_name.setTextColor(getContext().getResources().getColor(R.color.green));
                }else if (data.getProductType() == 1){
                    text_version_name.setTextColor(getContext().getResources().getColor(R.color.bluetext));
                }else if (data.getProductType() == 2){
                    text_version_name.setTextColor(getContext().getResources().getColor(R.color.textRed));
                }else if (data.getProductType() == 3){
                    text_version_name.setTextColor(getContext().getResources().getColor(R.color.light_orange));
                }
                // Name, type label and creation date are written on every bind, whatever the
                // number of statistics.
                text_name.setText(data.getProductName());
                text_version_name.setText(data.getProductTypeName());
                text_version_time.setText(data.getCreateDate());

                // The three progress rings are filled only when at least three statistics exist.
                // Entries beyond the third are ignored, and with fewer than three the rings are
                // cleared.
                if (data.getStatisticVersion().size() >= 3){

                    // Each ring's maximum is the entry's total num and its progress the used num,
                    // so num 100 and numUsed 40 fill 40 of 100; the remaining count shown is the
                    // entry's own residue value and is not computed here.
                    text_type_name1.setText(data.getStatisticVersion().get(0).getOperationName());
                    rpb1.setMax(data.getStatisticVersion().get(0).getNum());
                    rpb1.setProgress(data.getStatisticVersion().get(0).getNumUsed());
                    use_num1.setText(data.getStatisticVersion().get(0).getNumUsed() + "");
                    count_num1.setText(data.getStatisticVersion().get(0).getResidueNum() +"");
                    text_type_name2.setText(data.getStatisticVersion().get(1).getOperationName());
                    rpb2.setMax(data.getStatisticVersion().get(1).getNum());
                    rpb2.setProgress(data.getStatisticVersion().get(1).getNumUsed());
                    use_num2.setText(data.getStatisticVersion().get(1).getNumUsed() + "");
                    count_num2.setText(data.getStatisticVersion().get(1).getResidueNum() +"");
                    text_type_name3.setText(data.getStatisticVersion().get(2).getOperationName());
                    rpb3.setMax(data.getStatisticVersion().get(2).getNum());
                    rpb3.setProgress(data.getStatisticVersion().get(2).getNumUsed());
                    use_num3.setText(data.getStatisticVersion().get(2).getNumUsed() + "");
                    count_num3.setText(data.getStatisticVersion().get(2).getResidueNum() +"");

                } else {
                    text_type_name1.setText("");
                    rpb1.setProgress(0);
                    use_num1.setText("");
                    count_num1.setText("");
                    text_type_name2.setText("");
                    rpb2.setProgress(0);
                    use_num2.setText("");
                    count_num2.setText("");
                    text_type_name3.setText("");
                    rpb3.setProgress(0);
                    use_num3.setText("");
                    count_num3.setText("");
                }
            }


        }
    }



}
