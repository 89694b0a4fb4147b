/*
 * Shows one row per query group, each with a label and a nested grid of that group's parameter
 * options built by SchemeGridAdapter. refresh swaps in a new list and redraws. getView reuses the
 * row view and its holder through the view tag, but builds a new grid adapter on every call. A
 * click in a grid is reported to the registered listener as the outer row position and the option
 * index inside that grid.
 */
package com.mivivia.activityba.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mivivia.R;
import com.mivivia.adapter.SchemeGridAdapter;
import com.mivivia.entity.SchemeInfo;
import com.mivivia.view.MyGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：查询多格式的适配器
 */

public class BaSelectAdapter extends BaseAdapter {


    private List<SchemeInfo.DataBean> list;
    private Context context;


    BaSelectAdapter.GridOnitemClickListener listener;

    List<SchemeInfo.DataBean.ParamQueryBean> listpara;
    SchemeGridAdapter adapter;


    @Override
    public int getCount() {
        // Before any list is given, the list shows no rows.
        if (list == null)
            return 0;
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }


    /**
     * The adapter keeps the given list reference as it is, and notifyDataSetChanged makes the host
     * list redraw its rows.
     */
    public void refresh(List<SchemeInfo.DataBean> mList) {
        list = mList;
        notifyDataSetChanged();
    }

    class SelectViewHolder {
        TextView text_resold_item;
        MyGridView grid_resold_item;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        SelectViewHolder holder;
        View view;
        listpara=new ArrayList<>();
        context = parent.getContext();

        if (convertView == null) {
            holder = new SelectViewHolder();
            // The context field is taken from the parent at the start of getView, before inflating
            // here.
            view = LayoutInflater.from(context).inflate(R.layout.resold_search_item, null);
            holder.text_resold_item = (TextView) view.findViewById(R.id.text_resold_item);
            holder.grid_resold_item = (MyGridView) view.findViewById(R.id.grid_resold_item);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (SelectViewHolder) view.getTag();
        }

        // 赋值
        listpara = list.get(position).getParamQuery();
        holder.text_resold_item.setText(list.get(position).getLabelName());

        // A fresh grid adapter is made on each bind, so a recycled row shows the options of its
        // new position.
        adapter = new SchemeGridAdapter(context, listpara);
        holder.grid_resold_item.setAdapter(adapter);
        holder.grid_resold_item.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // position is the outer row captured from getView, and i is the cell within that
                // row's grid.
                listener.OnGridItemClick(position, i);
            }
        });


        return view;
    }

    public void setGridOnitemClickListener(BaSelectAdapter.GridOnitemClickListener listener) {
        this.listener = listener;
    }

    public interface GridOnitemClickListener {
        void OnGridItemClick(int position, int item);
    }
}
