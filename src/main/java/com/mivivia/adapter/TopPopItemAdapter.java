/*
 * Shows the options of one filter category in a RecyclerView, one text row per option name, with
 * the text color showing whether the option is selected. Clicks go to a listener of
 * TopPopAdapter's listener type, with the holder's current position and false, so a listener
 * shared with TopPopAdapter can tell option taps from category taps.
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

public class TopPopItemAdapter extends RecyclerArrayAdapter<TopPopInfo.DataBean.FilterBean> {


    public TopPopItemAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new TopPopItemViewHolder(parent,R.layout.item_textview);
    }


    class TopPopItemViewHolder extends BaseViewHolder<TopPopInfo.DataBean.FilterBean> {
        private TextView top_list_text;

        public TopPopItemViewHolder(ViewGroup parent, @LayoutRes int res) {
            super(parent, res);
            top_list_text = $(R.id.top_list_text);
        }

        @Override
        public void setData(TopPopInfo.DataBean.FilterBean data) {
            top_list_text.setText(data.getParamName());
            // Unlike the category rows, only the text color changes here; the background is left
            // as the layout sets it.
            if (data.isSelecte()){
                top_list_text.setTextColor(getContext().getResources().getColor(R.color.index_tittle));
            }else{
                top_list_text.setTextColor(getContext().getResources().getColor(R.color.grayblack));
            }
            top_list_text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.OnItemClick(getAdapterPosition(),false);
                }
            });
        }
    }

    /**
     * Holds a TopPopAdapter listener, so the same object can be passed to both adapters.
     */
    private TopPopAdapter.TopPopItemClickListener listener;

    public void setItemClick(TopPopAdapter.TopPopItemClickListener listener) {
        this.listener = listener;
    }

    public interface TopPopItemClickListener {
        void OnItemClick(int id, boolean isPosition);
    }
}
