/*
 * Shows the listings passed in as "Orderlist" and lets the user remove them in an edit mode. The
 * right button's text is the mode flag: "编辑" (edit) means viewing and "完成" (done) means editing.
 * In edit mode a tapped item is removed. Back in viewing mode returns the list with RESULT_OK,
 * while back in edit mode only leaves edit mode.
 */
package com.mivivia.activityresold;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.mivivia.R;
import com.mivivia.adapter.OrderFlowAdapter;
import com.mivivia.entity.JumpOrderInfo;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.Serializable;
import java.util.List;

/**
 * description 预约展示所有楼盘
 */
public class OrderHouseActivity extends AppCompatActivity implements View.OnClickListener, OrderFlowAdapter.ItemClickListener{

    //控件

    private TextView tv_top, tv_right;

    private TagFlowLayout fl_order_house;

    private List<JumpOrderInfo.OrderInfo> Orderlist;

    //适配器
    private OrderFlowAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_house);
        Orderlist = (List<JumpOrderInfo.OrderInfo>) getIntent().getSerializableExtra("Orderlist");
        initView();
    }

    private void initView() {
        tv_top = (TextView) findViewById(R.id.tv_top);
        fl_order_house = (TagFlowLayout) findViewById(R.id.fl_order_house);
        adapter = new OrderFlowAdapter(Orderlist, this);
        adapter.setItemClickListener(this);
        fl_order_house.setAdapter(adapter);
        tv_right = (TextView) findViewById(R.id.tv_right);
        tv_right.setOnClickListener(this);
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("编辑");
        tv_top.setText("预约楼盘");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_right:
                // Enters edit mode by replacing each item with a new OrderInfo that copies only
                // building name and code and has check set true, then redraws.
                if ("编辑".equals(tv_right.getText().toString())) {
                    tv_right.setText("完成");
                    for (int i = 0; i < Orderlist.size(); i++) {
                        JumpOrderInfo.OrderInfo orderInfo = new JumpOrderInfo.OrderInfo();
                        orderInfo.setBuildingName(Orderlist.get(i).getBuildingName());
                        orderInfo.setCode(Orderlist.get(i).getCode());
                        orderInfo.setCheck(true);
                        Orderlist.set(i,orderInfo);
                    }
                    adapter.notifyDataChanged();
                } else {
                    ExitEdit();
                }
                break;
        }
    }




    @Override
    public void OnItemClick(int position) {
        // Removal works only in edit mode; in viewing mode taps are ignored.
        if ("完成".equals(tv_right.getText().toString())){
            Orderlist.remove(position);
            adapter.notifyDataChanged();
        }
    }


    public void BackAction(View view) {
        // The list is returned only from viewing mode, so a first back in edit mode just ends
        // editing and a second one returns the result.
        if ("编辑".equals(tv_right.getText().toString())) {
            Intent intent = new Intent();
            intent.putExtra("Orderlist", (Serializable) Orderlist);
            setResult(RESULT_OK, intent);
            finish();
        }else{
            ExitEdit();
        }
    }

    @Override
    public void onBackPressed() {
        if ("编辑".equals(tv_right.getText().toString())) {
            Intent intent = new Intent();
            intent.putExtra("Orderlist", (Serializable) Orderlist);
            setResult(RESULT_OK, intent);
            super.onBackPressed();
        }else{
            ExitEdit();
        }
    }

    /**
     * Leaves edit mode the same way it was entered, rebuilding each item with check false.
     */
    public void ExitEdit(){
        tv_right.setText("编辑");
        for (int i = 0; i < Orderlist.size(); i++) {
            JumpOrderInfo.OrderInfo orderInfo = new JumpOrderInfo.OrderInfo();
            orderInfo.setBuildingName(Orderlist.get(i).getBuildingName());
            orderInfo.setCode(Orderlist.get(i).getCode());
            orderInfo.setCheck(false);
            Orderlist.set(i,orderInfo);
        }
        adapter.notifyDataChanged();
    }

}
