/*
 * Shows a building search screen that starts with a per-category history of up to five picked
 * buildings and swaps it for server results as the user types. onCreate reads the HouseCategory
 * extra into Type, which picks both the SharedPreferences key for the serialized history and which
 * search request runs. getHistoryList must fill list before initReCyclerView, because the view
 * setup reads list. Each text change clears the adapter, stores the text in BuildingName and sends
 * a request, and the callback drops any reply whose query no longer matches BuildingName. A tapped
 * item is merged into the history and saved, then either opens the new-house detail screen (Type
 * 21) or is returned to the caller.
 */
package com.mivivia.activity;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.mivivia.R;
import com.mivivia.activitynew.NewHouseDetailActivity;
import com.mivivia.adapter.SearchHouseAdapter;
import com.mivivia.entity.SearchHouseData;
import com.mivivia.entity.SearchHouseInfo;
import com.mivivia.http.HttpBase;
import com.mivivia.utils.GsonUtils;
import com.mivivia.utils.MyCallBack;
import com.mivivia.utils.MyUntils;
import com.mivivia.utils.SPUtils;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.jude.utils.JUtils;

import it.gmariotti.recyclerview.adapter.ScaleInAnimatorAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 搜索栋盘
 */
public class SearchHousesActivity extends BaseActivity implements RecyclerArrayAdapter.OnItemClickListener, TextWatcher, View.OnClickListener {
    private EditText edit_search;
    private EasyRecyclerView rv_search_list;
    private SearchHouseAdapter adapter;
    /**
     * Holds the latest search text; request callbacks compare the query they captured against it
     * to discard stale replies.
     */
    private String BuildingName;
    private TextView tv_cancel;
    /**
     * Category from the HouseCategory extra, default 0. Values 0 to 4, 11 and 21 each have their
     * own history key; any other value gets an empty history that saveHitoryList never writes.
     */
    private int Type;
    private View view;
    /**
     * History shown before typing, oldest entry at index 0, capped at five entries by onItemClick.
     */
    private List<SearchHouseData> list;
    private SQLiteDatabase db;
    private TextView tv_clear;
    /**
     * Passed on unchanged to the detail screen when Type is 21.
     */
    private String from;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_houses);
        Type = getIntent().getIntExtra("HouseCategory", 0);
        from = getIntent().getStringExtra("from");
        // Must run before initView, since initReCyclerView reads list to decide on the footer and
        // to fill the adapter; getHistoryList assigns list on every path.
        getHistoryList();
        initView();
    }

    public void initView() {
        edit_search = (EditText) findViewById(R.id.edit_search);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        initReCyclerView();
        edit_search.addTextChangedListener(this);
        tv_cancel.setOnClickListener(this);
    }

    // 获取历史记录
    public void getHistoryList() {
        // Any exception while decoding the stored string leaves an empty history instead of
        // failing the screen.
        try {
            if (Type == 1){
                list = MyUntils.String2SceneList((String) SPUtils.get(SearchHousesActivity.this, "houseList", ""));
            }else if (Type ==2){
                list = MyUntils.String2SceneList((String) SPUtils.get(SearchHousesActivity.this, "villaList", ""));
            }else if (Type ==3){
                list = MyUntils.String2SceneList((String) SPUtils.get(SearchHousesActivity.this, "shopList", ""));
            }else if (Type ==4){
                list = MyUntils.String2SceneList((String) SPUtils.get(SearchHousesActivity.this, "offiiceList", ""));
            }else if (Type == 0){
                list = MyUntils.String2SceneList((String) SPUtils.get(SearchHousesActivity.this, "List", ""));
            }else if (Type == 11){
                list = MyUntils.String2SceneList((String) SPUtils.get(SearchHousesActivity.this, "newsfeedList", ""));
            }else if (Type == 21){
                list = MyUntils.String2SceneList((String) SPUtils.get(SearchHousesActivity.this, "newhouseList", ""));
            }else {
                list = new ArrayList<>();
            }
        } catch (Exception e) {
            e.printStackTrace();
            list = new ArrayList<>();
        }
    }
    // 保存数据
    public void saveHitoryList() {
        // If serialization throws, this initial value is still written, so the stored history for
        // this Type is overwritten with it.
        String base64 = "";
        try {
            base64 = MyUntils.SceneList2String(list);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // An unrecognised Type writes nothing, which matches getHistoryList giving such a category
        // a fresh empty list.
        if (Type == 1) {
            SPUtils.put(SearchHousesActivity.this, "houseList", base64);
        }else if (Type == 2){
            SPUtils.put(SearchHousesActivity.this, "villaList", base64);
        }else if (Type == 3){
            SPUtils.put(SearchHousesActivity.this, "shopList", base64);
        }else if (Type == 4){
            SPUtils.put(SearchHousesActivity.this, "offiiceList", base64);
        }else if (Type == 11){
            SPUtils.put(SearchHousesActivity.this, "newsfeedList", base64);
        }else if (Type == 21){
            SPUtils.put(SearchHousesActivity.this, "newhouseList", base64);
        }else if (Type == 0){
            SPUtils.put(SearchHousesActivity.this, "List", base64);
        }
    }

    public void initReCyclerView() {
        rv_search_list = (EasyRecyclerView) findViewById(R.id.rv_search_list);
        rv_search_list.setLayoutManager(new LinearLayoutManager(this));
        //添加 item间的间隔线
        DividerDecoration itemDecoration = new DividerDecoration(getResources().getColor(R.color.grayBg), JUtils.dip2px(10), 0, 0);
        // Draws a 10dp gray gap between rows but not after the last one.
        itemDecoration.setDrawLastItem(false);
        rv_search_list.addItemDecoration(itemDecoration);
        adapter = new SearchHouseAdapter(this);
        // The animation adapter only wraps adapter; items are still added to and cleared from
        // adapter itself.
        ScaleInAnimatorAdapter animationAdapter = new ScaleInAnimatorAdapter<>(adapter, rv_search_list.getRecyclerView());
        rv_search_list.setAdapterWithProgress(animationAdapter);
        // The clear-history footer is added only when there is history to clear. Search results
        // remove it with removeAllFooter, and nothing adds it back while this screen lives.
        if (list.size() > 0) {
            adapter.addFooter(new RecyclerArrayAdapter.ItemView() {
                @Override
                public View onCreateView(ViewGroup parent) {
                    // tv_clear exists only once this footer is inflated, so onClick can receive
                    // its id only when history was present.
                    view = LayoutInflater.from(SearchHousesActivity.this).inflate(R.layout.footer_layout, null);
                    tv_clear = (TextView) view.findViewById(R.id.tv_clear);
                    tv_clear.setOnClickListener(SearchHousesActivity.this);
                    return view;
                }

                @Override
                public void onBindView(View headerView) {
                }
            });
        }
        adapter.setOnItemClickListener(this);
        // Before any typing the rows are the history entries themselves; afterTextChanged later
        // replaces them with search results.
        adapter.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(int position) {
        // Checks whether the tapped item is already in the history: Type 21 compares building IDs,
        // every other category compares building codes.
        boolean isUpdate = false;
        // 循环判断历史记录存在吗
        for (int i = 0; i < list.size(); i++) {
            boolean isChange;
            if(Type == 21){
                isChange = list.get(i).getBuildingID() == adapter.getItem(position).getBuildingID();
            }else {
                isChange = list.get(i).getBuildingCode().equals(adapter.getItem(position).getBuildingCode());
            }
            if (isChange) {
                isUpdate = true;
                break;
            }
        }
        // 历史记录不存在
        if (!isUpdate) {
            // 历史记录大于等于5
            if (list.size() >= 5) {
                list.remove(0);
                list.add(adapter.getItem(position));
            } else {
                // 历史记录小于5
                list.add(adapter.getItem(position));
            }
        }
        // 保存历史记录
        saveHitoryList();
        if(Type == 21){
            Intent intent = new Intent(this, NewHouseDetailActivity.class);
            intent.putExtra("from",from);
            intent.putExtra("BuildingID",adapter.getAllData().get(position).getBuildingID());
            startActivity(intent);
        }else {
            // Other categories return the chosen item to the caller under the SearchHouseData
            // extra with RESULT_OK.
            Intent intent = new Intent();
            intent.putExtra("SearchHouseData", adapter.getItem(position));
            setResult(RESULT_OK, intent);
        }
        // Both paths close the search screen.
        finish();
    }

    // 搜索
    public void HttpGetBuildingList() {
        int type = Type;
        // 类型11按0查询
        if(Type == 11){
            type = 0;
        }
        // Captured so the callback can tell whether the text changed while the request was in
        // flight. For example, typing "ab" quickly sends requests for "a" and "ab", and a late
        // reply for "a" is dropped.
        final String query = BuildingName;
        HttpBase.HttpGetBuildingList(new MyCallBack() {
            @Override
            public void onOkSuccess(String result) {
                if (!query.equals(BuildingName)) {
                    return;
                }
                SearchHouseInfo info = GsonUtils.toBean(result, SearchHouseInfo.class);
                // Results replace the rows, and the history footer is removed because it no longer
                // fits the list.
                adapter.clear();
                adapter.addAll(info.getData());
                adapter.notifyDataSetChanged();
                adapter.removeAllFooter();
            }

            @Override
            public void onFailure(String error) {
            }
        }, BuildingName, type);
    }

    //搜索新房
    public void HttpBuildingListQuery(){
        // Same stale-reply guard as HttpGetBuildingList, but the new-house query takes no category
        // argument.
        final String query = BuildingName;
        HttpBase.HttpBuildingListQuery(new MyCallBack() {
            @Override
            public void onOkSuccess(String result) {
                if (!query.equals(BuildingName)) {
                    return;
                }
                SearchHouseInfo info = GsonUtils.toBean(result, SearchHouseInfo.class);
                adapter.clear();
                adapter.addAll(info.getData());
                adapter.notifyDataSetChanged();
                adapter.removeAllFooter();
            }

            @Override
            public void onFailure(String error) {

            }
        },BuildingName);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Clearing at once hides the old rows until a matching reply arrives. Every edit,
        // including deleting back to no text, sends a request rather than restoring the history.
        adapter.clear();
        BuildingName = edit_search.getText().toString();
        if(Type == 21){//新房
            HttpBuildingListQuery();
        }else {//老房
            HttpGetBuildingList();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_clear:
                // Empties the in-memory history, then clearData removes the stored history of
                // every category, not only the current Type's.
                list.clear();
                clearData();
                adapter.clear();
                adapter.notifyDataSetChanged();
                adapter.removeAllFooter();
                break;
        }
    }

    // 清空数据
    public void clearData(){
        // Removes all seven history keys that getHistoryList and saveHitoryList use.
        SPUtils.remove(this,"houseList");
        SPUtils.remove(this,"villaList");
        SPUtils.remove(this,"shopList");
        SPUtils.remove(this,"offiiceList");
        SPUtils.remove(this,"List");
        SPUtils.remove(this,"newsfeedList");
        SPUtils.remove(this,"newhouseList");
    }
}
