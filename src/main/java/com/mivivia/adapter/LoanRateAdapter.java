/*
 * Adapter for interest-rate ranges. Each row shows the range title and uses a highlight color when
 * the entry's selected flag is set. The row layout comes from the resource given to the
 * constructor.
 */
package com.mivivia.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.mivivia.R;
import com.mivivia.entity.SearchInterestRate;

import java.util.List;

/**
 * 贷款利率数据适配
 */

public class LoanRateAdapter extends ArrayAdapter<SearchInterestRate.DataBean.InterestRateBean> {
    private int resource;
    private Context context;
    /**
     * The resource passed here is kept for getView. Its layout must contain a TextView with the id
     * groupItem.
     */
    public LoanRateAdapter(Context context, int resource, List<SearchInterestRate.DataBean.InterestRateBean> data) {
        super(context, resource, data);
        this.resource=resource;
        this.context=context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SearchInterestRate.DataBean.InterestRateBean item = getItem(position);//得到当前项的实例
        // A new row is inflated from the stored resource on every call.
        View view= LayoutInflater.from(context).inflate(resource,null);
        TextView textView=  view.findViewById(R.id.groupItem);
        textView.setText(item.getInterestRateRangeTitle());
        // The color is set in both branches, so each row's color always matches its entry's flag.
        if (item.isSelected()){
            textView.setTextColor(Color.parseColor("#3492E9"));
        }else {
            textView.setTextColor(Color.parseColor("#444444"));
        }
        return view;
    }
}
