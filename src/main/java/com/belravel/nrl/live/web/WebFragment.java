/*
 * Shows a web page in a WebView configured from a WebConfigOptions and offers back, forward and
 * reload over its history. onCreate resolves the options from saved state or from the arguments
 * set by newInstance. After onCreateView binds the views, onActivityCreated calls setupAndLoad,
 * which copies the options into fields, applies WebView settings, appends any mapped query
 * parameters and loads the URL by GET or POST. A YCUrlWebviewClient tracks page loading and
 * reports to the hosting activity, and cookie syncing is started and stopped with resume and
 * pause.
 */
package com.belravel.nrl.live.web;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieSyncManager;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.symetia.nrl.R;
import com.belravel.common.android.analytics.AnalyticsManager;
import com.belravel.common.android.fragment.YinzFragment;
import com.belravel.common.android.util.DLog;
import com.belravel.nrl.live.activity.GeoFencedActivity;
import com.belravel.nrl.live.activity.YinzUniversalActivity;
import com.belravel.nrl.live.util.config.Config;

import java.util.HashMap;
import java.util.Map;

public class WebFragment extends YinzFragment implements View.OnClickListener
{

	public static final String ARGUMENT_CONFIG_OPTIONS = "Web Fragment Config Options";
	public static final String SAVE_CONFIG_OPTIONS = "Save Web Fragment Config Options";

	// This is the WebView that appears on the screen
	public WebView webView;

	// Config options
	protected WebConfigOptions options;

	// Local vars which are filled with the options below
	protected String url, title, callback_url;
	protected boolean isPost, enable_storage, wide_viewport, overview_mode, enable_geo;
	protected byte[] postData;	
	protected WebSettings.ZoomDensity default_zoom = null; 

	// Flag which indicates if this URL came from a Popup item
	protected boolean popup, lock_portrait;
	protected String analyticsMajorRes;
	protected String analyticsMinorRes;
	protected HashMap<String, String> map = null;

	/**
	 * Types of the values in the url parameter map.
	 */
	public enum ParamType
	{
		/**
		 * Decides how each map entry's value is produced when query parameters are appended to the
		 * URL.
		 */
		TYPE_UNIQUE, TYPE_VENUE, TYPE_CUSTOM;

		/**
		 * Matching is exact and case sensitive, and any other string, for example "TYPE_venue",
		 * counts as custom; the argument must not be null.
		 */
		public static ParamType fromString(String type)
		{
			if(type.equals("TYPE_UNIQUE"))
			{
				return TYPE_UNIQUE;
			}

			if(type.equals("TYPE_VENUE"))
			{
				return TYPE_VENUE;
			}

			return TYPE_CUSTOM;
		}



	}

	/**
	 * With null options the argument key is left out, so onCreate falls back to a default
	 * WebConfigOptions.
	 */
	public static WebFragment newInstance(WebConfigOptions options)
	{
		WebFragment frag = new WebFragment();

		Bundle arguments = new Bundle();

		if ( options != null)
		{
			arguments.putSerializable(ARGUMENT_CONFIG_OPTIONS, options);
		}

		frag.setArguments(arguments);
		return frag;
	}	

	@Override
	public void onCreate(Bundle savedInstanceState)
	{

		// Saved options take precedence over the arguments, which are read only when nothing was
		// restored; after onCreate options is never null.
		if ( savedInstanceState != null )
		{
			options = (WebConfigOptions) savedInstanceState.getSerializable(SAVE_CONFIG_OPTIONS);
		}

		super.onCreate(savedInstanceState);

		if ( options == null )
		{
			options = (WebConfigOptions) getArguments().get(ARGUMENT_CONFIG_OPTIONS);

			// Just in case this never got set (maybe we're just opening a blank page), create it now
			if ( options == null )
			{
				options = new WebConfigOptions();
			}
		}
	}

	private View rootView;
	
	// Use this as the webviewclient in the web view
	protected YCUrlWebviewClient webviewClient;

	// Buttons for page navigation
	private View backButton, forwardButton;

