/*
 * Renders the building list: each row shows a type badge, name, price, area, commission and
 * picture, plus a button that opens NewHouseCompanyActivity for that building. OnCreateViewHolder
 * creates a MoreViewHolder per row, and its setData copies the bean's fields into the views,
 * colors the badge from hex strings and wires the button.
 */
package com.mivivia.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivivia.R;
import com.mivivia.activityba.activtiynewba.NewHouseCompanyActivity;
import com.mivivia.entity.NewHouseList;
import com.mivivia.utils.SPUtils;
import com.mivivia.utils.xUtilsImageUtils;
import com.mivivia.view.TextViewBorder;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

/**
 * 楼盘列表
 */
public class NewHouseIndexListAdapter extends RecyclerArrayAdapter<NewHouseList.DataBean> {
    Context context;
    public static final String TAG = NewHouseIndexListAdapter.class.getName();
    public NewHouseIndexListAdapter( Context context) {
        super(context);
        this.context=context;
    }

    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MoreViewHolder(parent);
    }

    class MoreViewHolder extends BaseViewHolder<NewHouseList.DataBean> {
        private TextView tv_housename = $(R.id.tv_housename);
        private TextView tv_price = $(R.id.tv_price);
        private TextView tv_price_unit = $(R.id.tv_price_unit);
        private TextView tv_area = $(R.id.tv_area);
        private TextView tv_commssion = $(R.id.tv_commission);
        private TextView tv_commssion_unit = $(R.id.tv_commission_unit);
        private ImageView img_pic = $(R.id.img_pic);
        private Button btn_record = $(R.id.btn_record);
        private TextViewBorder tvb_type = $(R.id.tvb_type);

        public MoreViewHolder(ViewGroup parent) {
            super(parent,R.layout.item_newhouselist);
        }

        @Override
        public void setData(final NewHouseList.DataBean newhouse) {
            tvb_type.setText(newhouse.getBuildingTypeName());

            // The color values must come without a leading #, since one is prepended; for example
            // "FF6600" becomes "#FF6600". Color.parseColor throws IllegalArgumentException for
            // text that is not a valid color, and an empty value leaves the badge's current color
            // in place.
            if(!TextUtils.isEmpty(newhouse.getBuildingTypeName_Color())){//TextView字额颜色
                tvb_type.setTextColor(Color.parseColor("#"+newhouse.getBuildingTypeName_Color()));
            }
            if(!TextUtils.isEmpty(newhouse.getBuildingTypeName_BG())){//TextView背景颜色
                // The background color is reused for the border, so the badge's outline matches
                // its fill.
                tvb_type.setBackgroundColor(Color.parseColor("#"+newhouse.getBuildingTypeName_BG()));
                tvb_type.setBorderColor(Color.parseColor("#"+newhouse.getBuildingTypeName_BG()));
            }
            tv_housename.setText(newhouse.getBuildingName());

            tv_price.setText(newhouse.getBuildingMean());
            tv_price_unit.setText(newhouse.getBuildingMean_Unit());
            // District and business-area names are joined with two spaces.
            tv_area.setText(newhouse.getQuYuName()+"  "+newhouse.getShangQuanName());
            tv_commssion.setText(newhouse.getCommission());
            tv_commssion_unit.setText(newhouse.getCommission_Unit());
            xUtilsImageUtils.display(img_pic,newhouse.getImageUrl(), ImageView.ScaleType.FIT_XY);
            // The newline splits the label across two lines on the button.
            btn_record.setText("查看\n进度");
            btn_record.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The holder's getContext() serves both the SPUtils removal of the "startDate"
                    // and "endDate" keys and the activity launch; the keys are removed before the
                    // intent, carrying "BuildingName" and "BuildingID" extras, starts the screen.
                    SPUtils.remove(getContext(), "startDate");
                    SPUtils.remove(getContext(), "endDate");
                    Intent intent=new Intent(getContext(), NewHouseCompanyActivity.class);
                    intent.putExtra("BuildingName", newhouse.getBuildingName());
                    intent.putExtra("BuildingID", newhouse.getBuildingID());
                    getContext().startActivity(intent);
                }
            });
        }
    }
}
