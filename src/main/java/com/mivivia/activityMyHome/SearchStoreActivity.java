/*
 * Searches the stores of one brand by name and returns the chosen store's ID and name with
 * RESULT_OK. Every edit of the search box sends a new request with the whole current text. Each
 * reply replaces storeInfo and sets a new adapter over its data. The tap handler indexes
 * storeInfo, so rows and data share positions, and the last reply to arrive is what shows.
 */
package com.mivivia.activityMyHome;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.mivivia.R;
import com.mivivia.activity.BaseActivity;
import com.mivivia.adapter.SearchStoreAdapter;
import com.mivivia.entity.StoreInfo;
import com.mivivia.http.HttpBase;
import com.mivivia.utils.GsonUtils;
import com.mivivia.utils.MyCallBack;

/**
 * 搜索门店
 * Lists the stores of the brand in the "brandID" extra, filtered by the typed name; picking one
 * returns storeID and storeName to the caller with RESULT_OK.
 */
public class SearchStoreActivity extends BaseActivity {
    private TextView tv_top;
    private EditText et_search_store;
    private ListView lv_store;
    /**
     * The latest reply; null until the first one arrives.
     */
    private StoreInfo storeInfo;
    private int brandID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_store);
        // -1 when the caller gives no brandID, and it is still sent as is.
        brandID = getIntent().getIntExtra("brandID", -1);
        initView();
        // An empty name lists all stores of the brand, as StoreVerifyActivity asks for them.
        httpSearchCompany("");
    }

    private void initView() {
        tv_top = (TextView) findViewById(R.id.tv_top);
        tv_top.setText("选择门店");
        et_search_store = (EditText) findViewById(R.id.et_search_store);
        lv_store = (ListView) findViewById(R.id.lv_store);
        lv_store.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent();
                // Reads the reply that built the current adapter, since both are replaced
                // together.
                intent.putExtra("storeID", storeInfo.getData().get(i).getParamID());
                intent.putExtra("storeName", storeInfo.getData().get(i).getParamName());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        et_search_store.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Fires on every change, so typing "ab" sends "a" and then "ab"; clearing the box
                // sends an empty key again.
                httpSearchCompany(editable.toString());
            }
        });
    }

    //获取品牌下门店列表
    public void httpSearchCompany(String key) {
        HttpBase.HttpSearchCompany(new MyCallBack() {
            @Override
            public void onOkSuccess(String result) {
                storeInfo = GsonUtils.toBean(result, StoreInfo.class);
                // A new adapter each time rather than an update of the old one.
                lv_store.setAdapter(new SearchStoreAdapter(SearchStoreActivity.this, R.layout.item_search_store, storeInfo.getData()));
            }

            @Override
            public void onFailure(String error) {

            }
        }, brandID, key);
    }
}
