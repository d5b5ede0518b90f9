/*
 * An activity that hosts a TicketsFragment in tickets_activity_frame and gives it the
 * TicketsConfig carried by the launching intent. On a fresh start onCreate adds a new fragment. On
 * recreation it picks up the fragment the fragment manager restored. onNewIntent swaps in a fresh
 * fragment for the new config. Refresh and loading state are delegated to that fragment, and the
 * analytics strings come from the config.
 */
package com.belravel.nrl.live.tickets;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.symetia.nrl.R;
import com.belravel.common.android.util.DLog;
import com.belravel.nrl.live.activity.YinzUniversalActivity;

public class TicketsActivity extends YinzUniversalActivity implements View.OnClickListener
{
	/**
	 * Intent extra keys: EXTRA_CONFIG must hold a TicketsConfig, and EXTRA_TOP_LEVEL is a boolean
	 * that defaults to false.
	 */
	public final static String EXTRA_CONFIG = "Tickets Config Data";
	public static final String EXTRA_TOP_LEVEL = "Tickets is top level";
	
	public TicketsConfig config;
	
	private boolean top_level;
	
	private TicketsFragment ticketsFragment;
	
	@Override
	protected boolean hasOverlayActionBar() {
		return false;
	}
	
	private final static String SAVE_INSTANCE_CONFIG_DATA_FRAGMENT = "Tickets Fragment argument config data";
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// The config is re-read from the intent on every creation, including recreation. The
		// analytics getters dereference it, so launching intents need this extra.
		config = (TicketsConfig) getIntent().getSerializableExtra(EXTRA_CONFIG);
		top_level = getIntent().getBooleanExtra(EXTRA_TOP_LEVEL, false);
		
		Bundle args = new Bundle();
	    args.putSerializable(SAVE_INSTANCE_CONFIG_DATA_FRAGMENT, config);
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tickets_activity);
		
		// If this is a normal state (not restarting) then create a new fragment
		if (savedInstanceState == null)
		{
			// Create TicketsFragment
			ticketsFragment = TicketsFragment.newInstance(config);
			FragmentManager fragmentManager = getSupportFragmentManager();
			FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
			fragmentTransaction.replace(R.id.tickets_activity_frame, ticketsFragment);
			fragmentTransaction.commit();
		}
		else
		{
			// Keeping a reference to the restored fragment lets refresh and isLoading reach it
			// after recreation.
			ticketsFragment = (TicketsFragment) getSupportFragmentManager().findFragmentById(R.id.tickets_activity_frame);
		}
			
	}
	
	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		DLog.v("Caling onNewIntent() in Tickets");
		config = (TicketsConfig) intent.getSerializableExtra(EXTRA_CONFIG);
		top_level = intent.getBooleanExtra(EXTRA_TOP_LEVEL, false);
		
		Bundle args = new Bundle();
	    args.putSerializable(SAVE_INSTANCE_CONFIG_DATA_FRAGMENT, config);
		
		// Create TicketsFragment
		ticketsFragment = TicketsFragment.newInstance(config);
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		fragmentTransaction.replace(R.id.tickets_activity_frame, ticketsFragment);
		fragmentTransaction.commit();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}
	
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
	}

	@Override
	protected boolean isTopLevelActivity() {
		return top_level;
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
	}
	
	@Override
	protected boolean refresh(boolean from_new_intent) 
	{
		// The fragment is refreshed only when the superclass reports true. This override returns
		// false either way.
		if (super.refresh(from_new_intent))
		{
			ticketsFragment.refresh();
		}

		return false;
	}

	@Override
	protected boolean isLoading() {
		// The field can be null, for example if no fragment is in the frame, so the activity then
		// reports not loading.
		if (ticketsFragment == null)
			return false;
		return ticketsFragment.isLoading();
	}
	
	@Override
	public String getAnalyticsMajorString() {
		return config.analyticsMajorRes;
	}
	
	@Override
	public String getAnalyticsMinorString() {
		return config.analyticsMinorRes;
	}
	
	@Override
	protected int getMenuResource() {
		return R.menu.refresh;
	}
}
