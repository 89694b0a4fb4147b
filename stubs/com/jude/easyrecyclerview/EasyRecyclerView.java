// Stand-in for EasyRecyclerView (com.jude.easyrecyclerview), written from the app's callers: a
// FrameLayout holding a SwipeRefreshLayout around a RecyclerView, and a progress view shown
// until the adapter's data first changes or an empty or error state is shown. Any data change
// also ends a pull-to-refresh.
package com.jude.easyrecyclerview;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class EasyRecyclerView extends FrameLayout {

    private final SwipeRefreshLayout swipe;
    private final RecyclerView recycler;
    private View progressView;
    private RecyclerView.Adapter adapter;

    /** Data changes come as whole changes; header and footer changes as item ranges. */
    private final RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            // Only whole changes end the progress here, while the library's observer also reacts
            // to item range inserts, removals and moves.
            showRecycler();
        }
    };

    public EasyRecyclerView(Context context, AttributeSet attrs) {
        // attrs goes only to FrameLayout, so the library's own attributes, such as its progress,
        // empty and error layouts, are not read in this stub.
        super(context, attrs);
        swipe = new SwipeRefreshLayout(context);
        swipe.setEnabled(false);
        recycler = new RecyclerView(context);
        swipe.addView(recycler, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(swipe, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        progressView = new ProgressBar(context);
        progressView.setVisibility(GONE);
        addView(progressView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /** wrap_content measures the list's content (SwipeRefreshLayout alone is 0 high in a scrolling list). */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            recycler.measure(widthMeasureSpec, heightMeasureSpec);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(recycler.getMeasuredHeight(), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public RecyclerView getRecyclerView() {
        return recycler;
    }

    public void setLayoutManager(RecyclerView.LayoutManager manager) {
        recycler.setLayoutManager(manager);
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        recycler.addItemDecoration(decoration);
    }

    public void setOnScrollListener(RecyclerView.OnScrollListener listener) {
        recycler.addOnScrollListener(listener);
    }

    public void scrollToPosition(int position) {
        recycler.scrollToPosition(position);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        attach(adapter);
        showRecycler();
    }

    /** Shows the progress view until the adapter's data changes. */
    public void setAdapterWithProgress(RecyclerView.Adapter adapter) {
        attach(adapter);
        // The list stays laid out (invisible) so header views are bound already.
        recycler.setVisibility(INVISIBLE);
        progressView.setVisibility(VISIBLE);
    }

    private void attach(RecyclerView.Adapter newAdapter) {
        if (adapter != null) {
            adapter.unregisterAdapterDataObserver(observer);
        }
        adapter = newAdapter;
        recycler.setAdapter(newAdapter);
        newAdapter.registerAdapterDataObserver(observer);
    }

    private void showRecycler() {
        swipe.setRefreshing(false);
        progressView.setVisibility(GONE);
        recycler.setVisibility(VISIBLE);
    }

    /** Replaces the progress view with the given layout, keeping whether it shows. */
    public void setProgressView(int layoutRes) {
        int visibility = progressView.getVisibility();
        removeView(progressView);
        progressView = LayoutInflater.from(getContext()).inflate(layoutRes, this, false);
        progressView.setVisibility(visibility);
        addView(progressView);
    }

    public void setRefreshing(boolean refreshing) {
        swipe.setRefreshing(refreshing);
    }

    /** The app sets no empty or error view: both end the progress and the refresh, over a hidden list. */
    public void showEmpty() {
        showRecycler();
        // With no empty view set, the library shows the list instead, but here the list stays
        // hidden.
        recycler.setVisibility(INVISIBLE);
    }

    public void showError() {
        showEmpty();
    }

    public void setRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        swipe.setEnabled(true);
        swipe.setOnRefreshListener(listener);
    }

    public void setRefreshingColorResources(int... colorRes) {
        swipe.setColorSchemeResources(colorRes);
    }
}
