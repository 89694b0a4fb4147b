/*
 * Binds question entries to rows of the problem_item layout. setData builds the question line by
 * clearing the text and then appending, in order, an optional points icon with the points value,
 * an optional call-my prefix, and the title. It then shows or hides the user's answer row and
 * fills the browse count, reply count and date. The icon is drawn through an Html.ImageGetter
 * whose source string is a drawable resource id.
 */
package com.mivivia.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivivia.R;
import com.mivivia.entity.NewProblemInfo;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class ProblemAdapter extends RecyclerArrayAdapter<NewProblemInfo.DataBean.QuestionListBean> {

	public ProblemAdapter(Context context) {
		super(context);
	}

	@Override
	public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
		return new ProblemViewHolder(parent);
	}

	class ProblemViewHolder extends BaseViewHolder<NewProblemInfo.DataBean.QuestionListBean> {
		private TextView tv_problem;
		private TextView tv_see_num;
		private TextView tv_pl_num;
		private TextView tv_time;
		private TextView tv_my_problem;
		private LinearLayout ll_my_problem;
		// The img src is a drawable resource id
		Html.ImageGetter imageGetter = new Html.ImageGetter() {
			@Override
			public Drawable getDrawable(String source) {

				// setData builds the src from R.mipmap.jifen_icon, so the string parsed here is
				// always numeric.
				int id = Integer.parseInt(source);
				Drawable drawable = getContext().getResources().getDrawable(id);

				// The drawable needs bounds set before Html can draw it inline; the fixed 50 by 50
				// pixels set the icon's size.
				drawable.setBounds(0, 0, 50, 50);
				return drawable;
			}
		};

		public ProblemViewHolder(ViewGroup parent) {
			super(parent, R.layout.problem_item);

			tv_problem = $(R.id.tv_problem);
			tv_see_num = $(R.id.tv_see_num);
			tv_pl_num = $(R.id.tv_pl_num);
			tv_time = $(R.id.tv_time);
			tv_my_problem = $(R.id.tv_my_problem);
			ll_my_problem = $(R.id.ll_my_problem);
		}

		@Override
		public void setData(NewProblemInfo.DataBean.QuestionListBean data) {
			// The text is cleared first because the rest of setData only appends, and the holder
			// may still show a previous question.
			tv_problem.setText("");
			String callmy = "<font color=\"#FCB315\" >"+
							data.getCallMy()+"</font>"+"&nbsp;";
			// Only a positive score adds the icon and the value, e.g. 5 gives the icon followed by
			// 5 and a space; zero or less skips both.
			if(data.getQuestionInfoIntegration()>0){
				String jifenStr = "<font color=\"#FCB315\" size=\"3\">"+
						data.getQuestionInfoIntegration()+"</font>"+"&nbsp;";
				tv_problem.setText(Html.fromHtml("<img src=\"" + R.mipmap.jifen_icon + "\" align=\"middle\"/>", imageGetter, null));
				tv_problem.append(Html.fromHtml(jifenStr));
			}

			// A null or empty callMy appends the plain title; otherwise the converted prefix is
			// joined with the title and appended.
			if(TextUtils.isEmpty(data.getCallMy())){
				tv_problem.append(data.getQuestionInfoTitle());
			}else{
				tv_problem.append(Html.fromHtml(callmy)+data.getQuestionInfoTitle());

			}
			// An answer id of 0 hides the answer row. Otherwise the pass value 0, 1 or 2 picks the
			// text color and fills the text, and any other value leaves both untouched.
			if (data.getAnswerInfoID() != 0) {
				ll_my_problem.setVisibility(View.VISIBLE);
				if (data.getAnswerInfoPass() == 0) {
					tv_my_problem.setTextColor(getContext().getResources().getColor(R.color.index_tittle));
					tv_my_problem.setText(data.getAnswerInfoContent());
				} else if (data.getAnswerInfoPass() == 1) {
					tv_my_problem.setTextColor(getContext().getResources().getColor(R.color.textlistGray));
					tv_my_problem.setText(data.getAnswerInfoContent());
				} else if (data.getAnswerInfoPass() == 2) {
					tv_my_problem.setTextColor(getContext().getResources().getColor(R.color.textRed));
					tv_my_problem.setText(data.getAnswerInfoContent());
				}

			} else {
				ll_my_problem.setVisibility(View.GONE);
			}


			tv_see_num.setText(data.getQuestionInfoBrowseCnt() + "");
			tv_pl_num.setText(data.getQuestionInfoReplyCnt() + "");
			tv_time.setText(data.getQuestionInfoCreateDate());
		}

	}

}
