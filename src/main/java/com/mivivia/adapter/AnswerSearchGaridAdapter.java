/*
 * Turns a list of search parameter entries into tag chips for a FlowLayout, each showing the
 * entry's parameter name and reporting its index on tap to an optional ItemClickListener.
 */
package com.mivivia.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.mivivia.R;
import com.mivivia.entity.AnswerSearchGridInfo;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

public class AnswerSearchGaridAdapter extends TagAdapter<AnswerSearchGridInfo.DataBean> {

    private ItemClickListener ItemClick;

    public AnswerSearchGaridAdapter(List<AnswerSearchGridInfo.DataBean> datas) {
        super(datas);
    }

    @Override
    public View getView(FlowLayout parent, final int position, AnswerSearchGridInfo.DataBean s) {

        LayoutInflater mInflater = LayoutInflater.from(parent.getContext());

        // A fresh view is inflated on every call; no recycled view is reused here.
        View view = mInflater.inflate(R.layout.order_flow_item, null, false);

        TextView tv = (TextView) view.findViewById(R.id.tv_item);
        // The label is read through getItem(position) rather than the entry passed in as s.
        tv.setText(getItem(position).getParamName());

        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored until a listener is set.
                if (ItemClick != null) {
                    ItemClick.OnItemClick(position);
                }
            }
        });

        return view;
    }

    public void setItemClickListener(ItemClickListener click) {

        this.ItemClick = click;
    }

    public interface ItemClickListener {

        void OnItemClick(int index);
    }
}
