/*
 * Searches questions by keyword, with a flow layout of hot-search tags shown while the search box
 * is empty. Tags are fetched once in onCreate into a list that the tag adapter holds, and tapping
 * one fills the box and runs the search. A search runs from the keyboard's search action or a tag
 * tap; onRefresh starts page 1, onMoreShow appends later pages, and a failure rolls the page back
 * or shows the error view. Tapping a result opens AnswersDetailActivity for that question's code.
 */
package com.mivivia.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivivia.R;
import com.mivivia.adapter.AnswerSearchGaridAdapter;
import com.mivivia.adapter.AnswersSearchListAdapter;
import com.mivivia.entity.AnswerSearchGridInfo;
import com.mivivia.entity.AnswersSearchListInfo;
import com.mivivia.http.HttpBase;
import com.mivivia.utils.GsonUtils;
import com.mivivia.utils.MyCallBack;
import com.mivivia.utils.MyUntils;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.jude.utils.JUtils;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class AnswersSearchActivity extends BaseActivity implements TextWatcher, View.OnClickListener, TextView.OnEditorActionListener, RecyclerArrayAdapter.OnMoreListener, SwipeRefreshLayout.OnRefreshListener, AnswerSearchGaridAdapter.ItemClickListener {

    private EditText edit_search;
    private TextView tv_cancel;
    private EasyRecyclerView ev_question;
    private AnswersSearchListAdapter listadapter;
    /**
     * Page sent with the query: 1 on refresh, raised by onMoreShow and lowered again when a later
     * page fails.
     */
    private int page;
    //热搜标签
    private TagFlowLayout fl_hot_lable;
    /**
     * The same list instance is handed to the tag adapter, so HttpGetHotTag only has to add to it
     * and notify.
     */
    private List<AnswerSearchGridInfo.DataBean> list;
    private LinearLayout ll_hot_lable;
    private AnswerSearchGaridAdapter adpter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_answers_search);
        initView();
        HttpGetHotTag();
    }


    public void initView() {
        list = new ArrayList<>();
        ll_hot_lable = (LinearLayout) findViewById(R.id.ll_hot_lable);
        fl_hot_lable = (TagFlowLayout) findViewById(R.id.fl_hot_lable);
        adpter = new AnswerSearchGaridAdapter(list);
        adpter.setItemClickListener(this);
        fl_hot_lable.setAdapter(adpter);
        ev_question = (EasyRecyclerView) findViewById(R.id.ev_question);
        edit_search = (EditText) findViewById(R.id.edit_search);
        edit_search.setHint("请输入关键字搜索");
        // Makes the keyboard show a search action, which onEditorAction listens for.
        edit_search.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        edit_search.setOnEditorActionListener(this);
        edit_search.addTextChangedListener(this);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(this);
        initReCyclerView();

    }

    private void initReCyclerView() {
        ev_question.setLayoutManager(new LinearLayoutManager(this));
        DividerDecoration dividerDecoration = new DividerDecoration(getResources().getColor(R.color.grayBg), JUtils.dip2px(1), 0, 0);
        dividerDecoration.setDrawLastItem(false);
        ev_question.addItemDecoration(dividerDecoration);
        listadapter = new AnswersSearchListAdapter(this);
        ev_question.setAdapterWithProgress(listadapter);
        ev_question.setRefreshingColorResources(R.color.index_tittle, R.color.textRed, R.color.black);
        listadapter.setMore(R.layout.view_more, this);
        listadapter.setNoMore(R.layout.view_nomore);
        ev_question.setProgressView(R.layout.view_progress);
        ev_question.setRefreshListener(this);
        listadapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(AnswersSearchActivity.this, AnswersDetailActivity.class);
                intent.putExtra("QuestionInfoCode", listadapter.getItem(position).getQuestionCode());
                startActivity(intent);
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                finish();
                break;

        }
    }

    //编辑框内容发生改变
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {


    }

    @Override
    public void afterTextChanged(Editable s) {
        // Emptying the box switches back from results to the hot tags.
        if (TextUtils.isEmpty(edit_search.getText().toString())) {
            ll_hot_lable.setVisibility(View.VISIBLE);
            ev_question.setVisibility(View.GONE);
        }

    }

    //编辑框搜索
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {

            // Empty input shows the tags; non-empty input searches only when MyUntils.istszf
            // returns false, and otherwise nothing changes.
            if (!TextUtils.isEmpty(edit_search.getText().toString())) {

                if (!MyUntils.istszf(edit_search.getText().toString())) {
                    ll_hot_lable.setVisibility(View.GONE);
                    ev_question.setVisibility(View.VISIBLE);
                    onRefresh();
                }

            } else {
                ll_hot_lable.setVisibility(View.VISIBLE);
                ev_question.setVisibility(View.GONE);

            }

        }
        // The action is always reported as handled, whatever its id.
        return true;
    }


    @Override
    public void onRefresh() {
        // Each new search restarts at page 1 with the box's current text.
        page = 1;
        HttSearchKeyWordQuestion(edit_search.getText().toString());

    }

    @Override
    public void onMoreShow() {
        page++;
        HttSearchKeyWordQuestion(edit_search.getText().toString());
    }

    @Override
    public void onMoreClick() {

    }

    //关键字搜索
    public void HttSearchKeyWordQuestion(final String text) {
        HttpBase.HttSearchKeyWordQuestion(new MyCallBack() {
            @Override
            public void onOkSuccess(String json) {
                AnswersSearchListInfo info = GsonUtils.toBean(json, AnswersSearchListInfo.class);
                // Each returned row is stamped with the query it came from before being shown.
                List<AnswersSearchListInfo.DataBean> listData = new ArrayList<>();
                listData.addAll(info.getData());
                String textStr = text;
                for (int i = 0; i < listData.size(); i++) {
                    AnswersSearchListInfo.DataBean bean = new AnswersSearchListInfo.DataBean();
                    bean = listData.get(i);
                    bean.setSearchStr(textStr);
                    listData.set(i, bean);
                }
                // Page 1 replaces the list while later pages append, so a refresh never mixes
                // results of two queries.
                if (page == 1) {
                    listadapter.clear();
                }
                listadapter.addAll(listData);
                listadapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(String message) {
                // A failed later page steps back (e.g. 2 to 1) and pauses the load-more footer; a
                // failed first page shows the list's error view.
                if (page > 1) {
                    page--;
                    listadapter.pauseMore();
                } else {
                    ev_question.showError();
                }
                JUtils.Toast(message);
            }
        }, page, text);
    }


//获取热词

    public void HttpGetHotTag() {
        HttpBase.HttpGetHotTag(new MyCallBack() {
            @Override
            public void onOkSuccess(String json) {
                AnswerSearchGridInfo info = GsonUtils.toBean(json, AnswerSearchGridInfo.class);
                list.addAll(info.getData());
                adpter.notifyDataChanged();
            }

            @Override
            public void onFailure(String message) {

            }
        });
    }


    //热搜点击搜索
    @Override
    public void OnItemClick(int view) {
        // The argument is an index into the tag list; setting the text leaves the box non-empty,
        // so afterTextChanged keeps the results visible while the search runs.
        edit_search.setText(list.get(view).getParamName());
        ll_hot_lable.setVisibility(View.GONE);
        ev_question.setVisibility(View.VISIBLE);
        onRefresh();
    }


}
