/*
 * ListView adapter that shows a user name and a mobile number for each entry of the given list.
 * Row views are reused through a holder stored in each view's tag.
 */
package com.mivivia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mivivia.R;
import com.mivivia.entity.NewHouseDetail;

import java.util.List;

public class LPZCAdapter extends BaseAdapter {
    private List<NewHouseDetail.DataBean.CListBean> cList;
    private Context context;

    public LPZCAdapter(Context context, List<NewHouseDetail.DataBean.CListBean> cList) {
        this.context = context;
        this.cList=cList;
    }

    @Override
    public int getCount() {
        // The count is read from the list on every call, so the list must not be null, and changes
        // appear after notifyDataSetChanged.
        return cList.size();
    }

    @Override
    public Object getItem(int position) {
        return cList.get(position);
    }
    @Override
    public long getItemId(int position) {
        // The item id is simply the position, so ids follow the position rather than staying with
        // an entry when the list changes.
        return position;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a new row inflates and looks up its views. A recycled row gets back the holder from
        // its tag, so each row calls findViewById once.
        if(convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.lpzc_listview_item, null);
            holder = new ViewHolder();

            holder.client_name = (TextView)convertView.findViewById(R.id.client_name);
            holder.client_phone = (TextView)convertView.findViewById(R.id.client_phone);

            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The content is set on every call, whether the row is new or recycled, so a reused view
        // always shows the current position's entry.
        holder.client_name.setText(cList.get(position).getUserName());
        holder.client_phone.setText(cList.get(position).getMobile());
        return convertView;
    }


    class ViewHolder{

        TextView client_name;
        TextView client_phone;
    }

}
