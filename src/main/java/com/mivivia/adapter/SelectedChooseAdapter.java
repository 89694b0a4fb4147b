/*
 * Shows MySelectedRecommendParam.DataBean groups, each labelled by its param name above a grid of
 * its TowLevel options. Each bind creates a new SelectedGridAdapter for the group's options. It
 * also sets a grid item listener that reports the group position and the tapped option index to
 * GridOnitemClickListener. refresh swaps in a new group list and redraws. How options look depends
 * on their select flag, which SelectedGridAdapter reads.
 */
package com.mivivia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mivivia.R;
import com.mivivia.entity.MySelectedRecommendParam;
import com.mivivia.view.MyGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * 精选推介的adapter
 */

public class SelectedChooseAdapter extends BaseAdapter{

    private Context context;
    private List<MySelectedRecommendParam.DataBean> list;

    public SelectedChooseAdapter(Context context, List<MySelectedRecommendParam.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Stores the given list reference and redraws every row.
     */
    public void refresh(List<MySelectedRecommendParam.DataBean> list){
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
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
    /**
     * Holds the options of the group bound most recently; each getView call overwrites it.
     */
    List<MySelectedRecommendParam.DataBean.TowLevelBean> listpara;
    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        SearchViewHolder viewHolder;
        listpara = new ArrayList<>();
        if (view == null){
            viewHolder = new SearchViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.resold_search_item,null);
            viewHolder.text_resold_item = (TextView) view.findViewById(R.id.text_resold_item);
            viewHolder.grid_resold_item = (MyGridView) view.findViewById(R.id.grid_resold_item);
            view.setTag(viewHolder);
        } else {
            viewHolder = (SearchViewHolder) view.getTag();
        }
        /**
         *  用 viewHolder.grid_resold_item，因为viewHolder是被重复利用
         */
        listpara = list.get(position).getTowLevel();
        viewHolder.text_resold_item.setText(list.get(position).getParamName());
        // Rebuilt on every bind because a recycled row may have held a different group; the field
        // keeps only the latest grid adapter.
        adapter = new SelectedGridAdapter(context,listpara);
        viewHolder.grid_resold_item.setAdapter(adapter);
        // Captures position as the group index; for example, tapping the first option of group 3
        // calls OnGridItemClick(3, 0).
        viewHolder.grid_resold_item.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                listener.OnGridItemClick(position,i);
            }
        });
        return view;
    }

    class SearchViewHolder{
        TextView text_resold_item;
        MyGridView grid_resold_item;
    }

    SelectedGridAdapter adapter;

    public interface GridOnitemClickListener{
        /**
         * title is the group position, and position is the option index in that group.
         */
        void OnGridItemClick(int title,int position);
    }
    GridOnitemClickListener listener;
    /**
     * Must be set before options are tapped, since the grid listener calls it without a null
     * check.
     */
    public void setGridOnitemClickListener(GridOnitemClickListener listener){
        this.listener  = listener;
    }
}
