/*
 * Shows a game's tweets in a tab as a timeline list with pull-to-refresh. onCreate takes gameId
 * and gameState from saved state or from the arguments set by newInstance. twitterLoader loads the
 * game's Twitter settings by gameId, and loadWithNode turns the result into twitterKitData.
 * populate then builds a timeline adapter from that data's default item and sets it on the list.
 * The list is looked up in populateViews, so that must have run before the adapter is built. If a
 * tweet action fails with an authentication error, the social settings screen opens.
 */
package com.belravel.nrl.live.garremex.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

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
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.xml.Node;
import com.belravel.nrl.live.settings.social.SocialSettingsActivity;
import com.belravel.nrl.live.social.TwitterKitData;

import java.util.ArrayList;

public class PeltaVioTwitterFragment extends GarreMexTabFragment implements View.OnClickListener {

    /**
     * Bundle keys for saved state and arguments; saved-state keys and argument keys are read on
     * separate paths in onCreate.
     */
    private static final String SAVE_INSTANCE_ID = "NRL bunker tweet fragment save instance game id";
    private static final String SAVE_INSTANCE_STATE = "NRL bunker tweet fragment save instance game State";
    private static final String ARG_GAME_ID = "NRL bunker tweet fragment arg game id";
    private static final String ARG_GAME_STATE = "NRL bunker tweet fragment arg game state";
    public static final String FRAGMENT_TAG = PeltaVioTwitterFragment.class.getCanonicalName();

    /**
     * gameState is only checked by its first letter, "C" or "F", to choose the empty-list message.
     */
    private String gameId, gameState;

    protected TweetTimelineListAdapter twitterAdapter;
    protected DataLoader twitterLoader;
    protected TwitterKitData twitterKitData;

    private ListView list;
    private TextView blank_bunker;
    View rootView;
    private ArrayList<View> streamButtons;

