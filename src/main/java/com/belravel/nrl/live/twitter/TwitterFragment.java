/*
 * Loads a configuration node from a URL, turns it into TwitterKitData, and fills a list with a
 * timeline of tweets chosen by the default item of that data. The flow runs from dispatchLoaders
 * to the loader's URL, then to loadWithNode, which sets twitterKitData, then to populate, which
 * builds the adapter. The adapter is set on the list that populateViews assigns, so populateViews
 * must run before populate. Pull-to-refresh asks the adapter to reload. The loaded data is kept
 * across recreation through the saved instance state.
 */
package com.belravel.nrl.live.twitter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.symetia.nrl.R;
import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterAuthException;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.models.Tweet;
import com.twitter.sdk.android.tweetui.CollectionTimeline;
import com.twitter.sdk.android.tweetui.SearchTimeline;
import com.twitter.sdk.android.tweetui.Timeline;
import com.twitter.sdk.android.tweetui.TimelineResult;
import com.twitter.sdk.android.tweetui.TweetTimelineListAdapter;
import com.twitter.sdk.android.tweetui.TwitterListTimeline;
import com.belravel.common.android.fragment.DataLoader;
import com.belravel.common.android.fragment.LoadingFragment;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.xml.Node;
import com.belravel.nrl.live.activity.YinzUniversalActivity;
import com.belravel.nrl.live.settings.social.SocialSettingsActivity;
import com.belravel.nrl.live.social.TwitterKitData;

import java.util.ArrayList;

public class TwitterFragment extends LoadingFragment implements View.OnClickListener
{
    /**
     * This is the Bundle key under which twitterKitData is saved in onSaveInstanceState and read
     * back in onCreate.
     */
    public static final String SAVE_INSTANCE_SOCIAL_DATA = "Media Activity social data";

    protected DataLoader twitterLoader;
    protected TwitterKitData twitterKitData;
    protected TweetTimelineListAdapter twitterAdapter;

    protected YinzUniversalActivity activity;//The main activity

    View rootView;
    LinearLayout buttonFrame;

    private ArrayList<View> streamButtons;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // The data is restored before super.onCreate is called, so it is already set while the
        // superclass's onCreate runs.
        if (null != savedInstanceState)
        {
            twitterKitData = (TwitterKitData) savedInstanceState.getSerializable(SAVE_INSTANCE_SOCIAL_DATA);
        }

        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initLoaders()
    {
        // Loader group 0. The URL is config_base_url followed directly by LOADING_PATH_TWITTER,
        // and loadRequired returns true every time.
        twitterLoader = new DataLoader(0,this) {
            @Override
            protected String getLoadingUrl() {
                return TwitterFragment.this.getResources().getString(R.string.config_base_url) + TwitterFragment.this.getResources().getString(R.string.LOADING_PATH_TWITTER);
            }


            @Override
            protected boolean loadRequired() {
                return true;
            }
        };
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {

        DLog.v("Calling Saving intances state for NewsActivity");

        // Nothing is stored while no data has loaded. On restore, getSerializable then returns
        // null and twitterKitData stays null.
        if (twitterKitData != null)
            savedInstanceState.putSerializable(SAVE_INSTANCE_SOCIAL_DATA, twitterKitData);

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        // This cast assumes the host is a YinzUniversalActivity. Any other host throws
        // ClassCastException here.
        activity = (YinzUniversalActivity) getActivity();
        activity.setFeatureTitle("TWITTER");
    }


    private void populateTwitterKitAdapter()
    {
        // The activity is captured once in a final local so the callback can check it. It is null
        // when the fragment is not attached.
        final Activity activity = getActivity();
        Callback<Tweet> twitterCallback = new Callback<Tweet>()
        {
            @Override
            public void success(Result<Tweet> result)
            {
                // no-op
            }

            @Override
            public void failure(TwitterException exception)
            {
                // Only authentication failures get a response. All other action failures are
                // ignored.
                if (activity != null &&  exception instanceof TwitterAuthException)
                {
                    // On an authentication failure, open the social settings to sign in
                    startActivity(new Intent(activity, SocialSettingsActivity.class));
                }
            }
        };

        if (twitterKitData != null)
        {
            // Only the default item is shown. A type other than the three cases below leaves
            // timeline null, and no adapter is built.
            TwitterKitData.Item item = twitterKitData.getDefault();
            Timeline timeline = null;

            switch (item.type) {
                case SEARCH:
                    timeline = new SearchTimeline.Builder()
                            .query(item.getQuery())
                            .build();
                    break;
                case COLLECTION:
                    // The query must be a numeric collection id. Long.valueOf throws
                    // NumberFormatException otherwise.
                    timeline = new CollectionTimeline.Builder().id(Long.valueOf(item.getQuery())).build();
                    break;
                case LIST:
                    timeline = new TwitterListTimeline.Builder().slugWithOwnerScreenName(item.listSlug, item.owner).build();
                    break;
            }
            // If there is no timeline or no activity, twitterAdapter and the list's adapter stay
            // as they were.
            if (timeline != null && activity != null) {
                twitterAdapter = new TweetTimelineListAdapter.Builder(activity)
                        .setTimeline(timeline)
                        .setViewStyle(R.style.tw__TweetLightWithActionsStyle)
                        .setOnActionCallback(twitterCallback)
                        .build();
                // list is assigned in populateViews. If that has not run yet, this throws
                // NullPointerException.
                list.setAdapter(twitterAdapter);
            }
        }
    }


    @Override
    public void onResume()
    {
        super.onResume();
    }


    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        rootView = super.onCreateView(inflater, container, savedInstanceState);

        return rootView;
    }

