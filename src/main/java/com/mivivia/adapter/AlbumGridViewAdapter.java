/*
 * Shows a grid of image paths from one album folder, each cell with a thumbnail and a toggle
 * marking whether the path is in the selected list. Thumbnails load through BitmapCache, which
 * hands bitmaps to the shared callback, and each image view's tag holds the path it currently
 * wants so late results for recycled cells are dropped. Toggle taps go to the OnItemClickListener
 * with the position and checked state; the adapter never edits selectedDataList itself, yet
 * getView reads it for each cell's checked look. Layout, widget and drawable ids are resolved by
 * name through Res.
 */
package com.mivivia.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.mivivia.view.photoDisplay.BitmapCache;
import com.mivivia.view.photoDisplay.Res;

import java.util.List;

/**
 * 这个是显示一个文件夹里面的所有图片时用的适配器
 *
 */
public class AlbumGridViewAdapter extends BaseAdapter {
    final String TAG = getClass().getSimpleName();

    private Context mContext;

    private List<String> dataList;
    private List<String> selectedDataList;
    private DisplayMetrics dm;
    private OnItemClickListener mOnItemClickListener;

    BitmapCache cache;
    /**
     * Receives loaded bitmaps; params[0] is expected to be the path the load was started for.
     */
    BitmapCache.ImageCallback callback = new BitmapCache.ImageCallback() {

        @Override
        public void imageLoad(ImageView imageView, Bitmap bitmap,
                              Object... params) {
            if (imageView != null && bitmap != null) {
                String url = (String) params[0];
                // The view may have been recycled for another path while loading; comparing the
                // requested path with the view's current tag keeps a late bitmap out of the wrong
                // cell.
                if (url != null && url.equals(imageView.getTag())) {
                    imageView.setImageBitmap(bitmap);
                } else {
                    Log.e(TAG, "callback, bmp not match");
                }
            } else {
                Log.e(TAG, "callback, bmp null");
            }
        }
    };


    public AlbumGridViewAdapter(Context mContext,
                                List<String> dataList,
                                List<String> selectedDataList) {
        super();
        this.mContext = mContext;

        cache = new BitmapCache();
        this.dataList = dataList;
        this.selectedDataList = selectedDataList;
        // Screen metrics are read once here and used only by dipToPx; the cast means the context
        // passed in must be an Activity, or construction throws ClassCastException.
        dm = new DisplayMetrics();
        ((Activity) this.mContext).getWindowManager().getDefaultDisplay()
                .getMetrics(dm);
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            LayoutInflater vi = LayoutInflater.from(mContext);
            convertView = vi.inflate(
                    Res.getLayoutID("plugin_camera_select_imageview"),
                    parent,
                    false);

            holder.imageView = (ImageView) convertView.findViewById(Res
                    .getWidgetID("image_view"));
            holder.toggleButton = (ToggleButton) convertView.findViewById(Res
                    .getWidgetID("toggle_button"));
            holder.choosetoggle = (ImageView) convertView.findViewById(Res.getWidgetID("choosedbt"));
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Positions past the end of the list fall back to a placeholder marker, and any path
        // containing that marker text shows the no-pictures drawable instead of loading a bitmap.
        String path;
        if (dataList != null && dataList.size() > position)
            path = dataList.get(position);
        else
            path = "camera_default";

        if (path.contains("camera_default")) {
            holder.imageView.setImageResource(Res.getDrawableID("plugin_camera_no_pictures"));
        } else {
            // The tag must be set before displayBmp so the callback has a path to match the result
            // against.
            holder.imageView.setTag(dataList.get(position));
            cache.displayBmp(holder.imageView, dataList.get(position), callback);
        }

        // Both views carry the position as a tag so the click listener can recover which cell was
        // tapped; a new listener is attached on every bind so it refers to this cell's current
        // check marker.
        holder.toggleButton.setTag(position);
        holder.choosetoggle.setTag(position);
        holder.toggleButton.setOnClickListener(new ToggleClickListener(holder.choosetoggle));

        // Checked state is rebuilt from selectedDataList on every bind, so a toggle change lasts
        // across redraws only if that list is updated.
        if (selectedDataList.contains(dataList.get(position))) {
            holder.toggleButton.setChecked(true);
            holder.choosetoggle.setVisibility(View.VISIBLE);
        } else {
            holder.toggleButton.setChecked(false);
            holder.choosetoggle.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * dip转为PX
     */
    public int dipToPx(int dip) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 3 dip at density 1.5 gives 4.5
        // + 0.5 = 5 px.
        return (int) (dip * dm.density + 0.5f);
    }

    private class ToggleClickListener implements View.OnClickListener {

        ImageView chooseBt;

        public ToggleClickListener(ImageView choosetoggle) {
            chooseBt = choosetoggle;
        }

        @Override
        public void onClick(View view) {
            if (view instanceof ToggleButton) {
                ToggleButton toggleButton = (ToggleButton) view;
                // The position comes from the tag set in getView and is checked against the
                // current list size before the callback fires; by the time onClick runs the
                // ToggleButton has already flipped, so isChecked reports the new state.
                int position = (Integer) toggleButton.getTag();
                if (dataList != null && mOnItemClickListener != null
                        && position < dataList.size()) {
                    mOnItemClickListener.onItemClick(toggleButton, position,
                            toggleButton.isChecked(), chooseBt);
                }
            }
        }
    }


    public void setOnItemClickListener(OnItemClickListener l) {
        mOnItemClickListener = l;
    }

    public interface OnItemClickListener {
        public void onItemClick(ToggleButton view, int position,
                                boolean isChecked, ImageView chooseBt);
    }

    private class ViewHolder {
        public ImageView imageView;
        public ToggleButton toggleButton;
        public ImageView choosetoggle;
        public TextView textView;
    }
}
