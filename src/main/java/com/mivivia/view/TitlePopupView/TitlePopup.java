/*
 * Wraps a single-choice ListView in a focusable PopupWindow 130 dp wide. Entries added with
 * addAction go into the list that MyTitlePopAdapter also holds, so the adapter shows them after
 * notifyDataSetChanged. A tap first closes the window and then passes the entry at the tapped
 * index to the listener. The ListView keeps the checked row across shows until setListSelecte
 * clears it.
 */
package com.mivivia.view.TitlePopupView;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.mivivia.adapter.MyTitlePopAdapter;

import java.util.ArrayList;

/**
 * Dark drop-down menu shown under the title bar's menu icon. A tap marks the entry as chosen,
 * closes the menu and reports the entry.
 */
public class TitlePopup extends PopupWindow {
    /**
     * This is the same list instance handed to the adapter, so updating the menu only takes adding
     * here and notifying.
     */
    private final ArrayList<ActionItem> actionItems = new ArrayList<>();
    private final MyTitlePopAdapter adapter;
    private final ListView listView;
    private OnItemOnClickListener itemOnClickListener;

    public interface OnItemOnClickListener {
        void onItemClick(ActionItem item, int position);
    }

    public TitlePopup(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        setWidth((int) (130 * density));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable together with outside touchable means a tap outside the menu closes it.
        setFocusable(true);
        setOutsideTouchable(true);
        // ARGB colour with a high alpha, so the dark menu is mostly opaque.
        setBackgroundDrawable(new ColorDrawable(0xE0333333));
        listView = new ListView(context);
        // Single choice keeps the tapped row checked, and that is how the chosen entry stays
        // marked.
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        adapter = new MyTitlePopAdapter(context, actionItems);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The menu is already closed by the time the listener runs.
                dismiss();
                if (itemOnClickListener != null) {
                    itemOnClickListener.onItemClick(actionItems.get(position), position);
                }
            }
        });
        setContentView(listView);
    }

    public void addAction(ActionItem action) {
        actionItems.add(action);
        adapter.notifyDataSetChanged();
    }

    public void setItemOnClickListener(OnItemOnClickListener listener) {
        itemOnClickListener = listener;
    }

    /**
     * Clears the chosen entry, e.g. when the list filter is reset.
     */
    public void setListSelecte() {
        // Clears only the ListView's check state. The entries remain.
        listView.clearChoices();
        adapter.notifyDataSetChanged();
    }

    public void show(View anchor) {
        // Opens below the anchor, aligned to its left edge.
        showAsDropDown(anchor);
    }
}
