/*
 * Shows the user's own answered questions using the list screen inherited from NewProblemFragment.
 * The data request is overridden to call the my-answer list endpoint, and each MyQuestionsInfo
 * record is copied into a QuestionListBean so the inherited adapter can display it. A receiver for
 * AnswersDetailAction reloads the list through onRefresh, and tapping an item opens
 * MyAnswersDetailActivity.
 */
package com.mivivia.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.mivivia.activity.MyAnswersDetailActivity;
import com.mivivia.entity.MyQuestionsInfo;
import com.mivivia.entity.NewProblemInfo;
import com.mivivia.http.HttpBase;
import com.mivivia.utils.GsonUtils;
import com.mivivia.utils.MyCallBack;
import com.mivivia.utils.MyUntils;

import java.util.ArrayList;
import java.util.List;

public class MyQuestionsFragment extends NewProblemFragment {

    private MyBroadcastReceiver receiver;

    @Override
    public void registBroadcastReceiver() {
        //注册广播
        receiver = new MyBroadcastReceiver();
        // Registered on the activity, so onDestroy unregisters it through the same getActivity().
        IntentFilter filter=new IntentFilter();
        filter.addAction(MyUntils.AnswersDetailAction);
        getActivity().registerReceiver(receiver,filter);
    }

    /**
     * 广播接受者
     */
    class MyBroadcastReceiver extends BroadcastReceiver {

        /**
         * Any broadcast with this action reloads the list through the inherited onRefresh.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            //接收到广播，刷新
            onRefresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //将广播销毁
        getActivity().unregisterReceiver(receiver);
    }

    @Override
    public void HttpQuestionList() {
        // The page is captured at request time, so the failure handler can tell whether page still
        // refers to this request.
        final int requestPage = page;
        HttpBase.HttpMyAnswerList(new MyCallBack() {
            @Override
            public void onOkSuccess(String result) {
                MyQuestionsInfo myQuestionsInfo = GsonUtils.toBean(result, MyQuestionsInfo.class);
                List<NewProblemInfo.DataBean.QuestionListBean> lists = new ArrayList<>();
                // Each field is copied one by one. QuestionDate goes into QuestionInfoCreateDate.
                for (int i = 0; i < myQuestionsInfo.getData().size(); i++) {
                    NewProblemInfo.DataBean.QuestionListBean dataBean = new NewProblemInfo.DataBean.QuestionListBean();
                    dataBean.setAnswerInfoContent(myQuestionsInfo.getData().get(i).getAnswerInfoContent());
                    dataBean.setQuestionInfoBrowseCnt(myQuestionsInfo.getData().get(i).getQuestionInfoBrowseCnt());
                    dataBean.setQuestionInfoCode(myQuestionsInfo.getData().get(i).getQuestionInfoCode());
                    dataBean.setQuestionInfoCreateDate(myQuestionsInfo.getData().get(i).getQuestionDate());
                    dataBean.setQuestionInfoIntegration(myQuestionsInfo.getData().get(i).getQuestionInfoIntegration());
                    dataBean.setQuestionInfoReplyCnt(myQuestionsInfo.getData().get(i).getQuestionInfoReplyCnt());
                    dataBean.setQuestionInfoTitle(myQuestionsInfo.getData().get(i).getQuestionInfoTitle());
                    dataBean.setAnswerInfoID(myQuestionsInfo.getData().get(i).getAnswerInfoID());
                    dataBean.setAnswerInfoPass(myQuestionsInfo.getData().get(i).getAnswerInfoPass());
                    dataBean.setAnswerInfoYnOK(myQuestionsInfo.getData().get(i).getAnswerInfoYnOK());
                    dataBean.setAnswerInfoZanCnt(myQuestionsInfo.getData().get(i).getAnswerInfoZanCnt());
                    lists.add(dataBean);
                }
                // Page 1 replaces the shown items, and later pages append to them.
                if (page == 1) {
                    adapter.clear();
                }
                adapter.addAll(lists);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(String result) {
                // If a later page fails and page has not moved since the request, page steps back
                // one (for example 3 becomes 2) and load-more pauses. A failure on page 1 leaves
                // the list unchanged.
                if (requestPage > 1 && page == requestPage) {
                    page = requestPage - 1;
                    adapter.pauseMore();
                }
            }
        }, page);
    }

    @Override
    public void JumpActivity(int position) {
        Intent intent = new Intent(getActivity(), MyAnswersDetailActivity.class);
        // The extra is named "QuestionInfoCode" but carries the item's AnswerInfoID.
        intent.putExtra("QuestionInfoCode", adapter.getItem(position).getAnswerInfoID());
        startActivity(intent);
    }
}
