/*
 * Lists recharge amount options as grid cells. A selected option is drawn with a blue background
 * and white text, and every other option with a white-blue background and index_tittle text.
 */
package com.mivivia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mivivia.R;
import com.mivivia.entity.RechargeParamInfo;

import java.util.List;

public class RechargePriceAdapter extends BaseAdapter {
    private Context context;
    private List<RechargeParamInfo.DataBean.VoucherMoneyBean> list;
    public RechargePriceAdapter(Context context, List<RechargeParamInfo.DataBean.VoucherMoneyBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // The list must not be null, because there is no empty fallback here.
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        GridViewHolder holder ;
        if(convertView==null){
            holder = new GridViewHolder();
            // Cells reuse the search_grid_item_two layout, and the holder is kept as the tag so
            // recycled cells skip findViewById.
            convertView =  LayoutInflater.from(context).inflate(R.layout.search_grid_item_two,null);
            holder.text_serach_grid = (TextView) convertView.findViewById(R.id.text_serach_grid);
            convertView.setTag(holder);
        }else {
            holder = (GridViewHolder) convertView.getTag();
        }
        holder.text_serach_grid.setText(list.get(position).getParamName());
        // Both branches set the background and the text colour, so a recycled cell never keeps the
        // previous option's highlight. The adapter only reads isSelecte and never changes it.
        if (list.get(position).isSelecte()) {
           holder.text_serach_grid.setBackgroundResource(R.drawable.search_grid_blue);
            holder.text_serach_grid.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            holder.text_serach_grid.setBackgroundResource(R.drawable.search_grid_white_blue);
            holder.text_serach_grid.setTextColor(context.getResources().getColor(R.color.index_tittle));
        }
        return convertView;
    }
    class GridViewHolder {
        TextView text_serach_grid;
    }
}
