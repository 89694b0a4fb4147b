/*
 * Feeds the circles into an EasyRecyclerView list. OnCreateViewHolder makes one ChildViewHolder
 * per row, and the library calls setData with that row's circle. The items live in
 * RecyclerArrayAdapter's own list, which is filled through that class and not through the
 * constructor.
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

/**
 * RecyclerView counterpart of ChildAdapter: the circles of the chosen area, picked ones in blue.
 */
public class ChildsAdapter extends RecyclerArrayAdapter<ServiceCircleInfo.DataBean.TowLevelBean> {

    public ChildsAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ChildViewHolder(parent);
    }

    class ChildViewHolder extends BaseViewHolder<ServiceCircleInfo.DataBean.TowLevelBean> {
        /**
         * $ looks the view up in the row that the super constructor inflates. Field initialisers
         * run after that call returns, so the layout is already in place.
         */
        private TextView tv_text = $(R.id.tv_text);

        public ChildViewHolder(ViewGroup parent) {
            super(parent, R.layout.layout_list_item);
        }

        @Override
        public void setData(ServiceCircleInfo.DataBean.TowLevelBean object) {
            tv_text.setText(object.getParamName());
            // The colour is set in both cases because holders are reused for other circles.
            if (object.isSelected()) {
                tv_text.setTextColor(Color.parseColor("#3493E9"));
            } else {
                tv_text.setTextColor(Color.parseColor("#999999"));
            }
        }
    }
}
