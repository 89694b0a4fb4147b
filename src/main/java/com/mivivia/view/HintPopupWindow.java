/*
 * Builds a focusable drop-down PopupWindow around a white ListView that HintPopAdapter fills from
 * the caller's list, and showPopupWindow anchors it below a view. A tap rewrites the selected flag
 * on every entry of that same list, so only the tapped entry stays set. It then refreshes the
 * adapter, closes the window and only then passes the position to the listener.
 */
package com.mivivia.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.mivivia.adapter.HintPopAdapter;
import com.mivivia.entity.HintPopInfo;

import java.util.List;

/**
 * Drop-down list of options under an anchor. A tap marks that option as the selected one, closes
 * the window and reports the position.
 */
public class HintPopupWindow {
    /**
     * Created once in the constructor, and the item click handler dismisses it.
     */
    private final PopupWindow popupWindow;

    public interface MyItemClickListener {
        void MyItemClick(int position);
    }

    public HintPopupWindow(Context context, final List<HintPopInfo> list, final MyItemClickListener listener) {
        final ListView listView = new ListView(context);
        listView.setBackgroundColor(Color.WHITE);
        final HintPopAdapter adapter = new HintPopAdapter(list, context);
        listView.setAdapter(adapter);
        // Width is 150 dp converted to pixels, e.g. 300 px at density 2, and the height follows
        // the rows.
        popupWindow = new PopupWindow(listView, (int) (150 * context.getResources().getDisplayMetrics().density),
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A non-null background together with outside-touchable lets a touch outside the window
        // close it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list is shared with the adapter, so these flags are what the rows show after
                // the refresh.
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setSelecte(i == position);
                }
                adapter.notifyDataSetChanged();
                popupWindow.dismiss();
                // Called after dismiss, so the window is already closed when the listener runs.
                listener.MyItemClick(position);
            }
        });
    }

    public void showPopupWindow(View anchor) {
        popupWindow.showAsDropDown(anchor);
    }
}