	// This title view is used on tablets
	public TextView titleView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// The base class inflates the layout from getLayoutId; the web view, title view and the
		// two page buttons are looked up in it.
		rootView = super.onCreateView(inflater, container, savedInstanceState);
		webView = (WebView)rootView.findViewById(R.id.web_view);
		titleView = (TextView)rootView.findViewById(R.id.web_view_title);
		backButton = rootView.findViewById(R.id.page_back);
		backButton.setOnClickListener(this);
		forwardButton = rootView.findViewById(R.id.page_forward);
		forwardButton.setOnClickListener(this);

		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);

		DLog.v("Calling on aacitivty load");
		
		// Loading is done here rather than in onCreateView because it needs both the views and the
		// hosting activity.
		setupAndLoad();
	}	

	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		// Save the options object for later
		if ( options != null )
		{
			// Storing the options lets onCreate rebuild the same page after recreation without
			// relying on the arguments.
			outState.putSerializable(SAVE_CONFIG_OPTIONS, options);
		}
	}	

	@Override
	public void onResume()
	{		
		// getInstance expects createInstance, which setupAndLoad calls from onActivityCreated;
		// that runs before the first onResume.
		CookieSyncManager.getInstance().startSync();
		super.onResume();
		if ( webView != null )
		{
			webView.onResume();
		}
	}

	@Override
	public void onPause()
	{		
		CookieSyncManager.getInstance().stopSync();
		super.onPause();
		if ( webView != null )
		{
			webView.onPause();
		}
	}		

	/**
	 * Requires options from onCreate and webView from onCreateView; calling it again reapplies
	 * settings and reloads.
	 */
	public void setupAndLoad()
	{
		// Copy the options into the fragment's fields
		url = options.url;
		title = options.title;
		isPost = options.isPost;
		postData = options.postData;
		analyticsMajorRes = options.analyticsMajorRes;
		analyticsMinorRes = options.analyticsMinorRes;
		wide_viewport = options.wide_viewport;
		overview_mode = options.overview_mode;
		enable_geo = options.enable_geo;
		enable_storage = options.enable_storage;
		lock_portrait = options.lock_portrait;
		callback_url = options.callback_url;
		map = options.map;

		// Set up web settings
		WebSettings ws = webView.getSettings();
		
		ws.setSupportZoom(true);
		ws.setBuiltInZoomControls(true);
		// Zoom density falls back to FAR whenever the fragment's default_zoom field is null.
		ws.setDefaultZoom(default_zoom != null ? default_zoom : WebSettings.ZoomDensity.FAR);
		
		ws.setUseWideViewPort(wide_viewport);
		ws.setLoadWithOverviewMode(overview_mode);
		ws.setDomStorageEnabled(enable_storage);

		ws.setJavaScriptEnabled(true);
		// Geolocation needs a chrome client to answer the permission prompt; without enable_geo,
		// no chrome client is set here.
		if ( enable_geo )
		{
			DLog.v("Enabling geo in webview");
			ws.setGeolocationEnabled(true);
			webView.setWebChromeClient(new WebChromeClient() {


				@Override
				public void onConsoleMessage(String message, int lineNumber, String sourceID)
				{
					DLog.v("JS Console: " + message + " -- From line " + lineNumber + " of " + sourceID);
				}


				@Override
				public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {


					DLog.v("Calling back onGeoLocationPermissionShowPrompt: origin: " + origin);
					// Permission is granted only when the requesting origin has the same scheme
					// and authority as the page URL, and the answer is not retained.
					callback.invoke(origin, isSameOrigin(origin, url), false);
				}

			});
		}
		else
		{
			DLog.v("NOT enabling geo in webview");
		}
        ws.setPluginState(WebSettings.PluginState.ON);
		
		webView.setVerticalScrollbarOverlay(true);
        webView.overlayVerticalScrollbar();

		if(map != null)
		{
			StringBuffer mybuffer = new StringBuffer(url);
			// If the URL already has a query, new parameters are joined with "&" instead of
			// starting a new "?".
			mybuffer.append(url.contains("?") ? "&" : "?");
			for(Map.Entry<String, String> entry: map.entrySet())
			{
				if(ParamType.fromString(entry.getValue()) == ParamType.TYPE_VENUE)
				{
					Log.d("param", "type venue");

					Log.d("param", "In Venue = " + GeoFencedActivity.inVenue());

					String mychar = "=0&";
					if(GeoFencedActivity.inVenue())
					{
						mychar = "=1&";
					}
					mybuffer.append(entry.getKey() + mychar);
				}
				else if(ParamType.fromString(entry.getValue()) == ParamType.TYPE_UNIQUE)
				{
					Log.d("param", "type unique id");
					// A unique-type parameter carries the analytics user id for this app.
					mybuffer.append(entry.getKey() + "=" + AnalyticsManager.getUserId(getActivity().getApplicationContext()) + "&");
				}
				else
				{	Log.d("param", "custom type");
				// Only the value is URI-encoded; the key is appended as given.
				mybuffer.append(entry.getKey() + "=" + Uri.encode(entry.getValue()) + "&");
				}
			}

			// Drops the trailing "&" left by the last parameter, or the separator when there are none.
			mybuffer.setLength(mybuffer.length() - 1);
			url = mybuffer.toString();
			Log.d("param", "url = " + url);
		}
		
		CookieSyncManager.createInstance(getActivity());

		YinzUniversalActivity activity = (YinzUniversalActivity) getActivity();

		// Without a hosting activity no web client is attached, so loading is never reported and
		// isLoading stays false.
		if ( activity != null )
        {
            activity.onLoadBegin(true);
            webviewClient = new YCUrlWebviewClient(activity);
			webView.setWebViewClient(webviewClient);
			
		}
		
		// POST sends postData as the body to the final URL, including any appended parameters.
		if ( isPost )
        {
            DLog.v("Calling postUrl is WebVew: url: postData is null:" + (postData == null) );
			webView.postUrl(url, postData);
		}
		else
		{
			DLog.v("Calling url in WebView: url: " + url);
			webView.loadUrl(url);
		}
        
        // On tablets the title goes to the fragment's own title view, from options.title; on
        // phones it goes to the activity's feature title.
        if ( Config.isTabletApp )
        {
        	titleView.setText(options.title); 
        }
		else if ( activity != null && activity instanceof YinzUniversalActivity )
        {
			activity.setFeatureTitle(title);
		}


	}

	public boolean isLoading()
	{
		// False when no client was attached, so a fragment set up without an activity never
		// reports loading.
		return ( webviewClient != null && webviewClient.isLoading() );
	}

	private static boolean isSameOrigin(String origin, String pageUrl)
	{
		if ( origin == null || pageUrl == null )
		{
			return false;
		}
		Uri originUri = Uri.parse(origin);
		Uri pageUri = Uri.parse(pageUrl);
		return originUri.getScheme() != null && originUri.getScheme().equalsIgnoreCase(pageUri.getScheme())
				&& originUri.getAuthority() != null && originUri.getAuthority().equalsIgnoreCase(pageUri.getAuthority());
	}

	@Override
	public void onClick(View v) 
	{
		// The page back and forward buttons just step the WebView history, and do nothing when
		// there is no history in that direction.
		if ( v.equals(backButton) )
		{
			back();
		}
		else if ( v.equals(forwardButton) )
		{
			forward();
		}
	}

	public boolean back() 
	{

		// The return value tells WebActivity whether the back press was consumed by the web
		// history.
		if ( webView.canGoBack() )
		{
			webView.goBack();
			return true;
		}
		else
		{
			return false;
		}
	}

	public boolean forward() 
	{
		if ( webView.canGoForward() )
		{
			webView.goForward();
			return true;
		}
		else
		{
			return false;
		}
	}

	public WebView getWebView()
	{
		return webView;
	}

	public void refresh()
	{
		// Reloads the current page, which may differ from the first URL after in-page navigation.
		webView.reload();
	}

	@Override
	public String getAnalyticsMajorString()
	{
		return analyticsMajorRes;
	}

	@Override
	public String getAnalyticsMinorString()
	{
		return analyticsMinorRes;
	}
	
	@Override
	protected int getLayoutId() 
	{
		return R.layout.web_fragment;
	}


}
