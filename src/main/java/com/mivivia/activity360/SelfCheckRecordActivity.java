/*
 * Shows a screen of historical self-inspection counts for listings. onCreate binds the text views
 * in initView, then requests the history; the success callback parses the JSON response and
 * setData writes each count into its view. initView must run before any response reaches setData,
 * because setData writes through the fields that initView fills.
 */
package com.mivivia.activity360;

import android.os.Bundle;
import android.widget.TextView;

import com.mivivia.R;
import com.mivivia.activity.BaseActivity;
import com.mivivia.entity.SelfInspectionHistoryInfo;
import com.mivivia.http.HttpBase;
import com.mivivia.utils.GsonUtils;
import com.mivivia.utils.MyCallBack;

public class SelfCheckRecordActivity extends BaseActivity {

    /**
     * The rent, sold and total fields each form one row of add, refresh and delete counts; setData
     * fills the total row from top-level totals and the other two from per-type history entries.
     */
    private TextView tv_top;
    private TextView tv_rent_add;
    private TextView tv_rent_refresh;
    private TextView tv_rent_delete;
    private TextView tv_sold_add;
    private TextView tv_sold_refresh;
    private TextView tv_sold_delete;
    private TextView tv_total_add;
    private TextView tv_total_refresh;
    private TextView tv_total_delete;

    private TextView tv_image_update;
    private TextView tv_image_illegal;

    private TextView tv_credits_total;
    private TextView tv_credits_deduct;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_self_check_record);
        // Views are bound before the request starts so that the fields setData uses are already
        // set.
        initView();
        httpSelfInspectionHistory();
    }

    private void initView() {
        tv_top = (TextView) findViewById(R.id.tv_top);
        tv_top.setText("历史操作记录");

        tv_rent_add = (TextView) findViewById(R.id.tv_rent_add);
        tv_rent_refresh = (TextView) findViewById(R.id.tv_rent_refresh);
        tv_rent_delete = (TextView) findViewById(R.id.tv_rent_delete);

        tv_sold_add = (TextView) findViewById(R.id.tv_sold_add);
        tv_sold_refresh = (TextView) findViewById(R.id.tv_sold_refresh);
        tv_sold_delete = (TextView) findViewById(R.id.tv_sold_delete);

        tv_total_add = (TextView) findViewById(R.id.tv_total_add);
        tv_total_refresh = (TextView) findViewById(R.id.tv_total_refresh);
        tv_total_delete = (TextView) findViewById(R.id.tv_total_delete);

        tv_image_update = (TextView) findViewById(R.id.tv_image_update);
        tv_image_illegal = (TextView) findViewById(R.id.tv_image_illegal);

        tv_credits_total = (TextView) findViewById(R.id.tv_credits_total);
        tv_credits_deduct = (TextView) findViewById(R.id.tv_credits_deduct);
    }

    private void httpSelfInspectionHistory() {
        HttpBase.HttpSelfInspectionHistory(new MyCallBack() {
            @Override
            public void onOkSuccess(String contentStr) {
                // Parses the response body into SelfInspectionHistoryInfo; only its DataBean goes
                // on to setData.
                SelfInspectionHistoryInfo info = GsonUtils.toBean(contentStr,SelfInspectionHistoryInfo.class);
                setData(info.getData());
            }

            @Override
            public void onFailure(String msg) {

            }
        });
    }

    private void setData(SelfInspectionHistoryInfo.DataBean data) {
        // Concatenating with a string turns each value into text, so setText shows the number
        // instead of reading an int as a resource ID.
        tv_image_update.setText(""+data.getUploadImgNum());
        tv_image_illegal.setText(""+data.getIllegalImgNum());
        tv_credits_total.setText(""+data.getMark());
        tv_credits_deduct.setText(""+data.getDeductMark());

        tv_total_add.setText(""+data.getAddTotalNum());
        tv_total_refresh.setText(""+data.getRefreshTotalNum());
        tv_total_delete.setText(""+data.getDelTotalNum());

        // Each history entry picks a row by houseType: 0 fills the rent row, 1 fills the sold row,
        // and other values are ignored. If two entries share a type, the later one overwrites the
        // earlier. A type with no entry leaves its row with the layout's text.
        for (int i = 0; i < data.getSelfInspecitonHistory().size(); i++) {
            if (data.getSelfInspecitonHistory().get(i).getHouseType()==0) {
                tv_rent_add.setText(""+data.getSelfInspecitonHistory().get(i).getAddNum());
                tv_rent_refresh.setText(""+data.getSelfInspecitonHistory().get(i).getOrderRefreshNum());
                tv_rent_delete.setText(""+data.getSelfInspecitonHistory().get(i).getDelNum());
            }else if (data.getSelfInspecitonHistory().get(i).getHouseType()==1) {
                tv_sold_add.setText(""+data.getSelfInspecitonHistory().get(i).getAddNum());
                tv_sold_refresh.setText(""+data.getSelfInspecitonHistory().get(i).getOrderRefreshNum());
                tv_sold_delete.setText(""+data.getSelfInspecitonHistory().get(i).getDelNum());
            }
        }

    }
}
