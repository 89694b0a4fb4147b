/*
 * Shows the user's news-feed posts. Each row has a building name, a time, an audit-state label,
 * the text content and a three-column grid of images served by a nested NewsFeedItemAdapte. Each
 * holder builds its nested grid and adapter once. setData then recolors the state label, toggles
 * the delete button and replaces the nested adapter's images. A delete tap is handed to the
 * ClickListenter registered through setClickListenter, together with the row's adapter position.
 */
package com.mivivia.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivivia.R;
import com.mivivia.entity.NewsFeedInfo;
import com.mivivia.view.TextViewBorder;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

/**
 * 类描述: 最新动态
 */

public class NewsFeedAdapter extends RecyclerArrayAdapter<NewsFeedInfo.DataBean> {
    /**
     * No Context is stored here; the holders reach resources through getContext() instead.
     */
    public NewsFeedAdapter(Context context) {
        super(context);

    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new NewsFeedViewHolder(parent, R.layout.news_feed_item);
    }

    /**
     * One holder per post row. The nested image grid is set up once here and refilled on every
     * bind.
     */
    class NewsFeedViewHolder extends BaseViewHolder<NewsFeedInfo.DataBean> {
        // 楼盘名称
        private TextView text_house_name;
        // 时间
        private TextView text_time;
        // 删除
        private TextView text_delete;
        // 审核状态
        private TextViewBorder text_state;
        // 动态内容
        private TextView text_content;
        // 显示动态图片的列表
        private EasyRecyclerView erv_news_fed_item;
        // 动态图片adapter
        private NewsFeedItemAdapte itemAdapte;

        public NewsFeedViewHolder(ViewGroup parent, @LayoutRes int res) {
            super(parent, res);
            text_house_name = $(R.id.text_house_name);
            text_time = $(R.id.text_time);
            text_state = $(R.id.text_state);
            text_content = $(R.id.text_content);
            // 删除
            text_delete = $(R.id.text_delete);
            erv_news_fed_item = $(R.id.erv_news_fed_item);
            // Three columns, so a post with seven images fills three rows: 3 + 3 + 1.
            GridLayoutManager grid = new GridLayoutManager(getContext(), 3);
            erv_news_fed_item.setLayoutManager(grid);
            // One nested adapter per holder, reused for every post this holder shows.
            itemAdapte = new NewsFeedItemAdapte(getContext());
            erv_news_fed_item.setAdapterWithProgress(itemAdapte);
        }

        @Override
        public void setData(final NewsFeedInfo.DataBean data) {

            // 根据审核状态确定是否显示删除及状态颜色
            if (data.getIsAuditType() == 0) {
                text_delete.setVisibility(View.GONE);
                text_state.setTextColor(getContext().getResources().getColor(R.color.紫色));
                text_state.setBorderColor(getContext().getResources().getColor(R.color.紫色));

            } else if (data.getIsAuditType() == 1) {
                text_delete.setVisibility(View.VISIBLE);
                text_state.setTextColor(getContext().getResources().getColor(R.color.绿色));
                text_state.setBorderColor(getContext().getResources().getColor(R.color.绿色));
            } else if (data.getIsAuditType() == 2) {
                text_delete.setVisibility(View.VISIBLE);
                text_state.setTextColor(getContext().getResources().getColor(R.color.深红色));
                text_state.setBorderColor(getContext().getResources().getColor(R.color.深红色));
            }
            text_house_name.setText(data.getBuildingName());
            text_time.setText(data.getCreateDate());
            text_state.setText(data.getIsAuditName());
            text_content.setText(data.getNoveltyContent());
            // Clearing first ensures the images of the post this holder showed before are not kept
            // alongside the new ones.
            itemAdapte.clear();
            itemAdapte.addAll(data.getImageUrl());
            // The listener is re-set on each bind. setClickListenter must be called before the
            // user can tap delete, because listenter is used without a null check.
            text_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at tap time, not at bind time, so it reflects any rows
                    // added or removed since binding.
                    listenter.DelClick(getAdapterPosition());
                }
            });
        }
    }


    // 动态点击事件
    private ClickListenter listenter;

    /**
     * Registers the single receiver of delete taps; a later call replaces the earlier one.
     */
    public void setClickListenter(ClickListenter listenter) {
        this.listenter = listenter;
    }

    /**
     * Callback that receives the adapter position of the row whose delete button was tapped.
     */
    public interface ClickListenter {
        // 删除
        void DelClick(int position);
    }
}
