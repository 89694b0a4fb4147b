/*
 * Builds ViewPager pages for floor-plan entries, using the inherited mContext and list. Each page
 * holds a zoomable image plus the plan's name, layout text and area.
 */
package com.mivivia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivivia.R;
import com.mivivia.entity.NewHouseDetail;
import com.mivivia.touch.TouchImageView;
import com.mivivia.utils.xUtilsImageUtils;

import java.util.List;

public class HuXingPicAdapter extends BasePagerAdapter<NewHouseDetail.DataBean.HListBean> {


    public HuXingPicAdapter(Context context, List<NewHouseDetail.DataBean.HListBean> list) {
        super(context, list);
    }

    @Override
    public View onCreateView(int position) {
        // A new page view is inflated for each position requested by the inherited pager adapter.
        View view = LayoutInflater.from(mContext).inflate(R.layout.huxing_pic_item, null);
        TouchImageView imageView = (TouchImageView) view.findViewById(R.id.touch_imageview);
        // The source image is loaded into the TouchImageView with FIT_CENTER scaling, so the whole
        // plan stays visible before any zoom.
        xUtilsImageUtils.display(imageView,list.get(position).getHuXingSourceImageUrl(), ImageView.ScaleType.FIT_CENTER);
        TextView tv_huxing = (TextView) view.findViewById(R.id.tv_huxing1);
        TextView tv_huxingname = (TextView) view.findViewById(R.id.tv_huxingname1);
        TextView tv_acreage = (TextView) view.findViewById(R.id.tv_acreage1);
        tv_huxingname.setText(list.get(position).getHuXingName());
        tv_huxing.setText(list.get(position).getHuXing());
        tv_acreage.setText(list.get(position).getAcreage());
        return view;
    }
}
