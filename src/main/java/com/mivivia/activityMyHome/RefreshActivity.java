/*
 * Shows and changes one refresh-order setting whose values are 3 and 4. On start it fetches the
 * stored value and marks a row: 3 marks the down row, and any other value marks the up row.
 * Tapping a row sets DefaultRefresh, swaps the two icons and posts the new value, and the icons
 * change before the server replies; neither the reply nor a failure changes the screen afterwards.
 */
package com.mivivia.activityMyHome;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivivia.R;
import com.mivivia.activity.BaseActivity;
import com.mivivia.entity.RefreshSortInfo;
import com.mivivia.http.HttpBase;
import com.mivivia.utils.GsonUtils;
import com.mivivia.utils.MyCallBack;

public class RefreshActivity extends BaseActivity {
    private LinearLayout ll_refresh_up;
    private LinearLayout ll_refresh_down;
    private ImageView image_refresh_up;
    private ImageView image_refresh_down;
    /**
     * Starts at 3 and changes only on a tap; the fetched value updates the icons but not this
     * field.
     */
    private int DefaultRefresh = 3;
    private TextView tv_top;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refresh);
        this.initView();
        this.HttpGetDefaultRefresh();
    }

    public void initView() {
        tv_top = (TextView) findViewById(R.id.tv_top);
        tv_top.setText("刷新排序");
        ll_refresh_down = (LinearLayout) findViewById(R.id.ll_refresh_down);
        image_refresh_down = (ImageView) findViewById(R.id.image_refresh_down);
        ll_refresh_up = (LinearLayout) findViewById(R.id.ll_refresh_up);
        image_refresh_up = (ImageView) findViewById(R.id.image_refresh_up);

        // The down row stands for 3 and the up row for 4; selecte_refresh_b marks the selected row
        // and selecte_refresh_a the other.
        ll_refresh_down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DefaultRefresh = 3;
                image_refresh_down.setImageResource(R.mipmap.selecte_refresh_b);
                image_refresh_up.setImageResource(R.mipmap.selecte_refresh_a);
                HttpSetDefaultRefresh();
            }
        });
        ll_refresh_up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DefaultRefresh = 4;
                image_refresh_down.setImageResource(R.mipmap.selecte_refresh_a);
                image_refresh_up.setImageResource(R.mipmap.selecte_refresh_b);
                HttpSetDefaultRefresh();
            }
        });
    }

    public void HttpGetDefaultRefresh() {
        HttpBase.HttpGetDefaultRefresh(new MyCallBack() {
            @Override
            public void onOkSuccess(String json) {
                RefreshSortInfo refreshSortInfo = GsonUtils.toBean(json, RefreshSortInfo.class);
                // Only 3 selects the down row; 4 or any other value shows the up row as selected.
                if (refreshSortInfo.getData().getDefaultRefresh() == 3) {
                    image_refresh_down.setImageResource(R.mipmap.selecte_refresh_b);
                    image_refresh_up.setImageResource(R.mipmap.selecte_refresh_a);
                } else {
                    image_refresh_down.setImageResource(R.mipmap.selecte_refresh_a);
                    image_refresh_up.setImageResource(R.mipmap.selecte_refresh_b);
                }
            }

            @Override
            public void onFailure(String failTime) {

            }
        });
    }

    /**
     * Posts the current DefaultRefresh; the reply is not read.
     */
    public void HttpSetDefaultRefresh() {
        HttpBase.HttpSetDefaultRefresh(new MyCallBack() {
            @Override
            public void onOkSuccess(String json) {
            }

            @Override
            public void onFailure(String failTime) {

            }
        }, DefaultRefresh);
    }
}
