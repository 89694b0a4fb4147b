/*
 * Lays out every row of a BaseAdapter as a direct child of a LinearLayout, with no scrolling or
 * view recycling, and gives each row the same click listener. Children are built only when
 * setAdapterAndListener runs, so later changes to the adapter's data appear only after calling it
 * again.
 */
package com.mivivia.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

public class ListViewLayout extends LinearLayout {
	private BaseAdapter adapter;
	private OnClickListener onClickListener;
	public ListViewLayout(Context context) {
		super(context);
	}
	public ListViewLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public ListViewLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public ListViewLayout(Context context, AttributeSet attrs, int defStyle,
			int defStyleRes) {
		super(context, attrs, defStyle, defStyleRes);
	}

	public void setAdapterAndListener(BaseAdapter adapter,OnClickListener onClickListener){
		init(adapter, onClickListener);
		// The adapter must be non-null, because getCount is called on it here.
		int count=this.adapter.getCount();
		removeAllViews();
		for(int i=0;i<count;i++){
			// convertView and parent are both null, so the adapter gets no old view to reuse and
			// every call yields a new row view.
			View view=this.adapter.getView(i, null, null);
			view.setOnClickListener(onClickListener);
			addView(view, i);
		}
	}

	private void init(BaseAdapter adapter,OnClickListener onClickListener){
		this.adapter=adapter;
		this.onClickListener=onClickListener;
	}
	
}
