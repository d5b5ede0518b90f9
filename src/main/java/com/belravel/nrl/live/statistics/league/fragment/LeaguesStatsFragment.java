/*
 * Shows league leader previews for players or for clubs in one competition and year, switched by a
 * two-segment button. The loader URL carries isTeam, compId and year. loadWithNode parses the
 * response into LeaderStatsData, and populate restyles the segments, reports a Firebase screen
 * view and binds the sections to a RecyclerView, as a grid on tablets. The loaded data and the
 * isClub toggle are saved with the instance state. After a restore, restoringState lets the loader
 * skip the fetch once, and populate clears the flag.
 */
package com.belravel.nrl.live.statistics.league.fragment;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.symetia.nrl.R;
import com.belravel.common.android.fragment.DataLoader;
import com.belravel.common.android.fragment.LoadingFragment;
import com.belravel.common.android.ui.fonts.FontButton;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.config.BaseConfig;
import com.belravel.common.android.xml.Node;
import com.belravel.nrl.live.analytics.FirebaseManager;
import com.belravel.nrl.live.analytics.TMAnalyticsManager;
import com.belravel.nrl.live.statistics.league.adapter.LeaderStatPlayerAdapter;
import com.belravel.nrl.live.statistics.league.data.LeaderStatRow;
import com.belravel.nrl.live.statistics.league.data.LeaderStatsData;
import com.belravel.nrl.live.util.config.Config;

public class LeaguesStatsFragment extends LoadingFragment {

    public static final String FRAGMENT_TAG = LeaguesStatsFragment.class.getCanonicalName();
    /**
     * The hash of the Class object is the same for every instance within a process, so all
     * instances share one loader id.
     */
    public static final int LOADER_TYPE = LeaguesStatsFragment.class.hashCode();

    public static final String SAVE_INSTANCE_STAT_DATA = "League stat fragment data";
    public static final String SAVE_INSTANCE_IS_CLUB = "League stat fragmnet for club";
    private static final String ARG_COMPETITION = "League stat fragment arg competition";
    private static final String ARG_YEAR = "League stat fragment selected year";

    private View rootView;
    private FontButton clubButton, playerButton;

    private RecyclerView recyclerView;
    private LeaderStatPlayerAdapter adapter;
    private DataLoader dataLoader;
    private LeaderStatsData data;
    private String compId;
    private boolean isClub;
    /**
     * True only from a restore with saved data until the next populate; it is used only to skip
     * the first network load.
     */
    private boolean restoringState;
    private TextView leagueStatHeadlinetext;
    private boolean isVisible;

    GradientDrawable leftButton;
    GradientDrawable rightButton;

    private int enableColor;
    private int disableColorOutline;
    private String selectedYear;

