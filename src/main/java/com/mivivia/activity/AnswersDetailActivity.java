/*
 * Shows one question with its paged answers in a pull-to-refresh list whose header holds the
 * question's author, time, title, content and counters. onRefresh resets the page to 1, clears the
 * adapter and requests data; onMoreShow advances the page, and a failed request undoes that step.
 * Each successful response fills the header through setVaule and appends that page's answers.
 * Liking an answer replaces its row with an updated copy, and a successful reply from the answer
 * screen (request code 5) reloads everything and broadcasts AnswersDetailAction.
 */
package com.mivivia.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivivia.R;
import com.mivivia.adapter.AnswersDetailAdapter;
import com.mivivia.entity.AnswersDetailInfo;
import com.mivivia.entity.SuccessDataInfo;
import com.mivivia.http.HttpBase;
import com.mivivia.utils.GsonUtils;
import com.mivivia.utils.MyCallBack;
import com.mivivia.utils.MyUntils;
import com.mivivia.utils.xUtilsImageUtils;
import com.mivivia.view.CircleImageView;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.jude.utils.JUtils;

public class AnswersDetailActivity extends BaseActivity implements AnswersDetailAdapter.OnImageClickListener, RecyclerArrayAdapter.OnMoreListener, SwipeRefreshLayout.OnRefreshListener {


