/*
 * Shows a titled web page: the caller's "ImgRemark" extra becomes the header text and its
 * "Jumppath" extra is loaded into the WebView, using the same layout as the agent-server screen.
 * Both extras are read in onCreate before initView pushes them into the views.
 */
package com.mivivia.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import com.mivivia.R;
import com.mivivia.utils.MyActivityManager;

public class AdvertisementActvity extends BaseActivity {


    private String ImgRemark;
    private String Jumppath;
    private TextView tv_top;
    private WebView wv_html;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyActivityManager.getActivityStack();
        setContentView(R.layout.activity_agent_server);
        ImgRemark = getIntent().getStringExtra("ImgRemark");
        Jumppath = getIntent().getStringExtra("Jumppath");

        initView();


    }

    /**
     * Must run after both extras are read, since it hands them straight to the views; a missing
     * extra arrives here as null.
     */
    public void initView() {
        tv_top = (TextView) findViewById(R.id.tv_top);
        wv_html = (WebView) findViewById(R.id.wv_html);
        tv_top.setText(ImgRemark);
        wv_html.loadUrl(Jumppath);


    }


}