    public static Fragment newInstance(String compId,String year) {
        Bundle args = new Bundle();
        args.putString(ARG_COMPETITION, compId);
        args.putString(ARG_YEAR, year);
        LeaguesStatsFragment frag = new LeaguesStatsFragment();
        frag.setArguments(args);
        return frag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The restore path takes compId and selectedYear from the saved data rather than the
        // arguments, so they match what was on screen.
        if (savedInstanceState != null && savedInstanceState.getSerializable(SAVE_INSTANCE_STAT_DATA) != null) {
            data = (LeaderStatsData) savedInstanceState.getSerializable(SAVE_INSTANCE_STAT_DATA);
            isClub = savedInstanceState.getBoolean(SAVE_INSTANCE_IS_CLUB);
            compId = data.selectedCompetition.id;
            selectedYear = data.getCurrentFilterSelection();
            restoringState = true;
            isVisible = false;

        } else {
            Bundle args = getArguments();
            // Falls back to competition "1" and an empty year when the arguments lack them. An
            // empty year is sent as "year=" in the URL.
            compId = args.getString(ARG_COMPETITION, "1");
            selectedYear=args.getString(ARG_YEAR,"");
            // With saved state but no saved data, for example a rotation before the first load
            // finished, this still keeps the toggle.
            isClub = savedInstanceState != null && savedInstanceState.getBoolean(SAVE_INSTANCE_IS_CLUB);
            isVisible = false;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Data is saved only once something has loaded, and it goes in as a Serializable.
        if (data != null) {
            outState.putSerializable(SAVE_INSTANCE_STAT_DATA, data);
        }
        Log.d("LEADER_STAT", "onSaveInstanceState() called with: outState = [" + isClub +  "]");
        outState.putBoolean(SAVE_INSTANCE_IS_CLUB, isClub);
        super.onSaveInstanceState(outState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        clubButton = rootView.findViewById(R.id.button_segmented_right);
        playerButton = rootView.findViewById(R.id.button_segmented_left);
        recyclerView = rootView.findViewById(R.id.league_stats_recycler_view);
        leagueStatHeadlinetext = rootView.findViewById(R.id.league_stat_headline_text);
        enableColor=getResources().getColor(R.color.secondary_green);
        disableColorOutline=getResources().getColor(R.color.segmented_button_outline_color);

        // These drawables are fetched on each view creation and recolored in place by
        // setUpPlayerStats and setUpClubStats. Each of those methods sets the fill and stroke of
        // both segments, so no earlier styling survives.
        leftButton = (GradientDrawable) ContextCompat.getDrawable(playerButton.getContext(), R.drawable.segmented_button_left);
        rightButton = (GradientDrawable) ContextCompat.getDrawable(clubButton.getContext(), R.drawable.segmented_button_right);

        clubButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the segment already selected does nothing. Otherwise isClub flips
                // before refresh, so currentFilterParamValues builds the new isTeam value.
                if (!isClub) {
                    isClub = true;
                    dataLoader.refresh(true);
                }
            }
        });

        playerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isClub) {
                    isClub = false;
                    dataLoader.refresh(true);
                }
            }
        });

        return rootView;
    }

    /**
     * Marks the left segment as selected (filled and outlined in the enabled color) and the right
     * one as unselected (white fill, grey outline). It also shows the player headline and both
     * segments.
     */
    public void setUpPlayerStats() {
        playerButton.setTextColor(Color.WHITE);
        clubButton.setTextColor(ContextCompat.getColor(getActivity(), R.color.segmented_button_disabled_text_color));
        leftButton.setColor(enableColor);
        leftButton.setStroke(2, enableColor);
        rightButton.setColor(Color.WHITE);
        rightButton.setStroke(2, disableColorOutline);
        clubButton.setBackground(rightButton);
        playerButton.setBackground(leftButton);
        leagueStatHeadlinetext.setText(getResources().getString(R.string.league_player_stat_headline));
        playerButton.setVisibility(View.VISIBLE);
        clubButton.setVisibility(View.VISIBLE);
        leagueStatHeadlinetext.setVisibility(View.VISIBLE);
        if(TMAnalyticsManager.OMNITURE_ENABLED) {
            TMAnalyticsManager.reportPlayerStatsPage();
        }

    }

    /**
     * Mirror image of setUpPlayerStats: the right segment is filled and the left one is white with
     * the outline color.
     */
    public void setUpClubStats() {
        clubButton.setTextColor(Color.WHITE);
        playerButton.setTextColor(ContextCompat.getColor(getActivity(), R.color.segmented_button_disabled_text_color));
        rightButton.setColor(enableColor);
        rightButton.setStroke(2, enableColor);
        leftButton.setColor(Color.WHITE);
        leftButton.setStroke(2, disableColorOutline);
        clubButton.setBackground(rightButton);
        playerButton.setBackground(leftButton);
        leagueStatHeadlinetext.setText(getResources().getString(R.string.league_club_stat_headline));
        playerButton.setVisibility(View.VISIBLE);
        clubButton.setVisibility(View.VISIBLE);
        leagueStatHeadlinetext.setVisibility(View.VISIBLE);
        if(TMAnalyticsManager.OMNITURE_ENABLED) {
            TMAnalyticsManager.reportClubStatsPage();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    @Override
    protected void initLoaders() {
        super.initLoaders();

        dataLoader = new DataLoader(LOADER_TYPE, this) {
            @Override
            protected String getLoadingUrl() {
                // For players in competition 1 with no year, this gives
                // ".../Stats/LeagueLeadersPreview?isTeam=false&compId=1&year=".
                return BaseConfig.getBaseUrl() + "/Stats/LeagueLeadersPreview"
                        + currentFilterParamValues();
            }

            @Override
            protected boolean loadRequired() {
                // Skips the fetch only while restoring with data present. Because populate clears
                // restoringState, later refreshes always load.
                return !restoringState || LeaguesStatsFragment.this.data == null;
            }
        };
        dataLoader.reportLocationParameters(true);
    }

    protected String currentFilterParamValues() {
        return "?isTeam=" + isClub + "&compId=" + compId+"&year="+selectedYear;
    }


    @Override
    protected void loadWithNode(int loaderType, Node xml) {
        super.loadWithNode(loaderType, xml);
        data = new LeaderStatsData(xml);
    }

    @Override
    public boolean isLoading() {
        // Reports false until initLoaders has created the loader.
        return dataLoader != null ? dataLoader.isLoading() : false;
    }

    @Override
    protected void dispatchLoaders() {
        super.dispatchLoaders();

        if (dataLoader != null) {
            this.dataLoader.dispatchLoad(true);
        }
    }

    @Override
    protected void populate(int status) {
        super.populate(status);
        // Nothing is drawn until data has loaded and the fragment is attached. Because isAdded is
        // checked first, getActivity below is non-null.
        if (compId == null || !isAdded() || data == null) {
            return;
        }
        Log.d("LEADER_STAT", "Fragment populate [" + isClub + "], [" + data.sections.size()+ "]");

        if (!isClub) {
            setUpPlayerStats();
            DLog.v("FirebaseFragment visible in populate: " + getUserVisibleHint());
            // The player screen view is reported only when the fragment is both user-visible and
            // shown. The club branch reports its screen view without that check.
            if (getUserVisibleHint() && isVisible()) {
                Bundle params = new Bundle();
                // The screen path is built as /more/stats/<competition name>/<year>/players.
                params.putString("screen_name", "/more/stats/" + data.selectedCompetition.name + "/" + selectedYear + "/players");
                FirebaseManager.reportScreenView(params);
            }
        } else {
            setUpClubStats();
            Bundle params = new Bundle();
            params.putString("screen_name", "/more/stats/" + data.selectedCompetition.name + "/" + selectedYear + "/clubs");
            FirebaseManager.reportScreenView(params);
        }

        // The adapter is created once and reused later; setLeaderStatsRow swaps in new sections
        // and the player or club mode.
        if (adapter == null) {
            adapter = new LeaderStatPlayerAdapter(data.sections, getActivity(), isClub);
        } else {
            adapter.setLeaderStatsRow(data.sections, isClub);
        }
        if (Config.isTabletApp){
            // On tablets the span count comes from a resource; header rows span every column and
            // other rows take one. For example, with 3 columns, a header followed by 5 cards gives
            // a full-width row, then rows of 3 and 2.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), getResources().getInteger(R.integer.leader_stat_card_count));
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int i) {
                    if ( adapter.getItemViewType(i) == LeaderStatRow.Type.HEADER.ordinal())
                        return getResources().getInteger(R.integer.leader_stat_card_count);
                    return 1;
                }
            });
            recyclerView.setLayoutManager(gridLayoutManager);
        } else {
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        }
        recyclerView.setAdapter(adapter);
        // Cleared after the first draw so that later loadRequired checks go to the network.
        restoringState = false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        DLog.v("FirebaseFragment visible: " + isVisibleToUser);
        // Reports the player or club screen path when the fragment becomes visible, but only once data has
        // loaded.
        if (getUserVisibleHint() && isVisible()) {
            Bundle params = new Bundle();
            if (data != null) {
                params.putString("screen_name", "/more/stats/" + data.selectedCompetition.name + "/" + selectedYear + (isClub ? "/clubs" : "/players"));
                FirebaseManager.reportScreenView(params);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        // The layout must provide the two segmented buttons, the recycler view and the headline
        // text looked up in onCreateView.
        return R.layout.league_stats_fragment;
    }
}
