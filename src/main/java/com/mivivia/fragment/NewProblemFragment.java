/*
 * Shows a paged question list with pull-to-refresh and load-more. Both gestures change the shared
 * page counter and then call HttpQuestionList, which sends that page. Its callback either replaces
 * the list on page 1 or appends to it. A tapped question opens AnswersDetailActivity.
 */
package com.mivivia.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mivivia.R;
import com.mivivia.activity.AnswersDetailActivity;
import com.mivivia.adapter.ProblemAdapter;
import com.mivivia.entity.NewProblemInfo;
import com.mivivia.http.HttpBase;
import com.mivivia.utils.GsonUtils;
import com.mivivia.utils.MyCallBack;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.jude.utils.JUtils;

public class NewProblemFragment extends Fragment implements RecyclerArrayAdapter.OnLoadMoreListener,
        SwipeRefreshLayout.OnRefreshListener {

    /**
     * List view with built-in progress, refresh and load-more footers, set up in initReCyclerView.
     */
    private EasyRecyclerView ev_question;
    /**
     * Request tag passed with every list request through getTags.
     */
    private String TAG = "Newest";
    /**
     * Page to request next: 1 after a refresh, raised by one on each load-more.
     */
    public int page = 1;
    public ProblemAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.question_fragment, container, false);
        ev_question = (EasyRecyclerView) view.findViewById(R.id.ev_question);

        // The view is wired first and then the first page is requested right away, so a list
        // appears without a pull gesture.
        registBroadcastReceiver();
        initReCyclerView();
        onRefresh();
        return view;
    }

    public String getTags() {
        return TAG;
    }

    private void initReCyclerView() {
        ev_question.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Dividers are 10 dp gray bars; the last item is left without one.
        DividerDecoration itemDecoration = new DividerDecoration(getResources().getColor(R.color.grayBg), JUtils.dip2px(10), 0, 0);
        itemDecoration.setDrawLastItem(false);
        ev_question.addItemDecoration(itemDecoration);
        adapter = new ProblemAdapter(getActivity());
        // The progress layout shows until the adapter first gets data.
        ev_question.setAdapterWithProgress(adapter);
        ev_question.setRefreshingColorResources(R.color.index_tittle, R.color.textRed, R.color.black);
        // Registers this fragment as the load-more listener, so scrolling to the end calls
        // onLoadMore.
        adapter.setMore(R.layout.view_more, this);
        adapter.setNoMore(R.layout.view_nomore);
        ev_question.setProgressView(R.layout.view_progress);
        ev_question.setRefreshListener(this);
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                JumpActivity(position);
            }
        });

    }

    /**
     * Passes the tapped question's QuestionInfoCode so the detail screen can load that question.
     */
    public void JumpActivity(int position) {
        Intent intent = new Intent(getActivity(), AnswersDetailActivity.class);
        intent.putExtra("QuestionInfoCode", adapter.getItem(position).getQuestionInfoCode());
        startActivity(intent);
    }

    public void HttpQuestionList() {
        // Records the page this request is for, so a failure can tell whether page has since been
        // changed by another refresh or load-more.
        final int requestPage = page;
        HttpBase.HttpQuestionList(new MyCallBack() {
            @Override
            public void onOkSuccess(String result) {
                NewProblemInfo info = GsonUtils.toBean(result, NewProblemInfo.class);
                // Checks page as it is when the response arrives; a page-1 response replaces the
                // old rows, any other page appends.
                if (page == 1) {
                    adapter.clear();
                }
                adapter.addAll(info.getData().getQuestionList());
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(String m) {
                // Rolls back only a load-more whose page is still current. For example, a failed
                // request for page 3 with page still 3 sets page to 2, so the next load-more asks
                // for 3 again. A failed refresh, page 1, only shows the message.
                if (requestPage > 1 && page == requestPage) {
                    page = requestPage - 1;
                    // Stops the load-more footer so the failed page can be tried again.
                    adapter.pauseMore();
                }
                JUtils.Toast(m);
            }
        }, getTags(), page);
    }

    @Override
    public void onRefresh() {
        page = 1;
        HttpQuestionList();
    }

    @Override
    public void onLoadMore() {
        // Page is incremented before the request and is rolled back if the request fails, so a
        // failed load-more retries that page on the next try.
        page += 1;
        HttpQuestionList();
    }

    //注册广播
    public void registBroadcastReceiver() {

    }
}
