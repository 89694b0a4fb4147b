/*
 * A full-width, focusable PopupWindow inflated from a caller's layout that must contain the
 * ListViews R.id.lv_left and R.id.lv_right. setData fills the left column with groups and the
 * right column with the options of groupSelect. Tapping a group marks it, replaces the right
 * column with that group's options and reports it, while tapping an option marks it within its
 * group's list and reports it. The selected flags are written into the caller's own lists, so they
 * persist when the same lists are passed in again.
 */
package com.mivivia.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.mivivia.R;
import com.mivivia.adapter.TextChildAdapter;
import com.mivivia.adapter.TextGroupAdapter;
import com.mivivia.entity.HistoryParamInfo.DataBean.CustomerParamBean;
import com.mivivia.entity.HistoryParamInfo.DataBean.CustomerParamBean.ListParamBean;

import java.util.List;

/**
 * Two-column filter window: groups on the left (R.id.lv_left of the given layout), the chosen
 * group's options on the right (R.id.lv_right). Picking a group shows its options; picks in
 * either column are marked and reported to that column's listener.
 */
public class MyPopupWindow extends PopupWindow {
    /**
     * Kept to build the adapters in setData and showChildren.
     */
    private final Context context;
    private final ListView lvLeft;
    private final ListView lvRight;
    /**
     * There are two separate fields of the same interface. A left tap calls only onLeftItemClick
     * on leftListener, and a right tap calls only onRightItemClick on rightListener.
     */
    private OnItemClickListener leftListener;
    private OnItemClickListener rightListener;

    public interface OnItemClickListener {
        void onLeftItemClick(View v, int position, CustomerParamBean customerParamBean);

        void onRightItemClick(View v, int position, ListParamBean listParamBean);
    }

    public MyPopupWindow(Context context, int layoutId) {
        // Inflated with no parent, so layout params on the layout's root are not applied, and the
        // window's own size is match parent by wrap content.
        super(LayoutInflater.from(context).inflate(layoutId, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.context = context;
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setOutsideTouchable(true);
        // These lookups cast without checks, so the layout must hold ListViews with both ids.
        lvLeft = (ListView) getContentView().findViewById(R.id.lv_left);
        lvRight = (ListView) getContentView().findViewById(R.id.lv_right);
    }

    /**
     * @param groupSelect the group whose options show first
     * @param groups      left column
     * @param children    options of each group, in the order of groups
     */
    public void setData(int groupSelect, final List<CustomerParamBean> groups, final List<List<ListParamBean>> children) {
        // A new adapter is made on each call and captured by the click handler below, so a later
        // setData replaces both.
        final TextGroupAdapter groupAdapter = new TextGroupAdapter(context, groups);
        lvLeft.setAdapter(groupAdapter);
        // groupSelect must be a valid index into children. The left column's flags are not touched
        // here, so which group shows as marked depends on the data passed in.
        showChildren(children.get(groupSelect));
        lvLeft.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the tapped group keeps its flag, e.g. tapping position 2 of four gives
                // false, false, true, false.
                for (int i = 0; i < groups.size(); i++) {
                    groups.get(i).setSelected(i == position);
                }
                groupAdapter.notifyDataSetChanged();
                // children is indexed by the left position, so it must hold one list per group, in
                // the same order.
                showChildren(children.get(position));
                if (leftListener != null) {
                    leftListener.onLeftItemClick(view, position, groups.get(position));
                }
            }
        });
    }

    /**
     * Each call swaps in a fresh adapter and click handler for the given list, so right-column
     * taps always refer to the options currently shown.
     */
    private void showChildren(final List<ListParamBean> options) {
        final TextChildAdapter childAdapter = new TextChildAdapter(context, options);
        lvRight.setAdapter(childAdapter);
        lvRight.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Flags are cleared only within this group's options, so picks made in other
                // groups stay marked.
                for (int i = 0; i < options.size(); i++) {
                    options.get(i).setSelected(i == position);
                }
                childAdapter.notifyDataSetChanged();
                if (rightListener != null) {
                    rightListener.onRightItemClick(view, position, options.get(position));
                }
            }
        });
    }

    /**
     * Setting null stops the left callbacks, but the column still reacts to taps.
     */
    public void setLeftOnItemClickListener(OnItemClickListener listener) {
        leftListener = listener;
    }

    public void setRightOnItemClickListener(OnItemClickListener listener) {
        rightListener = listener;
    }
}
