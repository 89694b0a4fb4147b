/*
 * Shows the house images as a card carousel in a RecyclerView. CardAdapterHelper prepares each
 * card view when it is created and again on every bind with the position and item count, and the
 * image is loaded from the entry's original path.
 */
package com.mivivia.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.mivivia.R;
import com.mivivia.entity.ImageBean;
import com.mivivia.utils.xUtilsImageUtils;
import com.view.jameson.library.CardAdapterHelper;

import java.util.List;

/**
 * Card carousel of house images for the preview screen; the list is kept by reference, so the
 * caller notifies after deleting from it.
 */
public class CardAdapter extends RecyclerView.Adapter<CardAdapter.ViewHolder> {
    private List<ImageBean> mList;
    private CardAdapterHelper mCardAdapterHelper = new CardAdapterHelper();

    public CardAdapter(List<ImageBean> list) {
        mList = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_preview_image, parent, false);
        mCardAdapterHelper.onCreateViewHolder(parent, view);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Called on every bind, not only at creation, so a recycled view is set up again for its
        // new position and the current count.
        mCardAdapterHelper.onBindViewHolder(holder.itemView, position, getItemCount());
        // The original path is loaded, so each card shows the full image rather than a thumbnail.
        xUtilsImageUtils.display(holder.iv_preview, mList.get(position).getOriginalPath());
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Keeps the looked-up image view so that binding does not search the item view again.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_preview;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_preview = (ImageView) itemView.findViewById(R.id.iv_preview);
        }
    }
}