    private EasyRecyclerView ev_answers;
    /**
     * Page sent to the server: reset to 1 by onRefresh, raised by onMoreShow and lowered again
     * when a later page fails.
     */
    private int PageIndex = 1;
    private AnswersDetailInfo info;
    private AnswersDetailAdapter adapter;
    //用户头像
    public CircleImageView iv_pic;
    //用户名
    public TextView tv_name;
    //时间
    public TextView tv_time;
    //问题
    public TextView tv_question;
    //问题内容
    public TextView tv_question_content;
    //浏览次数
    public TextView tv_see_num;
    //回复次数
    public TextView tv_pl_num;
    private ImageView iv_right2;
    public TextView tv_top;
    /**
     * Question id from the intent; 0 when the extra is absent.
     */
    public int QuestionInfoCode;
    private TextView edit_search;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getVIewId());
        QuestionInfoCode = getIntent().getIntExtra("QuestionInfoCode", 0);
        initView();
    }

    public void initView() {
        edit_search = (TextView) findViewById(R.id.edit_search);
        tv_top = (TextView) findViewById(R.id.tv_top);
        iv_right2 = (ImageView) findViewById(R.id.iv_right2);
        tv_top.setText(getTittle());
        iv_right2.setVisibility(View.VISIBLE);
        iv_right2.setImageResource(R.mipmap.icon_fenxiang);
        ev_answers = (EasyRecyclerView) findViewById(R.id.ev_answers);
        // The adapter must exist before onRefresh, which clears it and starts the first request.
        initReCyclerView();
        onRefresh();
        edit_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AnswersDetailActivity.this, HuiDaActivity.class);
                intent.putExtra("QuestionInfoCode", QuestionInfoCode);
                // Request code 5 is the one onActivityResult reacts to.
                startActivityForResult(intent, 5);
                overridePendingTransition(R.anim.push_up_in, 0);
            }
        });
        //分享
        iv_right2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sharAnswers();
            }
        });
    }

    //分享
    public void sharAnswers() {
        // Sharing needs the loaded response; tv_name is read for the share title, so it depends on
        // the header having been filled by setVaule.
        if (info != null && info.getData().getQuestionDetail() != null) {
            if (info.getData().getAnswerDetail() != null && info.getData().getAnswerDetail().size() > 0) {
                // With at least one answer the shared text is the question title, a newline and
                // the first answer; otherwise it is the title alone.
                MyUntils.showShare(this, tv_name.getText().toString(), info.getData().getQuestionDetail().getShareAddress(), info.getData().getQuestionDetail().getAgentURL(), info.getData().getQuestionDetail().getQuestionTitle() + "\n" + info.getData().getAnswerDetail().get(0).getAnswerContent(), 0, 0);
            } else {
                MyUntils.showShare(this, tv_name.getText().toString(), info.getData().getQuestionDetail().getShareAddress(), info.getData().getQuestionDetail().getAgentURL(), info.getData().getQuestionDetail().getQuestionTitle(), 0, 0);
            }
        } else {
            JUtils.Toast("加载分享数据失败，请重新进入该页面");
        }
    }

    public void initReCyclerView() {
        ev_answers.setLayoutManager(new LinearLayoutManager(this));
        DividerDecoration dividerDecoration = new DividerDecoration(getResources().getColor(R.color.grayBg), JUtils.dip2px(1), 0, 0);
        dividerDecoration.setDrawLastItem(false);
        ev_answers.addItemDecoration(dividerDecoration);
        adapter = new AnswersDetailAdapter(this);
        ev_answers.setAdapterWithProgress(adapter);
        ev_answers.setRefreshingColorResources(R.color.index_tittle, R.color.textRed, R.color.black);
        adapter.setMore(R.layout.view_more, this);
        adapter.SetIMageClickListener(this);
        ev_answers.setProgressView(R.layout.view_progress);
        ev_answers.setRefreshListener(this);
        // The header's views are looked up only when it is bound, so iv_pic, tv_name and the other
        // header fields stay null until then and setVaule relies on that having happened.
        adapter.addHeader(new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                return LayoutInflater.from(AnswersDetailActivity.this).inflate(R.layout.head_answers_detail, null);
            }

            @Override
            public void onBindView(View headerView) {
                iv_pic = (CircleImageView) headerView.findViewById(R.id.iv_pic);
                tv_name = (TextView) headerView.findViewById(R.id.tv_name);
                tv_time = (TextView) headerView.findViewById(R.id.tv_time);
                tv_question = (TextView) headerView.findViewById(R.id.tv_question);
                tv_question_content = (TextView) headerView.findViewById(R.id.tv_question_content);
                tv_see_num = (TextView) headerView.findViewById(R.id.tv_see_num);
                tv_pl_num = (TextView) headerView.findViewById(R.id.tv_pl_num);
            }
        });
    }

    //获取问题详情
    public void HttpQuestionDetail() {
        // Used for the first page and for every later one; each success writes the question detail
        // into the header again and appends that page's answers after the existing ones.
        HttpBase.HttpQuestionDetail(new MyCallBack() {
            @Override
            public void onOkSuccess(String json) {
                info = GsonUtils.toBean(json, AnswersDetailInfo.class);
                setVaule(info.getData().getQuestionDetail());
                adapter.addAll(info.getData().getAnswerDetail());
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(String message) {
                JUtils.Toast(message);
                // A failed later page steps PageIndex back (e.g. 3 back to 2) so the next
                // load-more retries the same page and pauses the footer; a failed first page just
                // stops the refresh spinner.
                if (PageIndex > 1) {
                    PageIndex--;
                    adapter.pauseMore();
                } else {
                    ev_answers.setRefreshing(false);
                }
            }
        }, PageIndex, QuestionInfoCode);
    }

    //赋值
    public void setVaule(AnswersDetailInfo.DataBean.QuestionDetailBean questionDetail) {
        xUtilsImageUtils.display(iv_pic, questionDetail.getAgentURL());
        tv_name.setText(questionDetail.getAgentName() + "");
        tv_time.setText(questionDetail.getQuestionInfoCreateDate() + "");
        tv_see_num.setText(questionDetail.getQuestionInfoBrowseCnt() + "");
        tv_pl_num.setText(questionDetail.getQuestionInfoReplyCnt() + "");
        tv_question.setText("");
        // A positive integration value is prefixed to the title as an icon plus the number in
        // orange; e.g. 20 gives the icon, "20" and a space, then the title appended below.
        if (questionDetail.getQuestionInfoIntegration() > 0) {
            String st = "<font color=\"#FCB315\" size=\"3\">" + questionDetail.getQuestionInfoIntegration() + "</font>&nbsp;";
            // the image source is a drawable resource id resolved by imageGetter
            tv_question.setText(Html.fromHtml("<img src=\"" + R.mipmap.jifen_icon + "\" align=\"middle\"/>", imageGetter, null));
            tv_question.append(Html.fromHtml(st));
        }

        tv_question.append(questionDetail.getQuestionTitle());
        // Content is set only when non-empty, so an empty value leaves whatever text the view
        // already holds.
        if (!TextUtils.isEmpty(questionDetail.getQuestionInfo_Content())) {
            tv_question_content.setText(questionDetail.getQuestionInfo_Content());
        }


    }

    /**
     * The img source written in setVaule is a resource id as text, so it is parsed back to an int,
     * loaded and drawn at 50 by 50 pixels.
     */
    Html.ImageGetter imageGetter = new Html.ImageGetter() {
        public Drawable getDrawable(String source) {
            int id = Integer.parseInt(source);
            Drawable d = getResources().getDrawable(id);
            d.setBounds(0, 0, 50, 50);
            return d;
        }
    };


    @Override
    public void onRefresh() {
        // Clearing before the request keeps page 1 from being appended to stale rows.
        PageIndex = 1;
        adapter.clear();
        HttpQuestionDetail();
    }

    @Override
    public void onMoreShow() {
        // The page is advanced before the request, and it is undone on failure.
        PageIndex++;
        HttpQuestionDetail();
    }

    @Override
    public void onMoreClick() {

    }

    @Override
    public void OnImageClick(AnswersDetailInfo.DataBean.AnswerDetailBean data) {
        HttpZanAnswers(data);
    }

    //点赞
    public void HttpZanAnswers(final AnswersDetailInfo.DataBean.AnswerDetailBean data) {

        MyUntils.showProgressDialog(this, true);
        HttpBase.HttpZanAnswers(new MyCallBack() {
            @Override
            public void onOkSuccess(String json) {
                SuccessDataInfo info = GsonUtils.toBean(json, SuccessDataInfo.class);
                // The position is taken before the item is changed; removing and reinserting at
                // that spot redraws the row with its liked state and the new count returned by the
                // server.
                int poistion = adapter.getPosition(data);
                data.setIsdz(true);
                data.setPointPraise(info.getData());
                adapter.remove(poistion);
                adapter.insert(data, poistion);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(String message) {

            }
        }, data.getAnswerInfoID());
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK return is handled; code 5 means an answer was posted, so the list
        // reloads and the broadcast lets receivers of AnswersDetailAction update.
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                case 5:
                    onRefresh();
                    Intent intent = new Intent();
                    intent.setAction(MyUntils.AnswersDetailAction);
                    sendBroadcast(intent);
                    break;
            }
        }
    }

    /**
     * Header text set in initView.
     */
    public String getTittle() {
        return "问题详情";
    }

    /**
     * Layout used by onCreate; its views include those initView looks up.
     */
    public int getVIewId() {
        return R.layout.activity_answers_detail;
    }


}
