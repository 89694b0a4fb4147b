/*
 * Fills a grid-style list with product option names from a list handed in by the caller, styling
 * each cell as expired, selected or plain. The adapter holds that same list reference and reads
 * the flags fresh on every getView call, so changes made to the entries show up once the view is
 * redrawn.
 */
package com.mivivia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mivivia.R;
import com.mivivia.entity.PortProductDetailInfo;

import java.util.List;

public class AddSHoppingCarAdapter extends BaseAdapter {

    private List<PortProductDetailInfo.DataBean> list;
    private Context context;

    public AddSHoppingCarAdapter(List<PortProductDetailInfo.DataBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as its id, so ids follow the position rather than the item if
        // the list is reordered.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Holder pattern: a new cell is inflated and its TextView cached in the tag only when
        // there is no recycled view to reuse.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            convertView = inflater.inflate(R.layout.search_grid_item, null);
            holder = new ViewHolder();
            holder.text_serach_grid = (TextView) convertView.findViewById(R.id.text_serach_grid);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.text_serach_grid.setText(list.get(position).getName());
        // Expired is checked first and wins over selection, so an item that is both expired and
        // selected still gets the gray-on-white look. Every branch sets both text color and
        // background, so recycled cells carry no stale style.
        if (list.get(position).isIsExpired()) {
            holder.text_serach_grid.setTextColor(context.getResources().getColor(R.color.whiteGray));
            holder.text_serach_grid.setBackgroundResource(R.drawable.search_grid_white);
        } else {
            if (list.get(position).isSelecte()) {
                holder.text_serach_grid.setTextColor(context.getResources().getColor(R.color.white));
                holder.text_serach_grid.setBackgroundResource(R.drawable.search_grid_blue);

            } else {
                holder.text_serach_grid.setTextColor(context.getResources().getColor(R.color.black));
                holder.text_serach_grid.setBackgroundResource(R.drawable.search_grid_gray);
            }

        }
        return convertView;
    }

    class ViewHolder {
        TextView text_serach_grid;
    }
}
