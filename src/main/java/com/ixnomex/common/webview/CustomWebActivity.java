/*
 * Hosts a WebView as a BaseActivity screen. init finds the view, turns on JavaScript, keeps
 * navigation inside the view, copies each page title to the activity title and loads the url
 * extra. onDestroy then releases the WebView.
 */
package com.ixnomex.common.webview;

import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixnomex.common.R;
import com.ixnomex.common.baseui.BaseActivity;

/**
 * Shows the page of the "url" extra, titled with the page's own title.
 */
public class CustomWebActivity extends BaseActivity {
    private WebView webView;

    @Override
    public int getContentView() {
        return R.layout.activity_custom_web;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient makes clicked links load in this WebView instead of being handed
        // to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                setTitle(title);
            }
        });
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before super.onDestroy and must not be touched after this call.
        webView.destroy();
        super.onDestroy();
    }

    /**
     * Empty overrides of the base class hooks.
     */
    @Override
    public void start() {
    }

    @Override
    public void onFailed(String msg) {
    }
}
