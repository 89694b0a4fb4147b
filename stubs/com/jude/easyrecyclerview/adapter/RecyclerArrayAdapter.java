// Stand-in for EasyRecyclerView's RecyclerArrayAdapter (com.jude.easyrecyclerview), written from
// the app's callers: a RecyclerView.Adapter over a list of items, with header and footer views,
// a load-more footer and a no-more footer.
package com.jude.easyrecyclerview.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class RecyclerArrayAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    public interface ItemView {
        View onCreateView(ViewGroup parent);

        void onBindView(View headerView);
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public interface OnMoreListener {
        void onMoreShow();

        void onMoreClick();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private static final int TYPE_HEADER = -1000;
    private static final int TYPE_FOOTER = -2000;
    private static final int TYPE_MORE = -3;
    private static final int TYPE_NOMORE = -4;

    private final List<T> objects = new ArrayList<>();
    private final List<ItemView> headers = new ArrayList<>();
    private final List<ItemView> footers = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnItemClickListener itemClickListener;
    private int moreRes;
    private int noMoreRes;
    private OnLoadMoreListener loadMoreListener;
    private OnMoreListener moreListener;
    /** Set when an addAll brought nothing; cleared by clear() or an addAll that brings items. */
    private boolean noMore;
    /** Set when the more footer asked for a page; cleared when the data changes. */
    private boolean loading;

    /**
     * The context is dropped, and there is no getContext(), unlike the library's adapter, which
     * keeps the context for that getter.
     */
    public RecyclerArrayAdapter(Context context) {
    }

    public abstract BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType);

    public void add(T object) {
        // A null item is added here, while the library skips it.
        objects.add(object);
        changed();
    }

    public void addAll(Collection<? extends T> collection) {
        // A null collection throws here, while the library skips it.
        objects.addAll(collection);
        noMore = collection.isEmpty();
        changed();
    }

    public void insert(T object, int index) {
        objects.add(index, object);
        changed();
    }

    public void remove(int position) {
        objects.remove(position);
        changed();
    }

    public void clear() {
        objects.clear();
        noMore = false;
        changed();
    }

    private void changed() {
        loading = false;
        // Every edit is announced as a whole change, while the library reports item inserts and
        // removals.
        notifyDataSetChanged();
    }

    /** A copy of the items: callers clear the adapter and then add this list back. */
    public List<T> getAllData() {
        return new ArrayList<>(objects);
    }

    public T getItem(int position) {
        return objects.get(position);
    }

    public int getCount() {
        return objects.size();
    }

    public int getPosition(T item) {
        return objects.indexOf(item);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    // Header and footer changes are announced as item ranges; data changes as a whole change.

    public void addHeader(ItemView view) {
        headers.add(view);
        notifyItemInserted(headers.size() - 1);
    }

    public void addFooter(ItemView view) {
        footers.add(view);
        notifyItemInserted(headers.size() + objects.size() + footers.size() - 1);
    }

    public void removeAllFooter() {
        int count = footers.size();
        footers.clear();
        notifyItemRangeRemoved(headers.size() + objects.size(), count);
    }

    public void setMore(int res, OnLoadMoreListener listener) {
        int before = statusType();
        moreRes = res;
        loadMoreListener = listener;
        statusChanged(before);
    }

    public void setMore(int res, OnMoreListener listener) {
        int before = statusType();
        moreRes = res;
        moreListener = listener;
        statusChanged(before);
    }

    /** A page that failed: the more footer asks again the next time it shows. */
    public void pauseMore() {
        loading = false;
    }

    public void setNoMore(int res) {
        int before = statusType();
        noMoreRes = res;
        statusChanged(before);
    }

    private void statusChanged(int before) {
        int position = headers.size() + objects.size() + footers.size();
        if (before == 0 && statusType() != 0) {
            notifyItemInserted(position);
        } else if (before != 0 && statusType() == 0) {
            notifyItemRemoved(position);
        } else if (before != statusType()) {
            notifyItemChanged(position);
        }
    }

    /** The footer below the items: none while the list is empty, then more or no-more. */
    private int statusType() {
        if (objects.isEmpty()) {
            return 0;
        }
        if (noMore) {
            return noMoreRes != 0 ? TYPE_NOMORE : 0;
        }
        return moreRes != 0 ? TYPE_MORE : 0;
    }

    @Override
    public int getItemCount() {
        return headers.size() + objects.size() + footers.size() + (statusType() != 0 ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headers.size()) {
            return TYPE_HEADER + position;
        }
        position -= headers.size();
        if (position < objects.size()) {
            return 0;
        }
        position -= objects.size();
        if (position < footers.size()) {
            return TYPE_FOOTER + position;
        }
        return statusType();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == TYPE_MORE || viewType == TYPE_NOMORE) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(viewType == TYPE_MORE ? moreRes : noMoreRes, parent, false);
        } else if (viewType >= TYPE_HEADER && viewType < TYPE_HEADER + headers.size()) {
            view = headers.get(viewType - TYPE_HEADER).onCreateView(parent);
        } else if (viewType >= TYPE_FOOTER && viewType < TYPE_FOOTER + footers.size()) {
            view = footers.get(viewType - TYPE_FOOTER).onCreateView(parent);
        } else {
            return OnCreateViewHolder(parent, viewType);
        }
        return new BaseViewHolder(view) {
        };
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(final BaseViewHolder holder, int position) {
        if (position < headers.size()) {
            headers.get(position).onBindView(holder.itemView);
            return;
        }
        int index = position - headers.size();
        if (index < objects.size()) {
            if (itemClickListener != null) {
                holder.itemView.setOnClickListener(v -> {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(holder.getAdapterPosition() - headers.size());
                    }
                });
            }
            holder.setData(objects.get(index));
            return;
        }
        index -= objects.size();
        if (index < footers.size()) {
            footers.get(index).onBindView(holder.itemView);
        } else if (statusType() == TYPE_MORE) {
            if (moreListener != null) {
                holder.itemView.setOnClickListener(v -> moreListener.onMoreClick());
            }
            if (!loading) {
                loading = true;
                // Posted: the listener may change the data, which is not allowed during layout.
                handler.post(() -> {
                    if (loadMoreListener != null) {
                        loadMoreListener.onLoadMore();
                    } else {
                        moreListener.onMoreShow();
                    }
                });
            }
        }
    }
}
