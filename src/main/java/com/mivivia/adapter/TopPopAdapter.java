/*
 * Shows the top-level filter categories of a popup in a RecyclerView, one text row per category.
 * The view holder colors each row by the bean's selected flag and sends clicks to the listener set
 * through setItemClick, passing the holder's current position and true. TopPopItemAdapter uses the
 * same listener type but passes false, so one listener can tell which list was tapped.
 */
package com.mivivia.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivivia.R;
import com.mivivia.entity.TopPopInfo;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class TopPopAdapter extends RecyclerArrayAdapter<TopPopInfo.DataBean> {
    public TopPopAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new TopPopViewHolder(parent, R.layout.item_textview);
    }


    class TopPopViewHolder extends BaseViewHolder<TopPopInfo.DataBean> {
        private TextView top_list_text;

        public TopPopViewHolder(ViewGroup parent, @LayoutRes int res) {
            super(parent, res);
            top_list_text = $(R.id.top_list_text);
        }

        @Override
        public void setData(TopPopInfo.DataBean data) {
            top_list_text.setText(data.getName());
            // Selected rows get the title color on a white background; other rows get gray text on
            // a gray background.
            if (data.isSelecte()) {
                top_list_text.setTextColor(getContext().getResources().getColor(R.color.index_tittle));
                top_list_text.setBackgroundResource(R.color.white);
            }else{
                top_list_text.setTextColor(getContext().getResources().getColor(R.color.grayblack));
                top_list_text.setBackgroundResource(R.color.grayBg);
            }

            top_list_text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the row is clicked, not when it is bound, so it
                    // reflects any later inserts or removals.
                    listener.OnItemClick(getAdapterPosition(),true);
                }
            });
        }
    }

    private TopPopItemClickListener listener;

    public void setItemClick(TopPopItemClickListener listener) {
        this.listener = listener;
    }

    public interface TopPopItemClickListener {
        void OnItemClick(int id, boolean isPosition);
    }
}
