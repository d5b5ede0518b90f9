/*
 * Hosts the venues list screen by placing a VenuesListFragment in the venues layout and reporting
 * a venues-list view to each enabled analytics service. The fragment is reused after recreation
 * when found under its tag, and isLoading defers to it.
 */
package com.belravel.nrl.live.venue;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.symetia.nrl.R;
import com.belravel.nrl.live.activity.YinzUniversalActivity;
import com.belravel.nrl.live.analytics.NielsenAnalyticsManager;
import com.belravel.nrl.live.analytics.TMAnalyticsManager;

public class VenuesListActivity extends YinzUniversalActivity
{
    private VenuesListFragment venuesFragment;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // The layout is set before the transaction so the venues_fragment_frame container exists
        // when the fragment is placed.
        setContentView(R.layout.venues_activity);

        venuesFragment = (VenuesListFragment) getSupportFragmentManager().findFragmentByTag("VenuesFrag");
        if ( venuesFragment == null )
        {
            venuesFragment = new VenuesListFragment();
        }

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.venues_fragment_frame, venuesFragment, "VenuesFrag");

        ft.commit();

        // This runs on every onCreate, so a recreated activity reports the view again.
        if (TMAnalyticsManager.OMNITURE_ENABLED)
        {
            TMAnalyticsManager.reportVenuesList();
        }

        if (NielsenAnalyticsManager.NIELSEN_ENABLED) {
            NielsenAnalyticsManager.reportVenuesList();
        }
    }

    @Override
    protected boolean isLoading()
    {
        // Before the fragment exists the screen counts as loading.
        if(venuesFragment == null)
        {
            return true;
        }
        else
        {
            return venuesFragment.isLoading();
        }
    }

    @Override
    protected boolean isTopLevelActivity()
    {
        return true;
    }

    @Override
    public String getAnalyticsMajorString()
    {
        return getResources().getString(R.string.analytics_res_major_venues);
    }

    /**
     * Whatever value the caller passes, true is forwarded to the base class.
     */
    @Override
    public void onLoadBegin(boolean spinner)
    {
        // this spinner should always appear whenever this activity is showing
        super.onLoadBegin(true);
    }

    @Override
    public void onLoadComplete(int progress)
    {
        super.onLoadComplete(progress);
    }

    @Override
    protected boolean hasOverlayActionBar()
    {
        return false;
    }

}
