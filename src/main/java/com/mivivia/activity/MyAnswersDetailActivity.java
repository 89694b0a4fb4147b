/*
 * Shows one answer together with the question it answers, reusing the parent detail screen's
 * header fields and hooks. A refresh calls HttpQuestionDetail, which requests data by the
 * inherited QuestionInfoCode and parses the response into info. It then fills the question header
 * through setVaule and the answer block from the answer part. The stored info is what sharAnswers
 * reads later, so sharing before a response arrives only shows a toast. The parent's recycler view
 * setup is replaced by an empty hook.
 */
package com.mivivia.activity;

import android.text.Html;
import android.widget.TextView;

import com.mivivia.R;
import com.mivivia.entity.MyAnswersDetailInfo;
import com.mivivia.http.HttpBase;
import com.mivivia.utils.GsonUtils;
import com.mivivia.utils.MyCallBack;
import com.mivivia.utils.MyUntils;
import com.mivivia.utils.xUtilsImageUtils;
import com.mivivia.view.CircleImageView;
import com.jude.utils.JUtils;

/**
 * 我的回答详情界面
 */
public class MyAnswersDetailActivity extends AnswersDetailActivity {

    private CircleImageView iv_my_pic;
    private TextView tv_my_name, tv_my_time, tv_content;

    private MyAnswersDetailInfo info;

    /**
     * Overrides the parent hook with nothing, so this screen sets up no list.
     */
    @Override
    public void initReCyclerView() {
    }

    @Override
    public void initView() {
        // The parent runs first, then the inherited header fields are looked up again in this
        // screen's layout, so setVaule writes into these views.
        super.initView();
        iv_pic = (CircleImageView) findViewById(R.id.iv_pic);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_time = (TextView) findViewById(R.id.tv_time);
        tv_question = (TextView) findViewById(R.id.tv_question);
        tv_question_content = (TextView) findViewById(R.id.tv_question_content);
        tv_see_num = (TextView) findViewById(R.id.tv_see_num);
        tv_pl_num = (TextView) findViewById(R.id.tv_pl_num);

        iv_my_pic = (CircleImageView) findViewById(R.id.iv_my_pic);
        tv_my_name = (TextView) findViewById(R.id.tv_my_name);
        tv_my_time = (TextView) findViewById(R.id.tv_my_time);
        tv_content = (TextView) findViewById(R.id.tv_content);

    }

    @Override
    public void onRefresh() {
        // A refresh reloads the whole detail from the server.
        HttpQuestionDetail();
    }

    @Override
    public void HttpQuestionDetail() {
        MyUntils.showProgressDialog(this, true);
        HttpBase.HttpAnswerQuestion(new MyCallBack() {
            @Override
            public void onOkSuccess(String result) {
                // The parsed result is kept in info because sharAnswers builds its share text from
                // it later.
                info = GsonUtils.toBean(result, MyAnswersDetailInfo.class);
                setVaule(info.getData().getQuestion());

                xUtilsImageUtils.display(iv_my_pic, info.getData().getAnswer().getAnswerURL());
                tv_my_name.setText(info.getData().getAnswer().getAnswerName());
                tv_my_time.setText(info.getData().getAnswer().getAnswerDate());
                tv_content.setText(info.getData().getAnswer().getAnswerContent());
            }

            // A failed request changes nothing, so info keeps its previous value; before the first
            // success it stays null.
            @Override
            public void onFailure(String result) {

            }
        }, QuestionInfoCode);
    }

    /**
     * Appending "" turns the numeric counts and the date into text for setText.
     */
    public void setVaule(MyAnswersDetailInfo.DataBean.QuestionBean info) {
        xUtilsImageUtils.display(iv_pic, info.getAgentURL());
        tv_name.setText(info.getAgentName() + "");
        tv_time.setText(info.getQuestionInfoCreateDate() + "");
        tv_see_num.setText(info.getQuestionInfoBrowseCnt() + "");
        tv_pl_num.setText(info.getQuestionInfoReplyCnt() + "");
        // The title is cleared first because the following steps append to it; without this, each
        // refresh would add to the old text.
        tv_question.setText("");
        // The reward icon and amount appear only for a positive integration. For example, 20 gives
        // the icon, an orange "20" and a non-breaking space, then the title. The img src is the
        // icon's resource id as a string, which the inherited imageGetter resolves.
        if (info.getQuestionInfoIntegration() > 0) {
            String he1 = "<font color=\"#FCB315\" size=\"3\">" + info.getQuestionInfoIntegration
                    () + "</font>&nbsp;";
            tv_question.setText(Html.fromHtml("<img src=\"" + R.mipmap.jifen_icon + "\" align=\"middle\"/>", imageGetter, null));
            tv_question.append(Html.fromHtml(he1));
        }
        tv_question.append(info.getQuestionTitle());
    }

    @Override
    public void sharAnswers() {
        // The share title is the name shown in tv_name. When an answer exists, its content follows
        // the question title after a newline, so title "Q" and answer "A" give "Q\nA".
        if (info != null && info.getData().getQuestion() != null) {
            if (info.getData().getAnswer() != null) {
                MyUntils.showShare(this, tv_name.getText().toString(), info.getData().getQuestion()
                        .getShareAddress(), info.getData().getQuestion().getAgentURL(), info.getData().getQuestion()
                        .getQuestionTitle() + "\n" + info.getData().getAnswer().getAnswerContent(), 0, 0);
            } else {
                MyUntils.showShare(this, tv_name.getText().toString(), info.getData().getQuestion()
                        .getShareAddress(), info.getData().getQuestion().getAgentURL(), info.getData().getQuestion()
                        .getQuestionTitle(), 0, 0);
            }
        } else {
            JUtils.Toast("加载分享数据失败，请重新进入该页面");
        }
    }


    @Override
    public String getTittle() {
        return "回答详情";
    }

    @Override
    public int getVIewId() {
        return R.layout.activity_my_answers_detail;
    }


}
