/*
 * Loads the page named by the "url" intent extra in a JavaScript-enabled WebView, showing "加载中..."
 * and a frame animation until loading ends. Two clients share the activity's views: the view
 * client hides the loading indicator when a page finishes and shows the empty view on a main-frame
 * error, while the chrome client also hides the indicator at 100% progress and copies the page
 * title into the header. A title of "about:blank" is treated as a failed load.
 */
package com.mivivia.activity;

import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivivia.R;

import qiu.niorgai.StatusBarCompat;

public class AgentServerActivity extends BaseActivity {


    private TextView tv_top;
    private WebView wv_html;
    private String url;
    private TextView tv_jz;
    private View view_empty;
    private ImageView image_webview;
    private String tittle;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agent_server);
        /*设置状态栏颜色*/
        StatusBarCompat.setStatusBarColor(this, Color.parseColor("#FFFFFF"), 0);
        url = getIntent().getStringExtra("url");
        initView();

    }

    public void initView() {
        tv_top = (TextView) findViewById(R.id.tv_top);
        view_empty = findViewById(R.id.view_empty);
        tv_top.setText("加载中...");
        image_webview = (ImageView) findViewById(R.id.image_webview);
        wv_html = (WebView) findViewById(R.id.wv_html);
        tv_jz = (TextView) findViewById(R.id.tv_jz);
        // The layout must give image_webview an AnimationDrawable background, or this cast throws;
        // starting it begins the spinner hidden later by either client.
        AnimationDrawable ad = (AnimationDrawable) image_webview.getBackground();
        ad.start();
        wv_html.loadUrl(url);
        wv_html.setWebChromeClient(new MyWebChromeClient());
        wv_html.setWebViewClient(new MyWebViewClient());
        wv_html.getSettings().setJavaScriptEnabled(true);


    }


    /**
     * Hides the spinner and its text once a page finishes, alongside the 100% check in
     * MyWebChromeClient, so whichever fires first ends the loading state.
     */
    class MyWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            image_webview.setVisibility(View.GONE);
            tv_jz.setVisibility(View.GONE);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // Only a main-frame error shows the empty view.
            if (request.isForMainFrame()) {
                view_empty.setVisibility(View.VISIBLE);
            }


        }
    }

    class MyWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // Only full progress hides the indicator; partial progress values leave it running.
            if (newProgress == 100) {
                image_webview.setVisibility(View.GONE);
                tv_jz.setVisibility(View.GONE);

            }

        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // A blank page title is taken as a failed link: the header shows an error text and the
            // empty view is revealed, otherwise the page's own title replaces "加载中...".
            if ("about:blank".equals(title)) {
                tv_top.setText("加载链接失败");
                view_empty.setVisibility(View.VISIBLE);
            }else{
                tv_top.setText(title);
            }
        }
    }

}
