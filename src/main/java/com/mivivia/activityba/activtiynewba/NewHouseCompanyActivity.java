/*
 * Builds a BaCompanyFragment with the project id as its argument and, in parallel, loads the
 * filter groups into searchList. Until those groups arrive, the filter button does nothing but
 * show a toast. After the selector returns, the edited groups replace searchList, and the same
 * result is passed by hand to the fragment.
 */
package com.mivivia.activityba.activtiynewba;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.mivivia.R;
import com.mivivia.activity.BaseActivity;
import com.mivivia.activityba.entity.CompanySearchInfo;
import com.mivivia.activityba.fragment.BaCompanyFragment;
import com.mivivia.http.HttpBase;
import com.mivivia.utils.GsonUtils;
import com.mivivia.utils.MyCallBack;
import com.jude.utils.JUtils;

import java.io.Serializable;
import java.util.List;

/**
 * Company and brand report of one project ("BuildingName", "BuildingID"), shown by
 * BaCompanyFragment. The filter in the title bar opens CompanySelectActivity with the filter groups
 * of NewHouse/GetSearchWhere; its result (request code 20) keeps the picked groups for the next
 * time and goes on to the fragment.
 */
public class NewHouseCompanyActivity extends BaseActivity implements View.OnClickListener {
    private BaCompanyFragment companyFragment;
    /**
     * Null until the filter request succeeds. After each pick it holds the groups as returned, so
     * the selector reopens with the last choices.
     */
    private List<CompanySearchInfo.DataBean> searchList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_house_company);
        ((TextView) findViewById(R.id.tv_top)).setText(getIntent().getStringExtra("BuildingName"));
        findViewById(R.id.tv_right).setOnClickListener(this);
        companyFragment = new BaCompanyFragment();
        Bundle bundle = new Bundle();
        // A missing extra gives 0 as the fragment's BuildingID.
        bundle.putInt("BuildingID", getIntent().getIntExtra("BuildingID", 0));
        companyFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_main_container, companyFragment).commit();
        HttpGetSearchWhere();
    }

    /*报表筛选条件*/
    public void HttpGetSearchWhere() {
        HttpBase.HttpGetSearchWhere(new MyCallBack() {
            @Override
            public void onOkSuccess(String result) {
                // A failed request leaves searchList null, so the filter button keeps showing the
                // no-data toast.
                searchList = GsonUtils.toBean(result, CompanySearchInfo.class).getData();
            }

            @Override
            public void onFailure(String error) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_right) {
            if (searchList == null) {
                JUtils.Toast("暂无数据");
                return;
            }
            Intent intent = new Intent(this, CompanySelectActivity.class);
            intent.putExtra("list", (Serializable) searchList);
            // Request code 20 must match the check in onActivityResult.
            startActivityForResult(intent, 20);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 20) {
            searchList = (List<CompanySearchInfo.DataBean>) data.getSerializableExtra("list");
            // The selector was started by the activity, so its result lands here and reaches the
            // fragment only through this call.
            companyFragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
