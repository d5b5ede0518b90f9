/*
 * Holds, as one serializable value, everything needed to open a page in the web screen: URL,
 * title, analytics names, POST body, WebView switches and an optional map of extra query
 * parameters. It travels as an intent extra to WebActivity, then as a fragment argument and saved
 * state to WebFragment, which copies its fields before loading.
 */
package com.belravel.nrl.live.web;

import android.webkit.WebSettings;

import com.belravel.nrl.live.util.LoadingSubMenuActivity;

import java.io.Serializable;
import java.util.HashMap;

public class WebConfigOptions implements Serializable
{
	/**
	 * A fixed serialVersionUID lets instances written into a Bundle be read back while the
	 * serialized fields stay compatible.
	 */
	private static final long serialVersionUID = 5702882708280367242L;
	
	public static final String EXTRA_URL = "Web activity extra url";
	public static final String EXTRA_CALLBACK_URL = "Web activity extra callback url";
	public static final String EXTRA_TITLE = "Web activity extra title";
	public static final String EXTRA_ANALYTICS_MAJOR_RES = "Web activity extra analytics major res", EXTRA_ANALYTICS_MINOR_RES = "Web activity extra analytics minor res";
	public static final String EXTRA_HEADERS = "Web activity extra headers";
	public static final String EXTRA_ENABLE_GEO = "Web Activity extra enable geolocation";
	public static final String EXTRA_ENABLE_STORAGE = "Web Activity extra enable storage";
	public static final String EXTRA_HTTP_POST = "Web activity http post", EXTRA_HTTP_POST_DATA = "Web activity http post data";
	public static final String EXTRA_DEFAULT_ZOOM = "Web Activity extra default zoom";
	public static final String EXTRA_WIDE_VIEWPORT = "Web Activity extra wide viewport";
	public static final String EXTRA_OVERVIEW_MODE = "Web Activity extra overview mode";
	public static final String EXTRA_LOCK_PORTRAIT = "Web Activity extra lock portrait";
	public static final String EXTRA_MAP = "Web activity extra map";

	/**
	 * String fields default to empty rather than null, so callers that read them without a check
	 * get "" for unset values.
	 */
	public String url = "";
	public String callback_url = "";
	public String title = "";
	public String analyticsMajorRes = "";
	public String analyticsMinorRes = "";
	/**
	 * The body is sent only when isPost is true; with isPost false it is ignored and the URL is
	 * loaded with GET.
	 */
	public byte[] postData;	
	public boolean isPost, enable_geo;

	// Flag which indicates if this URL came from a Popup item
	public boolean popup;
	
	// Config options
	public boolean enable_storage = true;
	/**
	 * Wide viewport, overview mode and DOM storage default to on; geolocation, portrait lock and
	 * POST default to off.
	 */
	public boolean wide_viewport =  true;
	public boolean overview_mode =  true;
	public boolean lock_portrait;
	
	public WebSettings.ZoomDensity default_zoom = null; 
	
	/**
	 * Keys are query parameter names; each value is either a ParamType name choosing a computed
	 * value or a literal value sent encoded. Protected access lets WebFragment in the same package
	 * read it.
	 */
	protected HashMap<String, String> map = null;
	
	public WebConfigOptions() 
	{
	}
	
	/**
	 * The remaining fields keep their defaults, so this builds a plain GET page with storage
	 * enabled.
	 */
	public WebConfigOptions(String url, String title, String analyticsMajorRes, String analyticsMinorRes) 
	{
		this.url = url;
		this.title  = title;
		this.analyticsMajorRes = analyticsMajorRes;
		this.analyticsMinorRes = analyticsMinorRes;
	}

	/**
	 * The entry's alt_name becomes the page title; its resource names become the analytics names.
	 */
	public WebConfigOptions(LoadingSubMenuActivity.SubMenuEntry entry) 
	{
		this.url = entry.url;
		this.title = entry.alt_name;
		this.analyticsMajorRes = entry.resource_major;
		this.analyticsMinorRes = entry.resource_minor;
	}
}
