package com.belravel.nrl.live.web;

import android.graphics.Bitmap;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.belravel.common.android.util.YCUrl;
import com.belravel.nrl.live.activity.YinzUniversalActivity;
import com.belravel.nrl.live.util.YCUrlResolver;

/**
 * Keeps page loads inside the WebView, hands app links to YCUrlResolver, and tracks whether a page
 * is loading.
 */
public class YCUrlWebviewClient extends WebViewClient
{

	private YinzUniversalActivity activity;
	private boolean loading = false;


    public YCUrlWebviewClient(YinzUniversalActivity activity)
    {
    	this.activity = activity;
    }
    
    /**
     * Returning true stops the WebView from loading the url itself. App links go to the resolver,
     * and every other url is loaded again by this view. The method returns false, letting the
     * WebView proceed, only when url or activity is null.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) 
    {
    	if ( url != null && activity != null )
    	{
    		YCUrl ycUrl = new YCUrl(url);

    		if ( ycUrl.isYCLink() )
    		{
    			YCUrlResolver.resolveUrl(ycUrl, activity);
    			return true;
    		}
			else if(url.contains("ticketek"))
			{
				view.loadUrl(url);
				return true;
			}
            else
            {
                //if we're not a ycurl, load it in the webview
                view.loadUrl(url);
                return true;
            }
    	}
    	
    	return false;
    }
    
    /**
     * Marks the client as loading when a page begins.
     */
    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) 
    {
    	loading = true;
        super.onPageStarted(view, url, favicon);
    }

     /**
      * On page finish, tells the activity (if any) that loading completed.
      */
    @Override
    public void onPageFinished(WebView view, String url) 
    {
    	
        loading = false;
        
        if ( activity != null )
        {
        	activity.onLoadComplete(0);
        }
        
        super.onPageFinished(view, url);
    }
    
    /**
     * An error on the main frame clears the loading flag, so isLoading() can turn false without
     * onPageFinished.
     */
    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
    	if ( request != null && request.isForMainFrame() )
    	{
    		loading = false;
    	}
        super.onReceivedError(view, request, error);
    }

    public boolean isLoading()
    {
    	return loading;
    }
}
