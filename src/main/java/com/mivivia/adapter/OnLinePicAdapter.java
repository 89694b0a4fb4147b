/*
 * Shows online building images in a grid. Each cell is loaded from getImageurlv2 and shows a
 * selection mark when isSelecte is true. The adapter only reflects isSelecte and has no code that
 * changes it. Rows are recycled through the view tag.
 */
package com.mivivia.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.mivivia.R;
import com.mivivia.entity.BuildingImgListInfo;
import com.mivivia.utils.xUtilsImageUtils;

import java.util.List;

public class OnLinePicAdapter extends BaseAdapter{

    private List<BuildingImgListInfo.DataBean> list ;

    /**
     * The list must not be null, because getCount calls size on it directly.
     */
    public OnLinePicAdapter(List<BuildingImgListInfo.DataBean> list){
        this.list = list;
    }
    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (view == null) {
            holder = new ViewHolder();
            // The Context is taken from the parent, since this adapter stores none of its own.
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.online_gridview_item, null);
            holder.iv_online_pic = view.findViewById(R.id.iv_online_pic);
            holder.iv_online_selecte = view.findViewById(R.id.iv_online_selecte);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        xUtilsImageUtils.display(holder.iv_online_pic,list.get(i).getImageurlv2());
        // Both branches set the mark's visibility, so a recycled cell never keeps the previous
        // image's selection mark.
        if (list.get(i).isSelecte()){
            holder.iv_online_selecte.setVisibility(View.VISIBLE);
        }else{
            holder.iv_online_selecte.setVisibility(View.GONE);
        }

        return view;
    }

    class ViewHolder {
        ImageView iv_online_pic;
        ImageView iv_online_selecte;
    }
}
