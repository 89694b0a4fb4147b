/*
 * Fills the nested image grid of one news-feed post, one ImageView cell per ImageUrlBean. Each
 * cell passes the bean's URL to xUtilsImageUtils.Failurdisplay together with R.mipmap.xf.
 */
package com.mivivia.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.mivivia.R;
import com.mivivia.entity.NewsFeedInfo;
import com.mivivia.utils.xUtilsImageUtils;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

/**
 * 类描述: 动态中展示动态图片的adapter
 */

public class NewsFeedItemAdapte extends RecyclerArrayAdapter<NewsFeedInfo.DataBean.ImageUrlBean> {
    public NewsFeedItemAdapte(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new NewsFeedItemViewHolder(parent,R.layout.news_feed_item_images);
    }
    /**
     * The ImageView is looked up once per holder. Each bind only reloads the picture into it, so a
     * recycled cell always shows the current bean's image.
     */
    class NewsFeedItemViewHolder extends BaseViewHolder<NewsFeedInfo.DataBean.ImageUrlBean>{
        private ImageView image_news_feed;
        public NewsFeedItemViewHolder(ViewGroup parent, @LayoutRes int res) {
            super(parent, res);
            image_news_feed = $(R.id.image_news_feed);
        }

        @Override
        public void setData(NewsFeedInfo.DataBean.ImageUrlBean data) {
            xUtilsImageUtils.Failurdisplay(image_news_feed,data.getImageUrl(),R.mipmap.xf);
        }
    }
}
