// Stand-in for EasyRecyclerView's BaseViewHolder (com.jude.easyrecyclerview), written from the
// app's callers: a RecyclerView.ViewHolder that inflates its own layout and is handed its item.
package com.jude.easyrecyclerview.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseViewHolder<M> extends RecyclerView.ViewHolder {

    public BaseViewHolder(ViewGroup parent, @LayoutRes int res) {
        super(LayoutInflater.from(parent.getContext()).inflate(res, parent, false));
    }

    /** Holder around a ready view (headers and footers of RecyclerArrayAdapter). */
    BaseViewHolder(View itemView) {
        // Package-private here, while the library's constructor is public.
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    protected <V extends View> V $(int id) {
        return (V) itemView.findViewById(id);
    }

    protected Context getContext() {
        return itemView.getContext();
    }

    /** Binds one item; subclasses override it and may call super. */
    public void setData(M data) {
    }
}
