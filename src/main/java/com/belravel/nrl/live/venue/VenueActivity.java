/*
 * Hosts the venue detail screen: it reads a venue id from the launching intent, places a
 * VenueFragment for that id, and offers an info action that toggles a list of venue links. The
 * fragment loads the venue and calls setupDropdownSelector with its links, so the list stays empty
 * until that load completes. The venue id is also the minor analytics string, and isLoading defers
 * to the fragment.
 */
package com.belravel.nrl.live.venue;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentTransaction;

import com.symetia.nrl.R;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.YCUrl;
import com.belravel.common.integration.util.URLResolver;
import com.belravel.nrl.live.activity.YinzUniversalActivity;
import com.belravel.nrl.live.util.YCUrlResolver;
import com.belravel.nrl.live.venue.data.Link;

import java.util.List;

public class VenueActivity extends YinzUniversalActivity
{
    public static final String EXTRA_VENUE_ACTIVITY_ID = "Venue Activity Extra Venue Id";

    private String venueId;

    private LinearLayout dropdownFrame; // Shows the dropdown rows for venue links
    private ImageView infoButton;

    private VenueFragment venueFragment;

    @Override
    protected int getMenuResource()
    {
        return R.menu.info;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        if (getIntent().hasExtra(EXTRA_VENUE_ACTIVITY_ID))
        {
            // Without this extra venueId stays null and the fragment is created with a null id.
            venueId = getIntent().getStringExtra(EXTRA_VENUE_ACTIVITY_ID);
        }

        // After recreation the fragment manager may already hold the fragment under this tag, so
        // it is reused rather than replaced by a fresh, empty one.
        venueFragment = (VenueFragment) getSupportFragmentManager().findFragmentByTag("VenueFrag");
        if (venueFragment == null)
        {
            venueFragment = VenueFragment.newInstance(venueId);
        }

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.venues_fragment_frame, venueFragment, "VenueFrag");

        ft.commit();
    }

    @Override
    protected void populateViews()
    {
        super.populateViews();

        setContentView(R.layout.venues_activity);
        // dropdownFrame is only looked up here, so the menu toggle and setupDropdownSelector need
        // this to have run first.
        dropdownFrame = (LinearLayout) findViewById(R.id.dropdown_selector_frame);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        super.onCreateOptionsMenu(menu);
        MenuItem i = menu.findItem(R.id.action_info);
        if (i != null)
        {
            tintMenuIcon(this, i);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case R.id.action_info:
            {
                // isShown is false when the frame or any ancestor is not visible, so a tap while
                // the list is hidden shows it.
                if (dropdownFrame.isShown())
                {
                    hideDropdownList();
                } else
                {
                    showDropdownList();
                }

                return true;
            }

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    void setupDropdownSelector(List<Link> links)
    {
        // Clearing first keeps a repeated populate from duplicating rows.
        dropdownFrame.removeAllViews();

        for (final Link l : links)
        {
            DLog.v("Adding link " + l.name);
            View team_row = inflate.inflate(R.layout.dropdown_text_selector_item_row, null);
            format.formatTextView(team_row, R.id.dropdown_label, l.name);

            team_row.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    YCUrl ucl = new YCUrl(l.url);
                    Intent i;
                    // App links go through YCUrlResolver, launched as PUSH_TOP; any other URL
                    // opens with ACTION_VIEW, leaving the choice of app to the system.
                    if (ucl.isYCLink())
                    {
                        i = YCUrlResolver.resolveUrl(ucl, VenueActivity.this, URLResolver.LaunchType.PUSH_TOP);
                    } else
                    {
                        i = new Intent(Intent.ACTION_VIEW, Uri.parse(l.url));
                    }

                    // The resolver can return null, in which case the tap does nothing.
                    if (i != null)
                    {
                        startActivity(i);
                    }
                }
            });
            dropdownFrame.addView(team_row);
        }
    }

    private void showDropdownList()
    {
        dropdownFrame.setVisibility(View.VISIBLE);
    }

    private void hideDropdownList()
    {
        dropdownFrame.setVisibility(View.GONE);
    }

    @Override
    protected boolean isLoading()
    {
        if (venueFragment == null)
        {
            // Before the fragment exists the screen is treated as still loading.
            return true;
        } else
        {
            return venueFragment.isLoading();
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
        return getResources().getString(R.string.analytics_res_major_venue_detail);
    }

    @Override
    public String getAnalyticsMinorString()
    {
        // Null when the intent carried no venue id.
        return venueId;
    }

    @Override
    protected boolean hasOverlayActionBar()
    {
        return false;
    }
}
