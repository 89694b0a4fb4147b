/*
 * Lists AddHouseInfo.DataBean entries as rows showing building name, type, commission and
 * commission unit, each with a delete icon. Rows are recycled through a ViewHolder kept in the
 * view tag. Tapping a row's icon removes that entry from the list the caller passed in, so the
 * caller's list shrinks as well, and notifyDataSetChanged then redraws.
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
import com.mivivia.entity.AddHouseInfo;

import java.util.List;

/**
 *  楼盘记录
 */
public class RecordInfoAdapter extends BaseAdapter {

    private Context context;
    /**
     * The caller's list, held by reference, so edits made on either side are seen by both.
     */
    private List<AddHouseInfo.DataBean> list;

    public RecordInfoAdapter(Context context,List<AddHouseInfo.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list is shown as an empty list instead of failing.
        if (list == null){
            return 0;
        }
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // Only a fresh view is inflated and searched; a recycled view reuses the holder stored in
        // its tag.
        if (view == null){
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.add_house_item,null);
            viewHolder.tv_house_name = (TextView) view.findViewById(R.id.tv_house_name);
            viewHolder.tv_house_type = (TextView) view.findViewById(R.id.tv_house_type);
            viewHolder.tv_house_price = (TextView) view.findViewById(R.id.tv_house_price);
            viewHolder.tv_house_until = (TextView) view.findViewById(R.id.tv_house_until);
            viewHolder.iv_house_checked = (ImageView) view.findViewById(R.id.iv_house_checked);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        viewHolder.tv_house_name.setText(list.get(position).getBuildingName());
        viewHolder.tv_house_type.setText(list.get(position).getBuildingTypeName());
        viewHolder.tv_house_price.setText(list.get(position).getCommission());
        viewHolder.tv_house_until.setText(list.get(position).getCommission_Unit());
        // The image is set on every bind because this icon serves as the row's delete control.
        viewHolder.iv_house_checked.setImageResource(R.mipmap.record_delete);
        // A new listener is attached on each bind, holding the position the row was drawn for; for
        // example, deleting row 2 of 5 removes that entry, and the redraw shows 4 rows with new
        // listeners.
        viewHolder.iv_house_checked.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                list.remove(position);
                notifyDataSetChanged();
            }
        });


        return view;
    }

    class ViewHolder{
        TextView tv_house_name; //楼盘名字
        TextView tv_house_type; //楼盘类型
        TextView tv_house_price; //价格
        TextView tv_house_until; //单位
        ImageView iv_house_checked; //删除
    }
}
