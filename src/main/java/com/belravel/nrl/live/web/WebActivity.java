/*
 * Hosts a single WebFragment that shows a page described by a WebConfigOptions taken from the
 * launching intent, and passes back presses, refreshes, loading state and analytics names to it.
 * On first launch onCreate adds the fragment under the tag "WebFrag", and after recreation it
 * finds that fragment again by the same tag. onNewIntent replaces the fragment with a new one
 * built from the new intent's options. The top-level flag and the bottom-bar flag come from intent
 * extras and are reported through the base activity's hooks.
 */
package com.belravel.nrl.live.web;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.symetia.nrl.R;
import com.belravel.common.android.util.DLog;
import com.belravel.nrl.live.activity.YinzUniversalActivity;

/**
 * Basic browser.
 */
public class WebActivity extends YinzUniversalActivity implements View.OnClickListener
{	
	/**
	 * Intent extra key for the serializable WebConfigOptions, read both in onCreate and in
	 * onNewIntent.
	 */
	public static String EXTRA_CONFIG_OPTIONS = "Web Config Options";
	/**
	 * When this extra is absent the activity is treated as not top level.
	 */
	public static String EXTRA_TOP_LEVEL = "Web Activity is top level";
    // To hide the bottom bar, set this Boolean extra to False
	public static String EXTRA_SHOULD_SHOW_BOTTOM_BAR = "shouldhide";

	private WebFragment webFragment;

	// Config options
	private WebConfigOptions options;

	// Keep track of whether this webview is top level so we know whether
	// the back button should invalidate the activity
	private boolean top_level;

    @Override
	 protected void onCreate(Bundle savedInstanceState) 
	 {
		// Options may be null if the extra is missing; the fragment then builds default options,
		// and the analytics getters return an empty string.
		options = (WebConfigOptions) this.getIntent().getSerializableExtra(EXTRA_CONFIG_OPTIONS);
		top_level = getIntent().getBooleanExtra(EXTRA_TOP_LEVEL, false);
		
		Bundle extras = new Bundle();
		extras.putSerializable(WebFragment.ARGUMENT_CONFIG_OPTIONS, options);		
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.web_activity);
		
		// After a configuration change the fragment manager restores the fragment itself, so a new
		// one is only added on first creation; the restored one is found by the same "WebFrag" tag
		// used here.
		if ( savedInstanceState == null ) 
		{
			webFragment = WebFragment.newInstance(options);
			
			FragmentTransaction mainFragTransaction = getSupportFragmentManager().beginTransaction();
	        mainFragTransaction.replace(R.id.web_activity_frame, webFragment, "WebFrag");
	        mainFragTransaction.commit();	
	        
		}
		else 
		{
			Fragment f = getSupportFragmentManager().findFragmentByTag("WebFrag");
			if ( f instanceof WebFragment ) 
			{
				webFragment = (WebFragment) f;
			}
			DLog.v("Retreiving frag after config change: found frag object: " + (webFragment != null));
		}
	}

	@Override
	protected boolean showBottomTabBar() {
		// The bar is shown unless the extra is explicitly false.
		return getIntent().getBooleanExtra(EXTRA_SHOULD_SHOW_BOTTOM_BAR, true);
	}

	@Override	
	public void onNewIntent(Intent intent) 
	{		
		super.onNewIntent(intent);
		DLog.v("Caling onNewIntent() in Loading sub menu");
		
		options = (WebConfigOptions) intent.getSerializableExtra(EXTRA_CONFIG_OPTIONS);	
		top_level = intent.getBooleanExtra(EXTRA_TOP_LEVEL, false);
	
		Bundle extras = new Bundle();
		extras.putSerializable(WebFragment.ARGUMENT_CONFIG_OPTIONS, options);	


		// Replace the web fragment with one built from the new options
		webFragment = WebFragment.newInstance(options);        
        // Replacing under the same tag drops the old fragment, including its page history, so back
        // presses then only walk the new page's history.
        FragmentTransaction mainFragTransaction = getSupportFragmentManager().beginTransaction();
        mainFragTransaction.replace(R.id.web_activity_frame, webFragment, "WebFrag");
        mainFragTransaction.commit();
	}

	@Override
	protected void onPause()
	{
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
    protected boolean isTopLevelActivity() 
    {
    	return top_level;
    }
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
	}

	@Override
	public void onBackPressed() 
	{

		// The web history is consumed first; only when the WebView cannot go back does the
		// activity's own back handling run.
		if ( webFragment.back() )
		{
			return;
		}
		else
		{
			super.onBackPressed();
		}
	}


	
	@Override
	public boolean refresh(boolean animate) 
	{
		// The page is reloaded only when the base refresh reports true, and false is returned
		// either way.
		if ( super.refresh(animate) )
		{
			webFragment.refresh();
		}

		return false;
		
	}

	@Override
	protected boolean isLoading() 
	{
		// Reflects the fragment's web client loading flag, which is false when no client was
		// attached.
		return webFragment.isLoading();
	}
	
	@Override
	protected boolean hasOverlayActionBar() 
	{
		return false;
	}
	
	@Override
	public String getAnalyticsMajorString() {
		// A null options object yields an empty analytics name rather than null.
		return options == null ? "" : options.analyticsMajorRes;
	}

	
	@Override
	public String getAnalyticsMinorString() {
		return options == null ? "" : options.analyticsMinorRes;
	}

}
