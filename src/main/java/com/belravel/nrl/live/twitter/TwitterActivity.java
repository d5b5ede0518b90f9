/*
 * Shows the Twitter screen by inflating a layout that contains a TwitterFragment and reporting a
 * page view to each analytics manager that is enabled. The compose menu action opens a tweet
 * composer whose text comes from the fragment's loaded data. The activity's loading state is taken
 * from the fragment, so that fragment owns the data the activity reads.
 */
package com.belravel.nrl.live.twitter;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import com.symetia.nrl.R;
import com.twitter.sdk.android.tweetcomposer.TweetComposer;
import com.belravel.nrl.live.activity.YinzUniversalActivity;
import com.belravel.nrl.live.analytics.NielsenAnalyticsManager;
import com.belravel.nrl.live.analytics.TMAnalyticsManager;
import com.belravel.nrl.live.social.TwitterKitData;

public class TwitterActivity extends YinzUniversalActivity implements View.OnClickListener
{
    private TwitterFragment hubFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.twitter_activity);
        // The fragment is looked up by id in the inflated layout. composeTweet and isLoading
        // dereference it, so the layout must declare a TwitterFragment with this id.
        hubFragment = (TwitterFragment) getSupportFragmentManager().findFragmentById(R.id.twitter_fragment);

            if (TMAnalyticsManager.OMNITURE_ENABLED)
                TMAnalyticsManager.reportTwitterPage();

        if(NielsenAnalyticsManager.NIELSEN_ENABLED)
            NielsenAnalyticsManager.reportTwitterPage();
    }

    @Override
    protected void onPause()
    {
        super.onPause();
    }

    private void composeTweet() {
        TwitterKitData twitterKitData = hubFragment.getTwitterKitData();
        // Before the fragment has loaded its data the composer opens empty. Once loaded, a
        // composeText of "nrl" gives "@nrl".
        String composeText = twitterKitData != null ? "@" + twitterKitData.composeText : "";
        final Intent intent = new TweetComposer.Builder(this)
                .text(composeText)
                .createIntent();
        // The composer's result comes back to this activity under request code 100.
        startActivityForResult(intent, 100);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the compose action is handled here. Every other menu id goes to the superclass.
        if (item.getItemId() != R.id.action_compose_tweet) {
            return super.onOptionsItemSelected(item);
        } else {
            composeTweet();
            return true;
        }
    }


    @Override
    protected boolean isLoading()
    {
        // Loading is reported from the fragment's state, so the activity has no loading flag of
        // its own.
        return hubFragment.isLoading();
    }


    @Override
    public String getAnalyticsMajorString()
    {
        return getResources().getString(R.string.analytics_res_major_twitter);
    }


    @Override
    protected int getMenuResource()
    {
        return R.menu.twitter;
    }


    @Override
    protected boolean hasOverlayActionBar()
    {
        return false;
    }

    @Override
    protected boolean isTopLevelActivity() {
        return true;
    }

}
