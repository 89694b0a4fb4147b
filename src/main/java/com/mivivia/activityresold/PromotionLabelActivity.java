/*
 * Shows the promotion labels of one listing and assigns one on tap. onCreate reads HouseCode and
 * HouseType from the intent, binds the adapter to the shared list and loads the labels with
 * HttpGetMark. The adapter calls back into LabelClick with a position in that same list, and that
 * entry's P_Mark_ID is sent to the matching edit endpoint.
 */
package com.mivivia.activityresold;

import android.content.Intent;
import android.os.Bundle;
import android.widget.GridView;
import android.widget.TextView;

import com.mivivia.R;
import com.mivivia.activity.BaseActivity;
import com.mivivia.adapter.PromotionLabelAdapter;
import com.mivivia.entity.HouseLableInfo;
import com.mivivia.entity.SuccessInfo;
import com.mivivia.http.HttpBase;
import com.mivivia.utils.GsonUtils;
import com.mivivia.utils.MyCallBack;
import com.mivivia.utils.MyUntils;
import com.jude.utils.JUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 推广标签: the promotion labels of one listing, the current one drawn blue. Tapping a label gives
 * it to the listing. HouseType 1 uses the resale endpoints; any other value uses rental.
 */
public class PromotionLabelActivity extends BaseActivity implements PromotionLabelAdapter.OnLabelClickListener {
    private int HouseCode, HouseType;
    /**
     * Shared with the adapter by reference, so it is refilled in place and never replaced.
     */
    private List<HouseLableInfo.DataBean> list = new ArrayList<>();
    private PromotionLabelAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_promotion_label);
        HouseCode = getIntent().getIntExtra("HouseCode", 0);
        // Missing extras give HouseCode 0 and HouseType 1, which selects the resale endpoints.
        HouseType = getIntent().getIntExtra("HouseType", 1);
        ((TextView) findViewById(R.id.tv_top)).setText("推广标签");
        GridView gv_label = (GridView) findViewById(R.id.gv_label);
        adapter = new PromotionLabelAdapter(this, list);
        adapter.setOnLabelClick(this);
        gv_label.setAdapter(adapter);
        HttpGetMark();
    }

    /*获取房源等级*/
    public void HttpGetMark() {
        MyCallBack back = new MyCallBack() {
            @Override
            public void onOkSuccess(String result) {
                HouseLableInfo info = GsonUtils.toBean(result, HouseLableInfo.class);
                // Cleared before the new labels are added, so a reload never duplicates entries.
                list.clear();
                list.addAll(info.getData());
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(String msg) {
            }
        };
        if (HouseType == 1) {
            HttpBase.HttpGetEsfMark(back, HouseCode);
        } else {
            HttpBase.HttpGetCzfMark(back, HouseCode);
        }
    }

    /**
     * Saves the tapped label; on success the list screens are told through the edit broadcast and
     * this screen closes.
     */
    @Override
    public void LabelClick(int pos) {
        MyUntils.showProgressDialog(this, false);
        MyCallBack back = new MyCallBack() {
            @Override
            public void onOkSuccess(String result) {
                SuccessInfo info = GsonUtils.toBean(result, SuccessInfo.class);
                JUtils.Toast(info.getMsg());
                sendBroadcast(new Intent("com.mivivia.edit"));
                // The screen closes only on success; a failed save leaves it open.
                finish();
            }

            @Override
            public void onFailure(String msg) {
            }
        };
        if (HouseType == 1) {
            // pos indexes the same list the adapter shows, so the tapped cell's P_Mark_ID is the
            // one sent.
            HttpBase.HttpEditEsfMark(back, HouseCode, list.get(pos).getP_Mark_ID());
        } else {
            HttpBase.HttpEditCzfMark(back, HouseCode, list.get(pos).getP_Mark_ID());
        }
    }
}
