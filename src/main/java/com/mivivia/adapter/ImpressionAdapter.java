/*
 * Shows each rated parameter as its name plus a five-star row. The star widget gets fresh
 * StarLayoutParams on every bind. Its initial count of lit stars comes from the entry's score, and
 * whether it can be tapped depends on the parameter ID.
 */
package com.mivivia.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivivia.R;
import com.mivivia.entity.ImpressInfo;
import com.mivivia.view.StarView.StarLayoutParams;
import com.mivivia.view.StarView.StarLinearLayout;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class ImpressionAdapter extends RecyclerArrayAdapter<ImpressInfo.DataBean.ParamInfoBean.ParamBean> {
    Context context;

    public ImpressionAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }


    class ViewHolder extends BaseViewHolder<ImpressInfo.DataBean.ParamInfoBean.ParamBean> {
        private TextView tv_impression_type = $(R.id.tv_impression_type);
        private StarLinearLayout star_comment = $(R.id.star_comment);

        public ViewHolder(ViewGroup itemView) {
            super(itemView, R.layout.item_impression_comment);
        }

        @Override
        public void setData(final ImpressInfo.DataBean.ParamInfoBean.ParamBean data) {
            // The base setData runs first, then the row's text and star widget are filled in.
            super.setData(data);
            tv_impression_type.setText(data.getParamName());
            // New params on every bind mean a recycled row keeps no leftover star count or
            // selectable flag.
            final StarLayoutParams starLayoutParams = new StarLayoutParams();
            starLayoutParams.setNormalStar(getContext().getResources().getDrawable(R.drawable.impress_star_off))//选择The normal star
                    .setSelectedStar(getContext().getResources().getDrawable(R.drawable.impress_star_on));//选择The selected star
            // A parameter ID of 0 shows its score as read-only. Any other ID lets the user tap the
            // stars.
            if (data.getParamID()==0){
                starLayoutParams.setSelectable(false);//不可选择点击
            }else {
                starLayoutParams.setSelectable(true);//可选择点击
            }
            // The score is used directly as the number of lit stars out of 5. For example, a score
            // of 3 lights three stars with a spacing of 1 between them.
            starLayoutParams.setSelectedStarNum(data.getScore())//设置初始选中的星星个数
                    .setTotalStarNum(5)//设置星星的个数
                    .setStarHorizontalSpace(1);//设置星星之间间距
            star_comment.setStarParams(starLayoutParams);
            int selectedStarNum = starLayoutParams.getSelectedStarNum();//可获得当前选中的星星的个数
        }
    }

}
