/*
 * Loads the filter options for the resale list and lets the user pick one option per group.
 * HttpHouseListFilterQuery turns each server group into ParamData entries and appends them through
 * addGroup in a fixed order, so a group's index in datalist matches its slot in
 * ReSoldHouseActivity.listInt. Taps update that shared listInt and the selected flags together,
 * and the right-hand button returns the whole datalist as a Serializable extra.
 */
package com.mivivia.activityresold;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.mivivia.R;
import com.mivivia.activity.BaseActivity;
import com.mivivia.adapter.ReSoldSearchAdapter;
import com.mivivia.entity.MyReSoldSearchInfo;
import com.mivivia.entity.ReSoldSearchInfo;
import com.mivivia.http.HttpBase;
import com.mivivia.utils.GsonUtils;
import com.mivivia.utils.MyCallBack;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 筛选: the filter groups of the resale list in the order price, layout, house state, sort. The
 * picked option of each group is kept in ReSoldHouseActivity.listInt; "确定" returns the groups as
 * "datalist", from which the list screen reads the picked options.
 */
public class ReSoldSearchActivity extends BaseActivity implements ReSoldSearchAdapter.GridOnitemClickListener, View.OnClickListener {
    /**
     * A group's position here is its index into listInt, so groups must be appended in the same
     * order on every load.
     */
    private ArrayList<MyReSoldSearchInfo.MyData> datalist = new ArrayList<>();
    private ReSoldSearchAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_re_sold_search);
        ((TextView) findViewById(R.id.tv_top)).setText("筛选");
        findViewById(R.id.tv_right).setOnClickListener(this);
        ListView lv_search = (ListView) findViewById(R.id.lv_search);
        adapter = new ReSoldSearchAdapter(this, datalist);
        adapter.setGridOnitemClickListener(this);
        lv_search.setAdapter(adapter);
        HttpHouseListFilterQuery();
    }

    /*房源列表筛选条件*/
    public void HttpHouseListFilterQuery() {
        // The HouseType and OperateType extras, both defaulting to 1, are passed to the request
        // and choose which filter set comes back.
        HttpBase.HttpHouseListFilterQuery(new MyCallBack() {
            @Override
            public void onOkSuccess(String result) {
                ReSoldSearchInfo.DataBean data = GsonUtils.toBean(result, ReSoldSearchInfo.class).getData();
                List<MyReSoldSearchInfo.ParamData> price = new ArrayList<>();
                for (ReSoldSearchInfo.DataBean.PriceSearchBean.PriceBean bean : data.getPriceSearch().getPrice()) {
                    MyReSoldSearchInfo.ParamData param = getParam(bean.getPriceRangeID(), bean.getPriceRangeName());
                    // Only price options carry a minimum and maximum price; the other groups hold
                    // just an id and a name.
                    param.setMinPrice(bean.getMinPrice());
                    param.setMaxPrice(bean.getMaxPrice());
                    price.add(param);
                }
                List<MyReSoldSearchInfo.ParamData> huxing = new ArrayList<>();
                for (ReSoldSearchInfo.DataBean.HuXingSearchBean.HuXingBean bean : data.getHuXingSearch().getHuXing()) {
                    huxing.add(getParam(bean.getParamID(), bean.getParamName()));
                }
                // The list screen takes an empty state or sort group as "none".
                List<MyReSoldSearchInfo.ParamData> state = new ArrayList<>();
                if (data.getHouseStateSearch() != null) {
                    for (ReSoldSearchInfo.DataBean.HouseStateSearchBean.HouseStateBean bean : data.getHouseStateSearch().getHouseState()) {
                        state.add(getParam(bean.getParamID(), bean.getParamName()));
                    }
                }
                List<MyReSoldSearchInfo.ParamData> sort = new ArrayList<>();
                if (data.getSortSearch() != null) {
                    for (ReSoldSearchInfo.DataBean.SortSearchBean.SortBean bean : data.getSortSearch().getSort()) {
                        sort.add(getParam(bean.getParamID(), bean.getParamName()));
                    }
                }
                // Cleared right before the four addGroup calls, because addGroup takes each
                // group's index from datalist.size().
                datalist.clear();
                addGroup(data.getPriceSearch().getName(), price);
                addGroup(data.getHuXingSearch().getName(), huxing);
                // A missing state or sort group still adds an empty group with a blank title,
                // which keeps sort at index 3.
                addGroup(data.getHouseStateSearch() == null ? "" : data.getHouseStateSearch().getName(), state);
                addGroup(data.getSortSearch() == null ? "" : data.getSortSearch().getName(), sort);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(String msg) {
            }
        }, getIntent().getIntExtra("HouseType", 1), getIntent().getIntExtra("OperateType", 1));
    }

    private MyReSoldSearchInfo.ParamData getParam(int paramID, String paramName) {
        // Builds an option with its id and name only; its selected flag is set later by addGroup.
        MyReSoldSearchInfo.ParamData param = new MyReSoldSearchInfo.ParamData();
        param.setParamID(paramID);
        param.setParamName(paramName);
        return param;
    }

    /**
     * Adds a group with the option picked earlier (ReSoldHouseActivity.listInt) marked.
     */
    private void addGroup(String title, List<MyReSoldSearchInfo.ParamData> params) {
        // The index is datalist.size() before the add, so 0 for price and 3 for sort, and listInt
        // must hold at least four entries. A stored value that matches no option, such as -1,
        // leaves the whole group unselected.
        int picked = ReSoldHouseActivity.listInt.get(datalist.size());
        for (int i = 0; i < params.size(); i++) {
            params.get(i).setSelecte(i == picked);
        }
        MyReSoldSearchInfo.MyData group = new MyReSoldSearchInfo.MyData();
        group.setTitlle(title);
        group.setDatalist(params);
        datalist.add(group);
    }

    @Override
    public void OnGridItemClick(int listposition, int gridpostion) {
        // The pick is written to the shared listInt as well as to the flags, so addGroup restores
        // it the next time this screen loads.
        ReSoldHouseActivity.listInt.set(listposition, gridpostion);
        List<MyReSoldSearchInfo.ParamData> params = datalist.get(listposition).getDatalist();
        // Exactly one option per group stays selected; every other flag in that group is cleared.
        for (int i = 0; i < params.size(); i++) {
            params.get(i).setSelecte(i == gridpostion);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_right) {
            Intent intent = new Intent();
            // ArrayList is Serializable, but the MyData and ParamData entries must also be
            // serializable for this extra to be written.
            intent.putExtra("datalist", (Serializable) datalist);
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