    private ListView list;

    @Override
    protected void populateViews()
    {
        // The button list is recreated empty on each populateViews call. onClick ignores any view
        // that has not been added to it.
        streamButtons = new ArrayList<View>();

        list = (ListView) rootView.findViewById(R.id.twitter_list);

        final SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_to_refresh);

        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh before the first timeline is built just stops the spinner.
                if (twitterAdapter == null) {
                    // nothing to refresh until a timeline has been set up
                    swipeRefresh.setRefreshing(false);
                    return;
                }
                swipeRefresh.setRefreshing(true);
                // The spinner is cleared on both success and failure, so a failed reload never
                // leaves it spinning.
                twitterAdapter.refresh(new Callback<TimelineResult<Tweet>>() {
                    @Override
                    public void success(Result<TimelineResult<Tweet>> result) {
                        swipeRefresh.setRefreshing(false);
                    }
                    @Override
                    public void failure(TwitterException exception) {
                        DLog.e("Failed to refresh tweets.", exception);
                        swipeRefresh.setRefreshing(false);
                    }
                });
            }
        });
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.social_hub_fragment;
    }


    @Override
    protected void dispatchLoaders()
    {
        super.dispatchLoaders();
        // The loader is dispatched after the superclass has dispatched its own loaders.
        twitterLoader.dispatchLoad(true);
    }


    @Override
    protected void loadWithNode(int loadingGroupId, Node node)
    {
        super.loadWithNode(loadingGroupId, node);
        // Each load replaces the data with a freshly parsed copy. composeTweet in the activity
        // reads this copy through getTwitterKitData.
        twitterKitData = new TwitterKitData(node);
    }


    @Override
    protected void populate(int loadingGroupId)
    {
        super.populate(loadingGroupId);

        // The adapter is rebuilt after each populate, so a new load swaps in a new timeline.
        populateTwitterKitAdapter();
    }


    public TwitterKitData getTwitterKitData()
    {
        return twitterKitData;
    }


    @Override
    public void onClick(View v)
    {
        // Only registered stream buttons react. Each button's tag holds its stream id as a String.
        if (streamButtons.contains(v))
        {
            String id = (String) v.getTag();
            selectStream(id);
        }
    }

    private void selectStream(String id) {
        setButtonSelection(id);
        // invalidateViews redraws the visible rows so they reflect the new selection.
        list.invalidateViews();
    }

    private void setButtonSelection(String id) {
        for (View v: streamButtons) {
            // Only buttons whose tag equals id are selected, and all others are cleared. A null id
            // throws here.
            v.setSelected(id.equals(v.getTag()));
        }
    }
}
