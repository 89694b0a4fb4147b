/*
 * Binds recharge activity beans into a recycler list, with one rechaarge_activity_item row per
 * bean showing an image loaded through xUtilsImageUtils, a title and a creation time.
 */
package com.mivivia.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivivia.R;
import com.mivivia.entity.RechargeActivityInfo;
import com.mivivia.utils.xUtilsImageUtils;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class RechargeActivityAdapter extends RecyclerArrayAdapter<RechargeActivityInfo.DataBean> {
    public RechargeActivityAdapter(Context context) {
        super(context);
    }

    /**
     * viewType is ignored; every row uses the same holder type.
     */
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new RechargeActivityViewHolder(parent);
    }

    class RechargeActivityViewHolder extends BaseViewHolder<RechargeActivityInfo.DataBean>{
        private ImageView iv_pic = $(R.id.iv_pic);
        private TextView tv_content = $(R.id.tv_content);
        private TextView tv_time = $(R.id.tv_time);

        public RechargeActivityViewHolder(ViewGroup parent) {
            super(parent, R.layout.rechaarge_activity_item);

        }

        @Override
        public void setData(RechargeActivityInfo.DataBean dataBean) {
            // The base setData runs first, then the image, title and time are filled straight from
            // the bean with no formatting.
            super.setData(dataBean);
            xUtilsImageUtils.display(iv_pic,dataBean.getImgUrl());
            tv_content.setText(dataBean.getTitle());
            tv_time.setText(dataBean.getCreateTime());
        }
    }

}
