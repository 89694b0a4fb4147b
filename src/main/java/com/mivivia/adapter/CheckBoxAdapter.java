/*
 * Turns each IdNameInfo into a tag view for a flow layout showing its name.
 */
package com.mivivia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.mivivia.R;
import com.mivivia.entity.IdNameInfo;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

/**
 * 类描述: 多选标签adapter; the TagFlowLayout keeps which tags are checked, so a tag's position is
 * its index in the caller's list.
 */
public class CheckBoxAdapter extends TagAdapter<IdNameInfo> {

    /**
     * Used only to get a LayoutInflater for the tag views.
     */
    private Context context;

    public CheckBoxAdapter(List<IdNameInfo> datas, Context context) {
        super(datas);
        this.context = context;
    }

    @Override
    public View getView(FlowLayout parent, int position, IdNameInfo info) {
        // The root of item_check_tag is the TextView; its selected state shows the check.
        TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.item_check_tag, null);
        tv.setText(info.getName());
        return tv;
    }
}
