/*
 * Screen for creating a scheme, whose title and save button are set up here. Tapping save disables
 * the button and sends the "com.mivivia.finsh" broadcast. The button is re-enabled, and its colour
 * restored, only when one of the four fragment callbacks reports success or failure.
 */
package com.mivivia.activityresold;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.mivivia.R;
import com.mivivia.activity.BaseActivity;
import com.mivivia.fragment.EntrustRefreshFragments;
import com.mivivia.fragment.OrderRefreshFragment;

public class CreatSchemeActivity extends BaseActivity implements View.OnClickListener ,OrderRefreshFragment.OrderRefreshClick,EntrustRefreshFragments.EntrustRefreshClick{
    private TextView tv_top,tv_right;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_creat_scheme);
        initView();
    }

    public void initView(){
        tv_top= (TextView) findViewById(R.id.tv_top);
        tv_right= (TextView) findViewById(R.id.tv_right);
        tv_right.setOnClickListener(this);
        setValue();
    }

    public void setValue(){
        tv_top.setText("新建方案");
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("保存");
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_right :
                // Disables the button before broadcasting, so repeated taps cannot send the
                // broadcast again until a callback arrives.
                noClick();
                Intent intent=new Intent();
                intent.setAction("com.mivivia.finsh");
                sendBroadcast(intent);
                break;
        }

    }

    @Override
    public void EntrustSuccess() {
        OkClick();
    }

    @Override
    public void EntrustonFailure() {
        OkClick();
    }

    @Override
    public void OrderSuccess() {
        OkClick();
    }

    @Override
    public void OrderonFailure() {
        OkClick();
    }

    /**
     * Shared by every success and failure callback, so the button is usable again whatever the
     * outcome.
     */
    public void OkClick(){
        tv_right.setClickable(true);
        tv_right.setTextColor(getResources().getColor(R.color.index_tittle));
    }
    private void noClick(){
        tv_right.setClickable(false);
        tv_right.setTextColor(getResources().getColor(R.color.grayBg));
    }
}
