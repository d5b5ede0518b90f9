/*
 * Shows the Nielsen opt-out page in a WebView and hands the user's choice back to
 * NielsenAnalyticsManager. onCreate asks the manager for the page URL and loads it only when it is
 * non-empty. The WebViewClient intercepts navigations whose URL starts with "nielsen" and passes
 * them to sendOptOutString instead of loading them.
 */
package com.belravel.nrl.live.analytics;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.symetia.nrl.R;
import com.belravel.nrl.live.activity.YinzUniversalActivity;

public class NielsenOptOutActivity extends YinzUniversalActivity {
	private WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.nielsen_opt_out_layout);
		webView = (WebView) findViewById(R.id.nielsen_webview);

		String url = NielsenAnalyticsManager.getOptOutUrl();
		// With an empty URL the WebView stays blank and no client is attached.
		if (!TextUtils.isEmpty(url)) {
			// JavaScript is turned on, and the page is fitted to the screen width with pinch zoom
			// but no on-screen zoom buttons.
			webView.getSettings().setJavaScriptEnabled(true);
			webView.getSettings().setBuiltInZoomControls(true);
			webView.getSettings().setDisplayZoomControls(false);
			webView.getSettings().setLoadWithOverviewMode(true);
			webView.getSettings().setUseWideViewPort(true);
			webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

			webView.setWebViewClient(new NielsenWebViewClient());
			webView.setWebChromeClient(new WebChromeClient());
			webView.loadUrl(url);
		}
	}

	private class NielsenWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			Log.d("NIELSEN", "shouldOverrideUrlLoading: " + url);
			// indexOf returning 0 means the URL starts with "nielsen". Such a URL carries the
			// opt-out choice, so it is consumed and true is returned to stop the WebView loading
			// it.
			if (url.indexOf("nielsen") == 0) {
				NielsenAnalyticsManager.sendOptOutString(url);
				return true;
			} else {
				// Returning false for any other URL lets the WebView load it as normal.
				return url == null ? true : false;
			}
		}
	}
}
