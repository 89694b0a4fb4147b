/*
 * Supplies the preview pages as a plain RecyclerView adapter. Each page inflates
 * item_preview_image and loads one ImageBean's original path through xUtilsImageUtils. Changes the
 * caller makes to the list appear only after the caller notifies the adapter.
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

import java.util.List;

/**
 * One page per image for the image pagers; the list is kept by reference.
 */
public class MyRecyclerViewAdapter extends RecyclerView.Adapter<MyRecyclerViewAdapter.ViewHolder> {
    private List<ImageBean> mList;

    public MyRecyclerViewAdapter(List<ImageBean> list) {
        mList = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_preview_image, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // This also runs for recycled pages, so every bind loads the image for the new position.
        xUtilsImageUtils.display(holder.iv_preview, mList.get(position).getOriginalPath());
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_preview;

        public ViewHolder(View itemView) {
            super(itemView);
            // The ImageView is looked up once per holder and reused on every bind.
            iv_preview = (ImageView) itemView.findViewById(R.id.iv_preview);
        }
    }
}
