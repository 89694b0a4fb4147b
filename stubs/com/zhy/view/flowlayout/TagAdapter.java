// Stand-in for TagAdapter (com.zhy.view.flowlayout), written from the app's callers: hands a
// TagFlowLayout one view per item and keeps which positions are selected.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.List;
import java.util.Set;
import java.util.TreeSet;

public abstract class TagAdapter<T> {

    private final List<T> datas;
    /** Selected positions, in ascending order. */
    final Set<Integer> selected = new TreeSet<>();
    TagFlowLayout layout;

    public TagAdapter(List<T> datas) {
        this.datas = datas;
    }

    int getCount() {
        return datas.size();
    }

    public T getItem(int position) {
        return datas.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    /** Builds the tag views again from the current items. */
    public void notifyDataChanged() {
        if (layout != null) {
            layout.showTags();
        }
    }

    /** Makes these positions the selection. */
    public void setSelectedList(int... positions) {
        selected.clear();
        for (int position : positions) {
            selected.add(position);
        }
        notifyDataChanged();
    }
}
