/*
 * A RecyclerView version of the group list. Instead of storing one selected index, it reads each
 * item's own isSelected flag, so any number of flagged items are highlighted at once.
 */
package com.mivivia.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivivia.R;
import com.mivivia.entity.ServiceCircleInfo;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class GroupsAdapter extends RecyclerArrayAdapter<ServiceCircleInfo.DataBean> {

    public GroupsAdapter(Context context) {
        super(context);

    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MoreViewHolder(parent);
    }

    /**
     * The holder binds layout_list_item and looks up tv_text in it.
     */
    class MoreViewHolder extends BaseViewHolder<ServiceCircleInfo.DataBean> {
        private TextView tv_text = $(R.id.tv_text);

        public MoreViewHolder(ViewGroup parent) {
            super(parent, R.layout.layout_list_item);
        }

        @Override
        public void setData(ServiceCircleInfo.DataBean object) {
            tv_text.setText(object.getParamName());
            // Colours are set in both branches so that a recycled holder drops any highlight left
            // from its previous item.
            if (object.isSelected()) {
                tv_text.setBackgroundColor(Color.parseColor("#f5f5f5"));
                tv_text.setTextColor(Color.parseColor("#3493E9"));
            } else {
                tv_text.setTextColor(Color.parseColor("#999999"));
                tv_text.setBackgroundColor(Color.parseColor("#ffffff"));

            }

        }
    }


}
