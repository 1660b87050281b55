/*
 * Opens a WebView on an address stored as a preference and closes on the back icon.
 */
package com.vr9.cv62.tvl;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.raldator.zh.bafenyilib.util.PreferenceUtil;
import com.vr9.cv62.tvl.base.BaseActivity;

/**
 * Shows the web page whose address MainActivity left in the "myUrl" preference.
 */
public class UrlActivity extends BaseActivity {

    @Override
    protected int getLayout() {
        return R.layout.activity_url;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        WebView webView = findViewById(R.id.wv_url);
        // JavaScript is on for every page this view loads.
        webView.getSettings().setJavaScriptEnabled(true);
        // Links open inside this page instead of handing off to a browser.
        webView.setWebViewClient(new WebViewClient());
        // With no stored address, an empty string is loaded.
        webView.loadUrl(PreferenceUtil.getString("myUrl", ""));
        addClick(new int[]{R.id.iv_back}, view -> finish());
    }
}
