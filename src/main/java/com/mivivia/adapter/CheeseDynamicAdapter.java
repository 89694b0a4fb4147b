/*
 * Backs the draggable home module grid. The adapter copies the passed list at construction, so
 * later changes go through add, set, remove and reorderItems, and getItems returns that internal
 * copy in its current order. getView draws each module's icon and name and, while its isediter
 * flag is set, a check mark from ischeck.
 */
package com.mivivia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivivia.R;
import com.mivivia.dynamicgrid.DynamicGridView;
import com.mivivia.entity.GridInfo;
import com.mivivia.utils.xUtilsImageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页模块 adapter for the DynamicGridView: keeps its own copy of the modules, shows each one's
 * icon and name, and in edit mode a check mark from its ischeck flag.
 */
public class CheeseDynamicAdapter extends BaseAdapter implements DynamicGridView.DynamicGridAdapterInterface {

    private Context context;
    private List<GridInfo> items;

    /**
     * The grid's column count is set by its layout, so columnCount is not kept here.
     */
    public CheeseDynamicAdapter(Context context, List<GridInfo> items, int columnCount) {
        this.context = context;
        // Copied, so drags and edits never change the caller's list; read the current order back
        // through getItems.
        this.items = new ArrayList<>(items);
    }

    public List<GridInfo> getItems() {
        return items;
    }

    public void add(GridInfo item) {
        items.add(item);
        notifyDataSetChanged();
    }

    public void add(int position, GridInfo item) {
        items.add(position, item);
        notifyDataSetChanged();
    }

    public void set(int position, GridInfo item) {
        // Unlike the other mutators this one does not call notifyDataSetChanged, so the caller
        // must refresh the grid itself.
        items.set(position, item);
    }

    public void remove(GridInfo item) {
        // Removes by equality and only the first matching entry; nothing changes if the item is
        // absent.
        items.remove(item);
        notifyDataSetChanged();
    }

    /**
     * Called by the DynamicGridView while a module is dragged into another cell.
     */
    @Override
    public void reorderItems(int originalPosition, int newPosition) {
        // Removes the item first and then inserts it at the new index; moving 0 to 2 in A, B, C, D
        // gives B, C, A, D.
        items.add(newPosition, items.remove(originalPosition));
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public GridInfo getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so a module's id changes whenever it is moved.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Views are reused; every field below is set again, including hiding the check, so a
        // recycled view keeps nothing from its previous item.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_index_grid, parent, false);
        }
        ImageView iv_grid_icon = (ImageView) convertView.findViewById(R.id.iv_grid_icon);
        TextView tv_grid_name = (TextView) convertView.findViewById(R.id.tv_grid_name);
        ImageView iv_grid_check = (ImageView) convertView.findViewById(R.id.iv_grid_check);
        GridInfo item = items.get(position);
        // The "更多" tile has no icon URL; its imageurl holds the name instead.
        if ("更多".equals(item.imageurl)) {
            iv_grid_icon.setImageResource(R.mipmap.indexmore);
        } else {
            xUtilsImageUtils.display(iv_grid_icon, item.imageurl);
        }
        tv_grid_name.setText(item.name);
        // The "更多" tile is never deleted, so it shows no check mark.
        if (item.isediter && !"更多".equals(item.name)) {
            iv_grid_check.setVisibility(View.VISIBLE);
            iv_grid_check.setImageResource(item.ischeck ? R.drawable.check_on : R.drawable.check_off);
        } else {
            iv_grid_check.setVisibility(View.GONE);
        }
        return convertView;
    }
}
