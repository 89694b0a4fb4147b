/*
 * Shows a hollow pie chart in each row of the item_new_house_company layout. circleHolder.setData
 * builds five PieDataEntity segments from three parallel arrays declared inside the method and
 * hands them to HollowPieNewChart.setDataList, so every bound row receives the same five segments.
 */
package com.mivivia.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivivia.R;
import com.mivivia.activityba.entity.NewHouseCompanyChartInfo;
import com.mivivia.activityba.entity.PieDataEntity;
import com.mivivia.view.HollowPieNewChart;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.ArrayList;
import java.util.List;

public class NewHouseCompanyAdapter extends RecyclerArrayAdapter<NewHouseCompanyChartInfo> {
    Context context;
    public NewHouseCompanyAdapter(Context context) {
        super(context);
    }
    public NewHouseCompanyAdapter(Context context, boolean outerTypeAtFront) {
        super(context);
    }
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new circleHolder(parent);
    }
    class circleHolder extends BaseViewHolder<NewHouseCompanyChartInfo>{
        private TextView tv_building_name = $(R.id.tv_building_name);
        private ImageView iv_building_icon = $(R.id.iv_building_img);
        private HollowPieNewChart hollow_pie_chart = $(R.id.piechart);

        private TextView tv_record = $(R.id.tv_record);
        private TextView tv_record_num = $(R.id.tv_record_num);
        private TextView tv_show = $(R.id.tv_show);
        private TextView tv_show_num = $(R.id.tv_show_num);
        private TextView tv_identification = $(R.id.tv_identification);
        private TextView tv_identification_num = $(R.id.tv_identification_num);
        private TextView tv_buy = $(R.id.tv_buy);
        private TextView tv_buy_num = $(R.id.tv_buy_num);
        private TextView tv_deal = $(R.id.tv_deal);
        private TextView tv_deal_num = $(R.id.tv_deal_num);

        public circleHolder(ViewGroup parent) {
            super(parent, R.layout.item_new_house_company);
        }

        @Override
        public void setData(NewHouseCompanyChartInfo data) {
            // Colors are ARGB with full alpha (the 0xff prefix), so every segment is opaque.
            int[] COLORS = new int[]{0xff53bf8a, 0xffe9bb27, 0xfff48600, 0xff6dc6cd,0xffa1b1be};
            String[] name = new String[]{"报备","带看","认筹","认购","成交"};
            int[] datas=new int[]{4563000,3246000,2864000,1248000,964000};
            List<PieDataEntity> pieData = new ArrayList<>();
            // The loop runs to name.length and indexes datas and COLORS with the same i, so the
            // three arrays must stay equal in length or a shorter one throws
            // ArrayIndexOutOfBoundsException; for i = 0 it pairs "报备" with 4563000 and 0xff53bf8a.
            for(int i=0;i<name.length;i++){
                pieData.add(new PieDataEntity(name[i], datas[i], COLORS[i]));
            }
            // A new list is built and passed on each bind, so no segments carry over from an
            // earlier row.
            hollow_pie_chart.setDataList(pieData);
        }
    }
}
