/*
 * Builds one page per image URL in the list, inflating house_detail_top_image and loading the URL
 * at that position into its image_touch view with FIT_CENTER scaling.
 */
package com.mivivia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.mivivia.R;
import com.mivivia.utils.xUtilsImageUtils;

import java.util.List;

public class MyViewPagerAdapter extends BasePagerAdapter<String> {
    public MyViewPagerAdapter(Context context, List<String> data) {
        super(context, data);
    }

    @Override
    public View onCreateView(int position) {
        // Inflated with a null root, so no parent layout params are applied to the page here.
        final View rootView = LayoutInflater.from(mContext).inflate(R.layout.house_detail_top_image,
                null);
        ImageView imageTouch = (ImageView) rootView.findViewById(R.id.image_touch);
        xUtilsImageUtils.display(imageTouch, list.get(position), ImageView.ScaleType.FIT_CENTER);
        return rootView;
    }
}