    public static PeltaVioTwitterFragment newInstance(String gameId, String gameState)
    {
        PeltaVioTwitterFragment frag = new PeltaVioTwitterFragment();
        Bundle args = new Bundle();
        args.putString(ARG_GAME_ID, gameId);
        args.putString(ARG_GAME_STATE, gameState);
        frag.setArguments(args);
        return frag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // On re-creation, saved state takes priority and the arguments are not read.
        // twitterKitData is restored as well, so the adapter can be rebuilt without waiting for a
        // new load.
        if (savedInstanceState != null)
        {
            gameId = savedInstanceState.getString(SAVE_INSTANCE_ID);
            gameState = savedInstanceState.getString(SAVE_INSTANCE_STATE);

            // This key must match the literal used in onSaveInstanceState, or the saved data is
            // never found.
            twitterKitData = (TwitterKitData) savedInstanceState.getSerializable("Media Activity social data");
        }
        else
        {
            // Requires creation through newInstance, since getArguments() is otherwise null here.
            gameId = getArguments().getString(ARG_GAME_ID);
            gameState = getArguments().getString(ARG_GAME_STATE);
        }
        // The game fields are assigned before super.onCreate runs.
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initLoaders()
    {
        // Loader id 0. loadRequired returns true, so dispatchLoad always asks for a load, keyed by
        // gameId.
        twitterLoader = new DataLoader(0, this) {
            @Override
            protected String getLoadingId()
            {
                return gameId;
            }

            @Override
            protected int getLoadingPath()
            {
                return R.string.LOADING_PATH_GAME_TWITTER;
            }

            @Override
            protected boolean loadRequired()
            {
                return true;
            }
        };
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState)
    {
        // Skipped until the first load finishes, so a fragment re-created before then restores a
        // null twitterKitData.
        if (twitterKitData != null)
            savedInstanceState.putSerializable("Media Activity social data", twitterKitData);

        savedInstanceState.putString(SAVE_INSTANCE_ID, gameId);
        savedInstanceState.putString(SAVE_INSTANCE_STATE, gameState);
    }

    private void populateTwitterKitAdapter() {
        final Activity activity = getActivity();
        // Successful tweet actions are ignored. Only a TwitterAuthException opens
        // SocialSettingsActivity, and only if an activity was attached when this callback was
        // built.
        Callback callback = new Callback<Tweet>() {

            @Override
            public void success(Result<Tweet> result) {

            }

            @Override
            public void failure(TwitterException exception) {
                if ((activity != null) && (exception instanceof TwitterAuthException)) {
                    startActivity(new Intent(activity, SocialSettingsActivity.class));
                }
            }
        };

        if (twitterKitData != null) {
            TwitterKitData.Item data = twitterKitData.getDefault();

            Timeline timeline = null;

            // Only SEARCH, COLLECTION and LIST give a timeline. Any other type leaves timeline
            // null, so no adapter is set and the list keeps its previous contents.
            switch (data.type) {
                case SEARCH:
                    timeline = new SearchTimeline.Builder().query(data.getQuery()).build();
                    break;
                case COLLECTION:
                    // The query is parsed as the numeric collection id, so a non-numeric query
                    // throws NumberFormatException.
                    timeline = new CollectionTimeline.Builder().id(Long.valueOf(data.getQuery())).build();
                    break;
                case LIST:
                    timeline = new TwitterListTimeline.Builder().slugWithOwnerScreenName(data.listSlug, data.owner).build();
                    break;
            }
            if (timeline != null && activity != null) {
                twitterAdapter = new TweetTimelineListAdapter.Builder(activity)
                        .setTimeline(timeline)
                        .setViewStyle(R.style.tw__TweetLightWithActionsStyle)
                        .setOnActionCallback(callback).build();

                // list comes from populateViews, so it is null if that has not run yet.
                list.setAdapter(twitterAdapter);
            }
        }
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

    @Override
    protected void populateViews()
    {
        streamButtons = new ArrayList<>();
        list = (ListView) rootView.findViewById(R.id.twitter_list);
        blank_bunker = (TextView)rootView.findViewById(R.id.blank_bunker_textView);
        // Message shown in the bunker tab depending on the game state
        if(gameState.startsWith("C")) {
            blank_bunker.setText("There are currently no Bunker reviews. Please come back later.");
        }
        else if(gameState.startsWith("F")) {
            blank_bunker.setText("There were no Bunker reviews for this match.");
        }
        final SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_to_refresh);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Before the first load builds twitterAdapter there is nothing to refresh, so the
                // spinner is stopped at once.
                if (twitterAdapter == null) {
                    swipeRefresh.setRefreshing(false);
                    return;
                }
                swipeRefresh.setRefreshing(true);
                // The spinner is turned off on both success and failure, so a failed refresh never
                // leaves it running.
                twitterAdapter.refresh(new Callback<TimelineResult<Tweet>>() {

                    @Override
                    public void success(Result<TimelineResult<Tweet>> result) {
                        swipeRefresh.setRefreshing(false);
                    }

                    @Override
                    public void failure(TwitterException e) {
                        DLog.e("Failed to refresh tweets.", e);
                        swipeRefresh.setRefreshing(false);
                    }
                });
            }
        });
    }

    @Override
    protected void dispatchLoaders()
    {
        super.dispatchLoaders();

        // Passing true forces a load on every dispatch.
        twitterLoader.dispatchLoad(true);
    }

    @Override
    protected void loadWithNode(int loaderId, Node node)
    {
        super.loadWithNode(loaderId, node);

        // loaderId is not checked, so each load replaces twitterKitData whatever loader delivered
        // it.
        twitterKitData = new TwitterKitData(node);
    }

    @Override
    protected void populate(int loaderId)
    {
        // Runs after loadWithNode has set twitterKitData, and rebuilds the adapter from it.
        super.populate(loaderId);

        populateTwitterKitAdapter();
    }

    public TwitterKitData getTwitterKitData() {
        return twitterKitData;
    }

    @Override
    public void onClick(View v) {
        // Only views in streamButtons react to clicks. Each view's tag must be the String id of
        // the stream it selects.
        if (streamButtons.contains(v))
            selectStream((String) v.getTag());
    }

    private void selectStream(String id) {
        setButtonSelection(id);
        // Redraws the visible rows so they reflect the new selection.
        list.invalidateViews();
    }

    /**
     * Exactly the buttons whose tag equals selected become selected, and all others are cleared.
     * selected must be non-null.
     */
    private void setButtonSelection(String selected) {
        for (View b : streamButtons)
            b.setSelected(selected.equals(b.getTag()));
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.social_hub_fragment;
    }

    @Override
    public Type getType()
    {
        return Type.TWITTER;
    }
}
