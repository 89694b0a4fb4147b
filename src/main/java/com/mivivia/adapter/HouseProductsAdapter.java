/*
 * Backs a grid of house-product names using the standard ViewHolder pattern. Each cell is styled
 * in one of three states, driven by the item's expired and selected flags.
 */
package com.mivivia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mivivia.R;
import com.mivivia.entity.HouseProductsInfo;

import java.util.List;

public class HouseProductsAdapter extends BaseAdapter{

    List<HouseProductsInfo.DataBean> list;
    Context context;

    public HouseProductsAdapter(List<HouseProductsInfo.DataBean> list, Context context){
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new cell is inflated only when there is no view to recycle. Its TextView is cached in
        // a ViewHolder stored as the tag, so reused cells skip findViewById.
        if (convertView == null) {
            holder = new ViewHolder();
            // The layout is inflated from the parent's context, while colours later come from the
            // context given to the constructor.
            convertView = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.house_products_item, null);
            holder.text_serach_grid = (TextView) convertView
                    .findViewById(R.id.text_serach_grid);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.text_serach_grid.setText(list.get(position).getName());
        // Expiry outranks selection: an expired item shows whiteGray text on search_grid_white
        // even if its selected flag is set.
        if (list.get(position).isIsExpired()){
            holder.text_serach_grid.setTextColor(context.getResources().getColor(R.color.whiteGray));
            holder.text_serach_grid.setBackgroundResource(R.drawable.search_grid_white);
        }else {
            // Non-expired items show white on search_grid_blue when selected, or black on
            // search_grid_gray otherwise. Every path sets both text colour and background, which
            // recycled cells need.
            if (list.get(position).isSelecte()) {
                holder.text_serach_grid.setTextColor(context.getResources().getColor(R.color.white));
                holder.text_serach_grid.setBackgroundResource(R.drawable.search_grid_blue);
            }else {
                holder.text_serach_grid.setTextColor(context.getResources().getColor(R.color.black));
                holder.text_serach_grid.setBackgroundResource(R.drawable.search_grid_gray);
            }
        }

        return convertView;
    }

    /**
     * Caches the single TextView of a cell so getView can reuse it.
     */
    class ViewHolder{
        TextView text_serach_grid;
    }

}
