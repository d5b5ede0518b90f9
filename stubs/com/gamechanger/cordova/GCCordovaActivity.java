// Stand-in for the Cordova web-app container GCCordovaActivity: shows the page named by the "gc_url" extra
// (or the intent's data) in a plain WebView.
package com.gamechanger.cordova;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class GCCordovaActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        String url = getIntent().getStringExtra("gc_url");
        if (url == null && getIntent().getData() != null) {
            url = getIntent().getData().toString();
        }
        if (url != null) {
            webView.loadUrl(url);
        }
    }
}
