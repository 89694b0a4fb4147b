/*
 * Searches brands as the user types and returns the chosen brand to the calling screen. Each text
 * change that leaves at least one character, and does not follow a pick, sends a search; the reply
 * replaces brandInfo and the list adapter, then shows the popup list if there are results and
 * closes it if there are none. Tapping a row puts that brand's ID, name and logo into a RESULT_OK
 * intent and finishes, while the cancel text finishes with no result set.
 */
package com.mivivia.activityMyHome;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.mivivia.R;
import com.mivivia.activity.BaseActivity;
import com.mivivia.adapter.SearchBrandAdapter;
import com.mivivia.entity.BrandInfo;
import com.mivivia.http.HttpBase;
import com.mivivia.utils.GsonUtils;
import com.mivivia.utils.MyCallBack;
import com.mivivia.utils.PopwindowUtils;

public class SearchCompanyActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout layout_search;
    private EditText et_search_company;
    private TextView tv_cancel;
    private PopwindowUtils utils;
    private ListView poplayout_listview;
    private BrandInfo brandInfo;
    private SearchBrandAdapter searchBrandAdapter;
    /**
     * Set true when a row is picked so the next text change closes the popup instead of searching;
     * afterTextChanged resets it to false on both branches.
     */
    private boolean textSetFromPick;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_company);
        initView();
    }

    private void initView() {
        et_search_company = (EditText) findViewById(R.id.et_search_company);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(this);
        layout_search = (LinearLayout) findViewById(R.id.layout_search);
        View mPoplayout = LayoutInflater.from(this).inflate(R.layout.pop_listview, null);
        // Wraps the list layout in a popup anchored to layout_search; the list view is then found
        // inside that same layout.
        utils = new PopwindowUtils(layout_search, this, mPoplayout, false, true);
        poplayout_listview = (ListView) mPoplayout.findViewById(R.id.poplayout_listview);
        poplayout_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                textSetFromPick = true;
                // The intent only carries the result through setResult, so StoreVerifyActivity is
                // not started from here.
                Intent intent = new Intent(SearchCompanyActivity.this, StoreVerifyActivity.class);
                // Position i indexes brandInfo.getData(), the same list the current adapter was
                // built from in the latest search reply.
                int brandID=brandInfo.getData().get(i).getBrandID();
                String brandName=brandInfo.getData().get(i).getBrandName();
                String brandLogo=brandInfo.getData().get(i).getBrandLogo();
                intent.putExtra("brandID",brandID);
                intent.putExtra("brandName",brandName);
                intent.putExtra("brandLogo",brandLogo);
                setResult(RESULT_OK,intent);
                utils.closePopupWindow();
                finish();
            }
        });

        et_search_company.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // An empty field, or a change right after a pick, closes the popup instead of
                // searching; for example, deleting the last character gives length 0 and closes
                // it.
                if (et_search_company.getText().toString().length() >= 1 && !textSetFromPick) {
                    textSetFromPick = false;
                    String key = et_search_company.getText().toString();
                    HttpSearchBrand(key);
                } else {
                    textSetFromPick = false;
                    utils.closePopupWindow();
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.tv_cancel:
                finish();
                break;
        }
    }

    public void HttpSearchBrand(final String key) {
        HttpBase.HttpSearchBrand(new MyCallBack() {
            @Override
            public void onOkSuccess(String json) {
                // Each reply replaces brandInfo and the adapter, so row clicks always read the
                // most recent result list.
                brandInfo = GsonUtils.toBean(json, BrandInfo.class);
                searchBrandAdapter = new SearchBrandAdapter(SearchCompanyActivity.this, R.layout.item_to_left, brandInfo.getData());
                poplayout_listview.setAdapter(searchBrandAdapter);
                // Keeps the cursor at the end of the searched key, limited to the current text
                // length, since the text may have changed since the request.
                et_search_company.setSelection(Math.min(key.length(), et_search_company.getText().length()));
                // An empty result list closes the popup, so no empty list is shown.
                if (brandInfo.getData().size() > 0) {
                    utils.showPopwindow3();
                } else {
                    utils.closePopupWindow();
                }
            }

            @Override
            public void onFailure(String failTime) {

            }
        }, key);
    }
}
