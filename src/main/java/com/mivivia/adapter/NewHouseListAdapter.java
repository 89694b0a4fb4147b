/*
 * Binds each NewHouseList.DataBean into a card row that shows a type badge, the building name, a
 * price with its unit, the area names, the commission with its unit and a picture. The row's
 * record button opens RecordInfoActivity for that one building. The adapter only creates holders.
 * Each MoreViewHolder looks up its views once in its constructor, and setData refills them each
 * time a row is bound. The record button sends a one-element list of AddHouseInfo.DataBean,
 * already marked checked, under the "list" extra.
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
import com.mivivia.activitynew.RecordInfoActivity;
import com.mivivia.entity.AddHouseInfo;
import com.mivivia.entity.NewHouseList;
import com.mivivia.utils.xUtilsImageUtils;
import com.mivivia.view.TextViewBorder;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NewHouseListAdapter extends RecyclerArrayAdapter<NewHouseList.DataBean> {
    public static final String TAG = NewHouseListAdapter.class.getName();
    /**
     * Kept because the record-button listener needs a Context both to build the Intent and to call
     * startActivity.
     */
    Context context;
    public NewHouseListAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MoreViewHolder(parent);
    }
    /**
     * Holds the looked-up child views of item_newhouselist, so binding a recycled row does no
     * further view lookups.
     */
    class MoreViewHolder extends BaseViewHolder<NewHouseList.DataBean> {
        private TextView tv_housename;
        private TextView tv_price;
        private TextView tv_price_unit;
        private TextView tv_area;
        private TextView tv_commssion;
        private TextView tv_commssion_unit;
        private ImageView img_pic;
        private Button btn_record;
        private TextViewBorder tvb_type;
        public MoreViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_newhouselist);
            tv_housename = $(R.id.tv_housename);
            tv_price = $(R.id.tv_price);
            tv_price_unit = $(R.id.tv_price_unit);
            tv_area = $(R.id.tv_area);
            tv_commssion = $(R.id.tv_commission);
            tv_commssion_unit = $(R.id.tv_commission_unit);
            img_pic = $(R.id.img_pic);
            btn_record = $(R.id.btn_record);
            tvb_type = $(R.id.tvb_type);
        }

        @Override
        public void setData(final NewHouseList.DataBean data) {
            // The badge text is always set. Its text color is changed only when
            // getBuildingTypeName_Color is non-empty, and its background and border only when
            // getBuildingTypeName_BG is non-empty. Otherwise those colors are left as they are.
            tvb_type.setText(data.getBuildingTypeName());
            if (!TextUtils.isEmpty(data.getBuildingTypeName_Color())) {
                // The color strings come without a leading '#', so it is prepended: "FF6600"
                // becomes "#FF6600". Color.parseColor throws IllegalArgumentException if the
                // result is not a valid color.
                tvb_type.setTextColor(Color.parseColor("#"+data.getBuildingTypeName_Color()));
            }
            if (!TextUtils.isEmpty(data.getBuildingTypeName_BG())) {
                tvb_type.setBackgroundColor(Color.parseColor("#"+data.getBuildingTypeName_BG()));
                // The border takes the same color as the background, so the badge reads as one
                // filled block.
                tvb_type.setBorderColor(Color.parseColor("#"+data.getBuildingTypeName_BG()));
            }
            tv_housename.setText(data.getBuildingName());
            tv_price.setText(data.getBuildingMean());
            tv_price_unit.setText(data.getBuildingMean_Unit());
            // The district and business-area names are joined with two spaces, for example "A  B".
            tv_area.setText(data.getQuYuName()+"  "+data.getShangQuanName());
            tv_commssion.setText(data.getCommission());
            tv_commssion_unit.setText(data.getCommission_Unit());

            // FIT_XY stretches the picture to fill the view exactly, without keeping its aspect
            // ratio.
            xUtilsImageUtils.display(img_pic,data.getImageUrl(),ImageView.ScaleType.FIT_XY);

            // The listener is replaced on every bind, so its closure always captures the data of
            // the row currently shown, not the row this holder was first bound to.
            btn_record.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the ID, commission, commission unit, type name and building name are
                    // copied into the new bean, and the bean is preset as checked.
                    List<AddHouseInfo.DataBean> houselist = new ArrayList<>();
                    AddHouseInfo.DataBean bean = new AddHouseInfo.DataBean();
                    bean.setBuildingID(data.getBuildingID());
                    bean.setIschecked(true);
                    bean.setCommission(data.getCommission());
                    bean.setCommission_Unit(data.getCommission_Unit());
                    bean.setBuildingTypeName(data.getBuildingTypeName());
                    bean.setBuildingName(data.getBuildingName());
                    houselist.add(bean);
                    Intent intent = new Intent(context, RecordInfoActivity.class);
                    // The list is sent as a Serializable extra, so the receiving activity must
                    // read "list" back as a Serializable list of AddHouseInfo.DataBean. The
                    // ArrayList and its elements must be serializable for the Intent to be
                    // marshalled.
                    intent.putExtra("list",(Serializable) houselist);
                    context.startActivity(intent);
                }
            });
        }
    }

}
