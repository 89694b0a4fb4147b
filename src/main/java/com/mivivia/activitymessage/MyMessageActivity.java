/*
 * Hub screen with three tappable rows, each opening one message list. SystemMessageActivity and
 * its two subclasses share one list screen. Each launch passes a title under the "tittle" extra,
 * which SystemMessageActivity.onCreate reads and shows in the top bar, so the extra key must match
 * on both sides.
 */
package com.mivivia.activitymessage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivivia.R;
import com.mivivia.activity.BaseActivity;

public class MyMessageActivity extends BaseActivity implements View.OnClickListener {
    private TextView tv_top;
    private LinearLayout ll_syetem_msg,ll_dz_msg,ll_gg_msg;
    /**
     * One Intent field is reused: every click builds a fresh Intent and overwrites it before
     * starting the next screen.
     */
    private Intent intent;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_message);
        initView();
    }
    /**
     * Call only after setContentView, since every view here is looked up in the
     * activity_my_message layout.
     */
    public void initView() {
        tv_top= (TextView) findViewById(R.id.tv_top);
        tv_top.setText("我的消息");
        ll_syetem_msg= (LinearLayout) findViewById(R.id.ll_syetem_msg);
        ll_dz_msg= (LinearLayout) findViewById(R.id.ll_dz_msg);
        ll_gg_msg= (LinearLayout) findViewById(R.id.ll_gg_msg);
        ll_syetem_msg.setOnClickListener(this);
        ll_dz_msg.setOnClickListener(this);
        ll_gg_msg.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        // Only the three registered row ids are matched, so a click from any other view does
        // nothing.
        switch (view.getId()) {
            case R.id.ll_syetem_msg:
                intent = new Intent(this, SystemMessageActivity.class);
                // The "tittle" key is spelled exactly as SystemMessageActivity reads it, and
                // changing it on one side would leave the title empty.
                intent.putExtra("tittle", "系统消息");
                startActivity(intent);
                break;
            case R.id.ll_dz_msg:
                intent=new Intent(this,DZMessageActivity.class);
                intent.putExtra("tittle","店长消息");
                startActivity(intent);
                break;
            case R.id.ll_gg_msg:
                intent=new Intent(this,NoticeMessageActivity.class);
                intent.putExtra("tittle","公告消息");
                startActivity(intent);
                break;
        }
    }
}
