/*
 * Builds the Q&A screen: a four-tab ViewPager of question-list fragments with a hand-built tab
 * bar, a search button, and four danmaku channels fed by one request. Each tab's fragment, title
 * TextView and underline View are bundled in a ViewPageInfo list that both the pager adapter and
 * setTabSelected read. The list order therefore defines tab indexes 0 to 3, and the ids in onClick
 * must follow the same order. onCreateView builds the views and tabs first, then wires the
 * channels to a shared DanmakuActionManager, and only then sends HttpQuestionList. Its success
 * handler fills the manager with questions and may set the header image.
 */
package com.mivivia.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivivia.R;
import com.mivivia.activity.AnswersSearchActivity;
import com.mivivia.entity.NewProblemInfo;
import com.mivivia.entity.ViewPageInfo;
import com.mivivia.http.HttpBase;
import com.mivivia.utils.DanmakuActionManager;
import com.mivivia.utils.GsonUtils;
import com.mivivia.utils.MyCallBack;
import com.mivivia.utils.xUtilsImageUtils;
import com.mivivia.view.DanmakuChannel;

import java.util.ArrayList;
import java.util.List;

import qiu.niorgai.StatusBarCompat;

/**
 * 问答页面
 */
public class ThreeFragment extends Fragment implements ViewPager.OnPageChangeListener, View.OnClickListener {
    /**
     * Sent with the question request and checked again in its success handler before the header
     * image is set.
     */
    private String TAG = "Screen";
    /**
     * Sent as the page argument of HttpQuestionList.
     */
    public int page = 1;
    private DanmakuChannel danA;
    private DanmakuChannel danB;
    private DanmakuChannel danC;
    private DanmakuChannel danD;
    private DanmakuActionManager manager;
    private View view;
    private List<ViewPageInfo> list;
    private MyPageAdapter adapter;
    private TextView tv_top;
    private ImageView back_image, iv_right2, iv_home_img;
    private LinearLayout ll_new_problem, ll_djj, ll_gxs, ll_my_problem;
    private ViewPager viewPager;
    private TextView tv_new_problem, tv_djj, tv_gxs, tv_my_problem;
    private View line_new_problem, line_djj, line_gxs, line_my_problem;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Sets a white status bar whenever this view is created.
        StatusBarCompat.setStatusBarColor(getActivity(), Color.parseColor("#FFFFFF"), 0);
        view = inflater.inflate(R.layout.fragment_three, container, false);
        initView(view);
        initDanMu(view);
        // Runs last because its callback uses manager and iv_home_img, which the two init calls
        // set up.
        HttpQuestionList();
        return view;

    }

    public void initDanMu(View view) {
        danA = (DanmakuChannel) view.findViewById(R.id.danA);
        danB = (DanmakuChannel) view.findViewById(R.id.danB);
        danC = (DanmakuChannel) view.findViewById(R.id.danC);
        danD = (DanmakuChannel) view.findViewById(R.id.danD);
        // All four channels share one manager: each gets it as its action handler and is
        // registered with it as a channel to fill.
        manager = new DanmakuActionManager();
        danA.setDanAction(manager);
        danB.setDanAction(manager);
        danC.setDanAction(manager);
        danD.setDanAction(manager);
        manager.addChannel(danA);
        manager.addChannel(danB);
        manager.addChannel(danC);
        manager.addChannel(danD);
    }

    public void initView(View view) {
        back_image = (ImageView) view.findViewById(R.id.back_image);
        // Hidden because this is a top-level tab with nothing to go back to.
        back_image.setVisibility(View.GONE);
        tv_top = (TextView) view.findViewById(R.id.tv_top);
        tv_top.setText("问答");
        iv_right2 = (ImageView) view.findViewById(R.id.iv_right2);
        iv_right2.setVisibility(View.VISIBLE);
        iv_right2.setImageResource(R.mipmap.icon_sousuo);
        iv_right2.setOnClickListener(this);
        iv_home_img = (ImageView) view.findViewById(R.id.iv_home_img);
        ll_new_problem = (LinearLayout) view.findViewById(R.id.ll_new_problem);
        ll_djj = (LinearLayout) view.findViewById(R.id.ll_djj);
        ll_gxs = (LinearLayout) view.findViewById(R.id.ll_gxs);
        ll_my_problem = (LinearLayout) view.findViewById(R.id.ll_my_problem);
        ll_new_problem.setOnClickListener(this);
        ll_djj.setOnClickListener(this);
        ll_gxs.setOnClickListener(this);
        ll_my_problem.setOnClickListener(this);
        viewPager = (ViewPager) view.findViewById(R.id.viewPager);
        tv_new_problem = (TextView) view.findViewById(R.id.tv_new_problem);
        tv_djj = (TextView) view.findViewById(R.id.tv_djj);
        tv_gxs = (TextView) view.findViewById(R.id.tv_gxs);
        tv_my_problem = (TextView) view.findViewById(R.id.tv_my_problem);
        line_new_problem = view.findViewById(R.id.line_new_problem);
        line_djj = view.findViewById(R.id.line_djj);
        line_gxs = view.findViewById(R.id.line_gxs);
        line_my_problem = view.findViewById(R.id.line_my_problem);
        // Registered before the adapter is set, so tab highlighting follows every page change from
        // the start.
        viewPager.addOnPageChangeListener(this);
        setAdapter();
        // Opens on the first tab; setAdapter must run first because setTabSelected reads list.
        setTabSelected(0);
    }

    private void setAdapter() {
        // Tab order matters here: index 0 new questions, 1 SolveFragment, 2 RewardFragment, 3
        // MyQuestionsFragment, matching the indexes used in onClick.
        ViewPageInfo viewPageInfo = null;
        list = new ArrayList<>();
        viewPageInfo = new ViewPageInfo();
        viewPageInfo.setFragment(new NewProblemFragment());
        viewPageInfo.setTextView(tv_new_problem);
        viewPageInfo.setView(line_new_problem);
        list.add(viewPageInfo);

        viewPageInfo = new ViewPageInfo();
        viewPageInfo.setFragment(new SolveFragment());
        viewPageInfo.setTextView(tv_djj);
        viewPageInfo.setView(line_djj);
        list.add(viewPageInfo);

        viewPageInfo = new ViewPageInfo();
        viewPageInfo.setFragment(new RewardFragment());
        viewPageInfo.setTextView(tv_gxs);
        viewPageInfo.setView(line_gxs);
        list.add(viewPageInfo);

        viewPageInfo = new ViewPageInfo();
        viewPageInfo.setFragment(new MyQuestionsFragment());
        viewPageInfo.setTextView(tv_my_problem);
        viewPageInfo.setView(line_my_problem);
        list.add(viewPageInfo);

        // Uses the child fragment manager because the pages live inside this fragment.
        adapter = new MyPageAdapter(getChildFragmentManager());
        viewPager.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        // Each tab header selects its fixed index; iv_right2 opens the search screen instead.
        switch (v.getId()) {
            case R.id.ll_new_problem:
                setTabSelected(0);
                break;
            case R.id.ll_djj:
                setTabSelected(1);
                break;
            case R.id.ll_gxs:
                setTabSelected(2);
                break;
            case R.id.ll_my_problem:
                setTabSelected(3);
                break;
            case R.id.iv_right2:
                startActivity(new Intent(getActivity(), AnswersSearchActivity.class));
                break;

        }
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the tab bar in step when the user swipes between pages.
        setTabSelected(position);

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    /**
     * Serves the fragments built in setAdapter; list must be filled before the pager asks for
     * pages.
     */
    private class MyPageAdapter extends FragmentStatePagerAdapter {
        public MyPageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Always returns the instance stored in list rather than creating a new one.
            return list.get(position).getFragment();
        }

        @Override
        public int getCount() {
            return list.size();
        }

    }

    private void setTabSelected(int position) {
        // Highlights the chosen tab's title and shows its underline, and greys out and hides those
        // of every other tab.
        for (int i = 0; i < list.size(); i++) {
            if (position == i) {
                list.get(i).getTextView().setTextColor(getResources().getColor(R.color.index_tittle));
                list.get(i).getView().setVisibility(View.VISIBLE);
                // Moves the pager only for the chosen index. The pager's onPageSelected calls back
                // here, but setting the page it is already on does not fire again, so the two do
                // not loop.
                viewPager.setCurrentItem(position);
            } else {
                list.get(i).getTextView().setTextColor(getResources().getColor(R.color.textGray));
                list.get(i).getView().setVisibility(View.GONE);

            }
        }

    }

    public void HttpQuestionList() {
        HttpBase.HttpQuestionList(new MyCallBack() {
            @SuppressLint("NewApi")
            @Override
            public void onOkSuccess(String json) {
                NewProblemInfo info = GsonUtils.toBean(json, NewProblemInfo.class);
                // The header image is set only when the response carries a non-empty URL.
                if ("Screen".equals(TAG)) {
                    if (!TextUtils.isEmpty(info.getData().getHomePageImgURL()))
                        xUtilsImageUtils.display(iv_home_img, info.getData().getHomePageImgURL());
                }
                // Queues the whole question list 1000 times. Example: 5 questions give up to 5000
                // addDanmu calls.
                int tem = 1000;
                while (tem > 0) {
                    // Checked before each pass, so the loop stops as soon as the activity is gone.
                    if (getActivity() == null || getActivity().isDestroyed()) {
                        return;
                    }
                    for (int i = 0; i < info.getData().getQuestionList().size(); i++) {
                        manager.addDanmu(info.getData().getQuestionList().get(i));
                    }
                    tem = tem - 1;

                }
            }

            @Override
            public void onFailure(String error) {
                // On failure, shows a fixed fallback background in the header image instead.
                xUtilsImageUtils.display(iv_home_img, "http://images.example/Content/appImg/QuestionBg.png");
            }
        }, TAG, page);
    }

}
