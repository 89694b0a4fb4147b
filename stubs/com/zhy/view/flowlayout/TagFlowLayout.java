// Stand-in for TagFlowLayout (com.zhy.view.flowlayout), written from the app's callers: a
// FlowLayout showing a TagAdapter's views; tapping a tag toggles its selection, which the tag
// view shows as its selected state.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.Collections;
import java.util.Set;
import java.util.TreeSet;

public class TagFlowLayout extends FlowLayout {

    private TagAdapter adapter;

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(TagAdapter adapter) {
        this.adapter = adapter;
        adapter.layout = this;
        showTags();
    }

    @SuppressWarnings("unchecked")
    void showTags() {
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            final View tag = adapter.getView(this, i, adapter.getItem(i));
            tag.setSelected(adapter.selected.contains(i));
            // A tap always toggles the tag here. The library's TagFlowLayout also keeps to a
            // max_select limit and calls its OnTagClickListener and OnSelectListener.
            tag.setOnClickListener(v -> {
                if (!adapter.selected.remove(position)) {
                    adapter.selected.add(position);
                }
                tag.setSelected(adapter.selected.contains(position));
            });
            addView(tag);
        }
    }

    /** The selected positions in ascending order. */
    @SuppressWarnings("unchecked")
    public Set<Integer> getSelectedList() {
        return adapter == null ? Collections.<Integer>emptySet() : new TreeSet<Integer>(adapter.selected);
    }
}
