/*
 * Shows a list of house-filter parameter groups, lets the user pick one option per group, and
 * hands the choices back to the screen that opened it. The extras "OperationType" (default 1) and
 * "type" are read in onCreate; the first is passed to the HTTP query, and the second selects which
 * static index list on RecommendHouseActivity is read when the options are built and written when
 * OK is tapped. Responses go through getMyData into datalist, the list the adapter draws. Grid
 * taps and the clear button replace whole group beans in datalist. OK stores the chosen indexes
 * and returns datalist as the result.
 */
package com.mivivia.activityRecommendHouse;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mivivia.R;
import com.mivivia.adapter.SelectedChooseAdapter;
import com.mivivia.entity.MySelectedRecommendParam;
import com.mivivia.entity.SelectedRecommendParam;
import com.mivivia.http.HttpBase;
import com.mivivia.utils.GsonUtils;
import com.mivivia.utils.MyCallBack;
import com.mivivia.view.SildingFinishLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ChooseSelectedActivity extends Activity implements View.OnClickListener, SelectedChooseAdapter.GridOnitemClickListener {
    private SildingFinishLayout sildingFinishLayout;
    private ListView listview_search;
    private View view_search;
    private SelectedChooseAdapter adapter;
    private MySelectedRecommendParam selectionParam;
    private int OperateType;//1 精选 2 推荐
    private TextView text_ok, text_clear;
    /**
     * Backing list shared with the adapter. It holds one DataBean per parameter group, and each
     * group's TowLevel list holds its options with a select flag. Changes replace elements at
     * their index rather than replacing the list, so the adapter keeps seeing the same list.
     */
    private List<MySelectedRecommendParam.DataBean> datalist;
    private ProgressBar resold_search_pgbar;
    /**
     * Handled values are "selection", "recommend", "recordSelection", "historySelection" and
     * "historyRecommend"; each maps to its own static index list on RecommendHouseActivity.
     */
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_selected);
        selectionParam = new MySelectedRecommendParam();
        datalist = new ArrayList<>();
        OperateType = getIntent().getIntExtra("OperationType", 1);
        type = getIntent().getStringExtra("type");
        // Views and the adapter must exist before the query starts, because its callbacks hide the
        // progress bar and notify the adapter.
        initView();
        HttpQuery(OperateType);
    }

    private void initView() {
        resold_search_pgbar = (ProgressBar) findViewById(R.id.resold_search_pgbar);
        view_search = findViewById(R.id.view_search);
        view_search.setOnClickListener(this);
        listview_search = (ListView) findViewById(R.id.listview_search);
        sildingFinishLayout = (SildingFinishLayout) findViewById(R.id.sildingFinishLayout);
        sildingFinishLayout.setTouchView(listview_search);
        sildingFinishLayout.setOnSildingFinishListener(new SildingFinishLayout.OnSildingFinishListener() {
            @Override
            public void onSildingFinish() {
                // A slide-to-close ends the screen without setting a result or overriding the
                // transition.
                finish();
            }
        });
        adapter = new SelectedChooseAdapter(this, datalist);
        listview_search.setAdapter(adapter);
        adapter.setGridOnitemClickListener(this);
        text_ok = findViewById(R.id.text_ok);
        text_clear = findViewById(R.id.text_clear);
        text_ok.setOnClickListener(this);
        text_clear.setOnClickListener(this);
    }

    /**
     * Both the cached and the fresh response go through the same conversion and append their
     * groups to datalist.
     */
    public void HttpQuery(int OperateType) {
        HttpBase.HttpGetSelectionHouseParam(new MyCallBack() {
            @Override
            public boolean onCache(String cache) {
                resold_search_pgbar.setVisibility(View.GONE);
                SelectedRecommendParam historyselectedParam = GsonUtils.toBean(cache, SelectedRecommendParam.class);
                // The selection flags come from the static index list picked by type, so a
                // reopened screen shows the options chosen last time.
                selectionParam.setData(getMyData(historyselectedParam));
                datalist.addAll(selectionParam.getData());
                adapter.notifyDataSetChanged();
                return true;
            }

            @Override
            public void onOkSuccess(String response) {
                // On a null response the progress bar stays visible and the list stays unchanged.
                if (response != null) {
                    resold_search_pgbar.setVisibility(View.GONE);
                    SelectedRecommendParam historyselectedParam = GsonUtils.toBean(response, SelectedRecommendParam.class);
                    selectionParam.setData(getMyData(historyselectedParam));
                    datalist.addAll(selectionParam.getData());
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(String ex) {
                // A failure only hides the progress bar; whatever was already shown from the cache
                // remains.
                resold_search_pgbar.setVisibility(View.GONE);
            }
        }, OperateType);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Exit animation 0 for the incoming screen and a slide to the right for this one, matching
        // the close paths in onClick.
        overridePendingTransition(0, R.anim.base_slide_right_out);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_search:
                // Closing here sets no result, so the caller receives RESULT_CANCELED and the
                // static index lists keep their old values.
                finish();
                overridePendingTransition(0, R.anim.base_slide_right_out);
                break;
            case R.id.text_ok:
                // For each group, the index of the option flagged select is written into the
                // static list for the current type. If a group had several flags the last one
                // would win, but OnGridItemClick leaves exactly one. The static list needs an
                // entry at every group index, or set throws.
                for (int i = 0; i < datalist.size(); i++) {
                    for (int j = 0; j < datalist.get(i).getTowLevel().size(); j++) {
                        if (datalist.get(i).getTowLevel().get(j).isSelect()) {
                            if (type.equals("selection")) {
                                RecommendHouseActivity.selectionListInt.set(i, j);
                            } else if (type.equals("recommend")) {
                                RecommendHouseActivity.recommendListInt.set(i, j);
                            } else if (type.equals("recordSelection")) {
                                RecommendHouseActivity.selectionRecordListInt.set(i, j);
                            } else if (type.equals("historySelection")) {
                                RecommendHouseActivity.selectionHistoryListInt.set(i, j);
                            } else if (type.equals("historyRecommend")) {
                                RecommendHouseActivity.recommendHistoryListInt.set(i, j);
                            }
                        }
                    }
                }
                Intent intent = new Intent();
                // Cast needed because putExtra takes a Serializable; datalist is an ArrayList.
                intent.putExtra("datalist", (Serializable) datalist);
                setResult(RESULT_OK, intent);
                finish();
                overridePendingTransition(0, R.anim.base_slide_right_out);
                break;
            case R.id.text_clear:
                // Resets every group to its default choice. For example, the group named "房源类别"
                // with three options gets option 1 (the second) selected, and any other group gets
                // option 0. Names and IDs are copied into new beans. The static index lists are
                // not touched, so the reset only sticks if OK is tapped afterwards.
                for (int i = 0; i < datalist.size(); i++) {
                    List<MySelectedRecommendParam.DataBean.TowLevelBean> myTwoBeans = new ArrayList<>();
                    for (int j = 0; j < datalist.get(i).getTowLevel().size(); j++) {
                        MySelectedRecommendParam.DataBean.TowLevelBean bean = new MySelectedRecommendParam.DataBean.TowLevelBean();
                        if (datalist.get(i).getParamName().equals("房源类别")) {
                            if (1 == j) {
                                bean.setSelect(true);
                            } else {
                                bean.setSelect(false);
                            }
                        } else {
                            if (j == 0) {
                                bean.setSelect(true);
                            } else {
                                bean.setSelect(false);
                            }
                        }
                        bean.setParamName(datalist.get(i).getTowLevel().get(j).getParamName());
                        bean.setParamID(datalist.get(i).getTowLevel().get(j).getParamID());
                        myTwoBeans.add(bean);
                    }
                    MySelectedRecommendParam.DataBean dataBean = new MySelectedRecommendParam.DataBean();
                    dataBean.setParamName(datalist.get(i).getParamName());
                    dataBean.setTowLevel(myTwoBeans);
                    datalist.set(i, dataBean);
                }
                adapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Builds this screen's beans from the response, copying names and IDs. In group i only the
     * option whose index equals entry i of the static list for type is flagged. For example, if
     * that entry is 2, options 0, 1 and 3 are false and option 2 is true. The static list must
     * have an entry for each group in the response.
     */
    public List<MySelectedRecommendParam.DataBean> getMyData(SelectedRecommendParam historyselectedParam) {
        List<MySelectedRecommendParam.DataBean> mydata = new ArrayList<>();
        for (int i = 0; i < historyselectedParam.getData().size(); i++) {
            List<MySelectedRecommendParam.DataBean.TowLevelBean> myTwoBeans = new ArrayList<>();
            for (int j = 0; j < historyselectedParam.getData().get(i).getTowLevel().size(); j++) {
                MySelectedRecommendParam.DataBean.TowLevelBean bean = new MySelectedRecommendParam.DataBean.TowLevelBean();
                bean.setParamName(historyselectedParam.getData().get(i).getTowLevel().get(j).getParamName());
                bean.setParamID(historyselectedParam.getData().get(i).getTowLevel().get(j).getParamID());
                if (type.equals("selection")) {
                    if (j == RecommendHouseActivity.selectionListInt.get(i)) {
                        bean.setSelect(true);
                    } else {
                        bean.setSelect(false);
                    }
                } else if (type.equals("recommend")) {
                    if (j == RecommendHouseActivity.recommendListInt.get(i)) {
                        bean.setSelect(true);
                    } else {
                        bean.setSelect(false);
                    }
                } else if (type.equals("recordSelection")) {
                    if (j == RecommendHouseActivity.selectionRecordListInt.get(i)) {
                        bean.setSelect(true);
                    } else {
                        bean.setSelect(false);
                    }
                } else if (type.equals("historySelection")) {
                    if (j == RecommendHouseActivity.selectionHistoryListInt.get(i)) {
                        bean.setSelect(true);
                    } else {
                        bean.setSelect(false);
                    }
                } else if (type.equals("historyRecommend")) {
                    if (j == RecommendHouseActivity.recommendHistoryListInt.get(i)) {
                        bean.setSelect(true);
                    } else {
                        bean.setSelect(false);
                    }
                }
                myTwoBeans.add(bean);
            }
            MySelectedRecommendParam.DataBean dataBean = new MySelectedRecommendParam.DataBean();
            dataBean.setParamName(historyselectedParam.getData().get(i).getParamName());
            dataBean.setTowLevel(myTwoBeans);
            // Since i always equals the current size, this insert appends.
            mydata.add(i, dataBean);
        }
        return mydata;
    }

    @Override
    public void OnGridItemClick(int parent_posi, int posi) {
        List<MySelectedRecommendParam.DataBean.TowLevelBean> myTwoBeans = new ArrayList<>();
        for (int i = 0; i < datalist.get(parent_posi).getTowLevel().size(); i++) {
            MySelectedRecommendParam.DataBean.TowLevelBean bean = new MySelectedRecommendParam.DataBean.TowLevelBean();
            bean.setParamName(datalist.get(parent_posi).getTowLevel().get(i).getParamName());
            bean.setParamID(datalist.get(parent_posi).getTowLevel().get(i).getParamID());
            if (i == posi) {
                bean.setSelect(true);
            } else {
                bean.setSelect(false);
            }
            myTwoBeans.add(bean);
        }
        MySelectedRecommendParam.DataBean dataBean = new MySelectedRecommendParam.DataBean();
        dataBean.setParamName(datalist.get(parent_posi).getParamName());
        dataBean.setTowLevel(myTwoBeans);
        datalist.set(parent_posi, dataBean);
        adapter.notifyDataSetChanged();
    }
}
