/*
 * Backs a grid of picked images plus one trailing "add" cell, shown until the list holds total
 * images. getCount adds that extra cell. getView draws it at index list.size() using
 * icon_addpic_unfocused. Images whose isTitleImg is true show a delete badge. Tapping the badge
 * removes the image from the stored list in place, refreshes the grid and then calls
 * AdapterClickListenter.DelClick. The constructor keeps the caller's list reference, so these
 * removals change the caller's list too.
 */
package com.mivivia.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivivia.R;
import com.mivivia.entity.ImageBean;
import com.mivivia.utils.xUtilsImageUtils;

import java.util.List;

/**
 * 类描述: 动态图片的adapter
 */

public class NewsFeedGridAdapter extends BaseAdapter {

    private Context context;

    private List<ImageBean> list;

    /**
     * The maximum number of images. Once the list reaches this count, the add cell disappears.
     */
    private int total;// 显示的个数


    public NewsFeedGridAdapter(Context context,List<ImageBean> list,int totla){
        this.context = context;
        this.list = list;
        this.total = totla;
    }
    @Override
    public int getCount() {
        // With total 9, three images give 4 cells (three images and the add cell), while nine
        // images give exactly 9 cells with no add cell.
        return list.size() == total ? total : list.size() + 1;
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
    public View getView(final int i, View convertView, ViewGroup viewGroup) {
        // A view from the ListView's recycler already carries its holder in its tag, so lookups
        // only happen on first inflation.
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_uploading_image, null);
            holder = new ViewHolder();
            holder.image = convertView.findViewById(R.id.item_gridview_image);
            holder.item_tv_btt = convertView.findViewById(R.id.item_tv_btt);
            holder.image_del = convertView.findViewById(R.id.image_del);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The index one past the last image is the add cell.
        if (i == list.size()) {
            holder.image
                    .setImageBitmap(BitmapFactory.decodeResource(
                            context.getResources(),
                            R.mipmap.icon_addpic_unfocused));
            // This hides the add cell in the case where the list holds more than total images,
            // since getCount then still counts it.
            if (i >= total) {
                holder.image.setVisibility(View.GONE);
            }else {
                holder.image.setVisibility(View.VISIBLE);
            }
            // The add cell never shows the label or the delete badge.
            holder.item_tv_btt.setVisibility(View.GONE);
            holder.image_del.setVisibility(View.GONE);
        } else {
            // Only images flagged by isTitleImg can be deleted from the grid.
            if (list.get(i).isTitleImg()) {
                holder.image_del.setVisibility(View.VISIBLE);
            }else {
                holder.image_del.setVisibility(View.GONE);
            }
            xUtilsImageUtils.display(holder.image, list.get(i).getOriginalPath());
            holder.item_tv_btt.setVisibility(View.GONE);
            // The index i is captured at bind time. notifyDataSetChanged rebinds every visible
            // cell, so each listener gets a fresh index after a removal.
            holder.image_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    list.remove(i);
                    // The grid is refreshed before the listener is told, so the listener sees the
                    // list already shortened. initAdapterClick must have been called before any
                    // delete tap.
                    notifyDataSetChanged();
                    listenter.DelClick();

                }
            });
        }
        return convertView;
    }

    public class ViewHolder {

        public ImageView image;
        TextView item_tv_btt;
        ImageView image_del;

    }

    // 动态删除
    public void initAdapterClick(AdapterClickListenter listenter) {
        this.listenter = listenter;
    }

    private AdapterClickListenter listenter;

    /**
     * Tells the owner that an image was removed from the shared list.
     */
    public interface AdapterClickListenter {
        void DelClick();
    }
}
