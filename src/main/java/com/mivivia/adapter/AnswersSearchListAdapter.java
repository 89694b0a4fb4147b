/*
 * Shows question search results in search_answers_item rows. The title text comes from
 * MyUntils.getText applied to the question title and the search string, followed by the answer
 * content, creation date and a solved-status label whose color comes from a separate status
 * number.
 */
package com.mivivia.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivivia.R;
import com.mivivia.entity.AnswersSearchListInfo;
import com.mivivia.utils.MyUntils;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class AnswersSearchListAdapter extends RecyclerArrayAdapter<AnswersSearchListInfo.DataBean> {

    public AnswersSearchListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new AnswersListViewHolder(parent);
    }

    class AnswersListViewHolder extends BaseViewHolder<AnswersSearchListInfo.DataBean> {
        private TextView tv_tittle = (TextView) $(R.id.tv_tittle);
        private TextView tv_content = (TextView) $(R.id.tv_content);
        private TextView tv_time = (TextView) $(R.id.tv_time);
        private TextView tv_state = (TextView) $(R.id.tv_state);

        public AnswersListViewHolder(ViewGroup parent) {
            super(parent, R.layout.search_answers_item);
        }

        @Override
        public void setData(AnswersSearchListInfo.DataBean data) {
            tv_tittle.setText(MyUntils.getText(data.getQuestionTitle(), data.getSearchStr()));
            tv_content.setText(data.getAnswerContent());
            tv_time.setText(data.getQuestionInfoCreateDate());
            tv_state.setText(data.getQuestionIsSolve());
            // Only 0 gives the red color; every other value, not just 1, shows green.
            if (data.getQuestionInfoYnOK() == 0) {
                // Colors are looked up through the holder's context on each bind, as this adapter
                // keeps no Context field of its own.
                tv_state.setTextColor(getContext().getResources().getColor(R.color.textRed));
            } else {
                tv_state.setTextColor(getContext().getResources().getColor(R.color.green));
            }
        }
    }
}
