/*
 * Builds one tag chip per JumpOrderInfo.OrderInfo for a flow layout. Each chip is a TagView
 * showing the building name and its check state. A tap is forwarded with the chip's position to
 * the registered ItemClickListener. Every getView call inflates a fresh view, with no recycling.
 */
package com.mivivia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.mivivia.R;
import com.mivivia.entity.JumpOrderInfo;
import com.mivivia.view.TagView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

/**
 * 类描述:跳单选择楼盘adapter
 */

public class OrderFlowAdapter extends TagAdapter<JumpOrderInfo.OrderInfo> {

    Context context;

    public OrderFlowAdapter(List<JumpOrderInfo.OrderInfo> datas,Context context) {
        super(datas);
        this.context = context;
    }

    @Override
    public View getView(FlowLayout parent, final int position, JumpOrderInfo.OrderInfo s) {
        View view = LayoutInflater.from(context).inflate(R.layout.order_flow_item, null);
        TagView tv = view.findViewById(R.id.tv_item);
        // getItem(position) returns the same element that is passed in as s.
        tv.setCheck(getItem(position).isCheck());
        tv.setText(getItem(position).getBuildingName());
        // The listener only reports the position. Changing the check state and redrawing the chips
        // is left to the receiver.
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps are ignored until setItemClickListener has been called.
                if (ItemClick != null) {
                    ItemClick.OnItemClick(position);
                }
            }
        });
        return view;
    }

    public interface ItemClickListener {
        void OnItemClick(int position);
    }

    private ItemClickListener ItemClick;

    /**
     * Stores the single receiver of chip taps, replacing any earlier one.
     */
    public void setItemClickListener(ItemClickListener listener){
        this.ItemClick = listener;
    }

}
