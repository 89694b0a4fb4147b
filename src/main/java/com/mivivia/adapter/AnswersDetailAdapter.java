/*
 * Renders answer entries in answers_detail_item rows: an avatar loaded through xUtilsImageUtils,
 * author name, date, a StretchTextView content body and a like count with an on/off icon. Tapping
 * the icon passes the whole entry to the listener set with SetIMageClickListener. The adapter
 * itself never changes the like flag or count, so a new state shows only after the entry is
 * updated and rebound.
 */
package com.mivivia.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivivia.R;
import com.mivivia.entity.AnswersDetailInfo;
import com.mivivia.utils.xUtilsImageUtils;
import com.mivivia.view.CircleImageView;
import com.mivivia.view.StretchTextView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class AnswersDetailAdapter extends RecyclerArrayAdapter<AnswersDetailInfo.DataBean.AnswerDetailBean> {

    private OnImageClickListener listener;

    public AnswersDetailAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new AnswersDetailViewHolder(parent);
    }

    class AnswersDetailViewHolder extends BaseViewHolder<AnswersDetailInfo.DataBean.AnswerDetailBean> {
        private CircleImageView iv_pic = (CircleImageView) $(R.id.iv_pic);
        private TextView tv_name = (TextView) $(R.id.tv_name);
        private TextView tv_time = (TextView) $(R.id.tv_time);
        private StretchTextView tv_content = (StretchTextView) $(R.id.tv_content);
        private ImageView iv_dz = (ImageView) $(R.id.iv_dz);
        private TextView tv_dz = (TextView) $(R.id.tv_dz);

        public AnswersDetailViewHolder(ViewGroup parent) {
            super(parent, R.layout.answers_detail_item);
        }

        @Override
        public void setData(final AnswersDetailInfo.DataBean.AnswerDetailBean data) {
            xUtilsImageUtils.display(iv_pic, data.getAnswerURL());
            // Prefixing the empty string converts each value to text; a null value shows as the
            // literal word null.
            tv_name.setText("" + data.getAnswerName());
            tv_time.setText("" + data.getAnswerDate());
            tv_content.setText("" + data.getAnswerContent());
            tv_dz.setText("" + data.getPointPraise());
            // Both icons are set explicitly, so a recycled row does not keep the previous entry's
            // like state.
            if (data.isdz()) {
                iv_dz.setImageResource(R.mipmap.icon_zan_on);
            } else {
                iv_dz.setImageResource(R.mipmap.icon_zan_off);
            }
            iv_dz.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a listener the tap does nothing.
                    if (listener != null) {
                        listener.OnImageClick(data);
                    }
                }
            });
        }
    }

    public interface OnImageClickListener {
        void OnImageClick(AnswersDetailInfo.DataBean.AnswerDetailBean data);
    }

    public void SetIMageClickListener(OnImageClickListener listener) {
        this.listener = listener;
    }
}
