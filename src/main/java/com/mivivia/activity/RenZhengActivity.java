/*
 * Shows the authentication details passed in the Intent extra "ReZhengInfo": a title, the button's
 * label and each info entry on its own line. Pressing the button returns result code 5 and closes
 * the screen. The back key is ignored, so the button is the only exit here.
 */
package com.mivivia.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.mivivia.R;
import com.mivivia.entity.ReZhengInfo;

public class RenZhengActivity extends AppCompatActivity implements View.OnClickListener {

    private TextView tv_rz_name, tv_rz_content;

    private Button bt_products_details;

    // 认证内容
    private ReZhengInfo info;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ren_zheng);
        // The extra must be present, since initView reads info with no null check.
        info = (ReZhengInfo) getIntent().getSerializableExtra("ReZhengInfo");
        initView();
    }

    public void initView() {
        tv_rz_name = (TextView) findViewById(R.id.tv_rz_name);
        tv_rz_content = (TextView) findViewById(R.id.tv_rz_content);
        bt_products_details = (Button) findViewById(R.id.bt_products_details);
        bt_products_details.setOnClickListener(this);

        tv_rz_name.setText(info.getData().getAuthenticationTitle());
        bt_products_details.setText(info.getData().getAuthenticationOperation());
        StringBuffer sb = new StringBuffer();
        // Each entry is followed by a newline, including the last one.
        for (int i = 0; i < info.getData().getAuthenticationInfo().size(); i++) {
            sb.append(info.getData().getAuthenticationInfo().get(i));
            sb.append("\n");
        }
        tv_rz_content.setText(sb);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_products_details:
                // Result code 5 tells the calling screen that the user chose the button's action.
                setResult(5);
                finish();
                break;
        }
    }

    // 屏蔽返回键
    @Override
    public void onBackPressed() {
    }
}
