/*
 * Menu screen for the agent's applications. Each of the four layouts opens MyApplyCustomer with a
 * fixed ApplyType, and the history button opens MyApplyNote. The activity itself is the one
 * listener for every click and picks the target by view id.
 */
package com.mivivia;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.veldetix.agent.http.MainHttp;

public class MyApplyList extends BaseActivity implements View.OnClickListener{

    MainHttp http = new MainHttp();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_apply_list);

        ((Button)findViewById(R.id.history)).setOnClickListener(this);
        ((RelativeLayout)findViewById(R.id.layout1)).setOnClickListener(this);
        ((RelativeLayout)findViewById(R.id.layout2)).setOnClickListener(this);
        ((RelativeLayout)findViewById(R.id.layout3)).setOnClickListener(this);
        ((RelativeLayout)findViewById(R.id.layout4)).setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        Intent intent;
        // layout1 to layout4 send ApplyType 0 to 3 in order; any id not listed here does nothing.
        switch (view.getId()){
            case R.id.layout1:
                intent = new Intent(getApplicationContext(),MyApplyCustomer.class);
                intent.putExtra("ApplyType",0);
                startActivity(intent);
                break;
            case R.id.layout2:
                intent = new Intent(getApplicationContext(),MyApplyCustomer.class);
                intent.putExtra("ApplyType",1);
                startActivity(intent);
                break;
            case R.id.layout3:
                intent = new Intent(getApplicationContext(),MyApplyCustomer.class);
                intent.putExtra("ApplyType",2);
                startActivity(intent);
                break;
            case R.id.layout4:
                intent = new Intent(getApplicationContext(),MyApplyCustomer.class);
                intent.putExtra("ApplyType",3);
                startActivity(intent);
                break;
            case R.id.history:
                // History sends no extras, so MyApplyNote starts from its own defaults, filter -1
                // and page 1.
                intent = new Intent(getApplicationContext(),MyApplyNote.class);
                startActivity(intent);
                break;
        }
    }
}
