/*
 * Builds the pages of an advert pager. Each page is an ImageView showing one advert's image, and
 * tapping it opens AgentServerActivity with the advert's remark as the title and its jump path as
 * the URL.
 */
package com.mivivia.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.mivivia.activity.AgentServerActivity;
import com.mivivia.entity.AdvertInfo;
import com.mivivia.utils.xUtilsImageUtils;

import java.util.List;

public class ViewAdapter extends BasePagerAdapter<AdvertInfo.DataBean> {

    public ViewAdapter(Context context, List<AdvertInfo.DataBean> data) {
        super(context, data);
    }

    @Override
    public View onCreateView(final int position) {
        ImageView iv = new ImageView(mContext);
        iv.setScaleType(ImageView.ScaleType.FIT_XY);
        // The bounds check covers a null, empty or too-short list: the page is left blank instead
        // of throwing.
        if(list!=null&&list.size()>0&&list.size()>position) {
            xUtilsImageUtils.display(iv,list.get(position).getImgUrl());
        }
       iv.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {

               // The list is checked again when the page is clicked, because it is read then
               // rather than when the page was built.
               if(list!=null&&list.size()>0&&list.size()>position) {
                   Intent intent=new Intent(mContext, AgentServerActivity.class);
                   intent.putExtra("tittle", list.get(position).getImgRemark());
                   intent.putExtra("url", list.get(position).getJumppath());
                   mContext.startActivity(intent);
               }
           }
       });
        return iv;
    }
}
