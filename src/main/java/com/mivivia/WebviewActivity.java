/*
 * Loads one page in a WebView, with its address built by ServerUrl.of from the InfoJump extra and
 * the screen titled from the title extra.
 */
package com.mivivia;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.mivivia.http.ServerUrl;

/**
 * Shows the web page of the "InfoJump" extra under the "title" extra; links open in place.
 */
public class WebviewActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webview);
		((TextView) findViewById(R.id.title)).setText(getIntent().getStringExtra("title"));
		WebView webview = (WebView) findViewById(R.id.webview);
		// Without a WebViewClient, a tapped link would be handed to another app instead of loading
		// here.
		webview.setWebViewClient(new WebViewClient());
		webview.loadUrl(ServerUrl.of(getIntent().getStringExtra("InfoJump")));
	}
}
