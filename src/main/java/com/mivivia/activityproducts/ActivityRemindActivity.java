/*
 * Displays a page whose address arrives as the "weburl" intent extra, loading it into a WebView
 * under a fixed title once the layout is inflated.
 */
package com.mivivia.activityproducts;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import com.mivivia.R;
import com.mivivia.activity.BaseActivity;

public class ActivityRemindActivity extends BaseActivity {
    private String weburl;
    private TextView tv_top;
    private WebView wv_activity;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remind);
        // Must be read before initView, because initView passes it straight to loadUrl.
        weburl=getIntent().getStringExtra("weburl");
        initView();
    }

    public void initView(){
        tv_top= (TextView) findViewById(R.id.tv_top);
        wv_activity= (WebView) findViewById(R.id.wv_activity);
        tv_top.setText("活动详情");
        wv_activity.loadUrl(weburl);
    }
}
