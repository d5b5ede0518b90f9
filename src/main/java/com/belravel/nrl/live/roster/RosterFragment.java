/*
 * Loads one team's roster through a DataLoader keyed by the current teamId, parses it into
 * SortRosterData and shows it in a RecyclerView, with a two-button toggle that switches between
 * the team given in the arguments and the other team listed in the roster's first filter. onCreate
 * sets teamId, playerId, tricode and the key-value map from the arguments or the saved state.
 * onCreateView binds the buttons and comparators, and initLoaders builds the loader that reads
 * teamId. loadWithNode replaces rosterData, and populate styles the toggle and builds the adapter
 * from it. Tapping a player opens PlayerActivity.
 */
package com.belravel.nrl.live.roster;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.symetia.nrl.R;
import com.belravel.common.android.fragment.DataLoader;
import com.belravel.common.android.fragment.LoadingFragment;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.xml.Node;
import com.belravel.nrl.live.activity.YinzUniversalActivity;
import com.belravel.nrl.live.statistics.player.PlayerActivity;
import com.belravel.nrl.live.team.data.PlayerRow;
import com.belravel.nrl.live.team.data.StatisticsPlayer;
import com.belravel.nrl.live.util.config.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

public class RosterFragment extends LoadingFragment implements TabLayout.OnTabSelectedListener, View.OnClickListener , RosterRecyclerViewAdapter.OnRosterItemSelectedListener {

    /**
     * Used as a tab tag; onTabSelected switches the RecyclerView to the adapter matching the tag.
     */
    public enum SortSelection {
        NAME,
        NUMBER,
        POSITION
    }

    /**
     * ARG_TEAM_ID is the default team. It is reread after recreation and by getDefaultTeamId, so
     * it stays fixed while teamId changes with the toggle.
     */
    public static final String ARG_TEAM_ID = "Roster team Id";
    public static final String ARG_PLAYER_ID = "Roster player id";
    public static final String ARG_TRICODE = "Roster tricode";
    public static final String ARG_MENS_WOMENS_TOGGLE_ENABLED = "RosterToggle";
    public static final String ARG_KVP = "Roster kvp";

    /**
     * Keys for onSaveInstanceState; onCreate reads them back only when a saved bundle exists.
     */
    public static final String SAVE_INSTANCE_DATA = "Save Roster data";
    public static final String SAVE_INSTANCE_ID = "Save Roster team id";
    public static final String SAVE_INSTANCE_PLAYER_ID = "Save Roster player id";
    public static final String SAVE_INSTANCE_KVP = "Save Roster KVP";
    /**
     * Identifies the roster loader to the DataLoader constructor in initLoaders.
     */
    private static final int LOADER_TYPE_ROSTER = 2;

    /**
     * Handed to the adapter in populate; it can be null because the factories store whatever map
     * they are given.
     */
    HashMap<String, String> additionalKVP;

    private View rootView;
    private RecyclerView recyclerView;
    /**
     * The team whose roster is loaded. getLoadingId returns this field, so the toggle handlers
     * change it before calling refresh.
     */
    public String teamId;
    /**
     * An empty string selects the full sectioned roster in populate; any other value selects a
     * flat list that leaves out this player and the coach sections.
     */
    public String playerId;
    public String tricode;

    private DataLoader rosterLoader;
    /**
     * Null until a load finishes or a saved copy is restored; loadRequired checks it.
     */
    public SortRosterData rosterData;
    /**
     * Decides which half of the toggle is highlighted. It is true on a fresh start and recomputed
     * from teamId after recreation.
     */
    private boolean defaultShowing = true;
    private Button defaultBtn;
    private Button nonDefaultBtn;
    private int enableColor, disableColorOutline;
    /**
     * Loaded once in onCreate and recoloured in place on every populate call, so both buttons
     * always share these two instances.
     */
    private GradientDrawable leftButton, rightButton;
    private Context mContext;


    ArrayList<StatisticsPlayer> names = new ArrayList<>();
    ArrayList<StatisticsPlayer> numbers = new ArrayList<>();
    ArrayList<StatisticsPlayer> positions = new ArrayList<>();

    /**
     * populate rebuilds namesAdapter on each call, and the tablet span lookup reads this field, so
     * spans follow the newest adapter.
     */
    RosterRecyclerViewAdapter namesAdapter;
    RosterRecyclerViewAdapter numbersAdapter;
    RosterRecyclerViewAdapter positionsAdapter;

    /**
     * Built in onCreateView; they order players by name_rank, number_rank and position using those
     * fields' own compareTo.
     */
    private Comparator<StatisticsPlayer> nameComparator;
    private Comparator<StatisticsPlayer> numberComparator;
    private Comparator<StatisticsPlayer> positionComparator;

    private SortSelection selectedList;

    @Override
    public void OnPlayerSelected(StatisticsPlayer player) {
        if (mContext != null) {
            if (player != null && !player.id.isEmpty() && !player.id.equals("0")) {
                Intent intent = new Intent(mContext, PlayerActivity.class);
                intent.putExtra("Player Activity Player ID", player.id);
                intent.putExtra("Player Activity Tricode", tricode);
                mContext.startActivity(intent);
            }
        }
    }

    /**
     * No player id is stored, so onCreate falls back to "" and populate shows the full sectioned
     * roster.
     */
    public static RosterFragment newInstance(String teamid,String tricode, boolean mensWomensToggleEnabled, HashMap<String, String> kvp) {
        RosterFragment fragment = new RosterFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TEAM_ID, teamid);
        args.putString(ARG_TRICODE,tricode);
        args.putBoolean(ARG_MENS_WOMENS_TOGGLE_ENABLED, mensWomensToggleEnabled);
        args.putSerializable(ARG_KVP, kvp);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The stored playerId makes populate show a flat list that leaves out this player and any
     * coach section.
     */
    public static RosterFragment newInstance(String teamid,String tricode, String playerId, boolean mensWomensToggleEnabled, HashMap<String, String> kvp ) {
        RosterFragment fragment = new RosterFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TEAM_ID, teamid);
        args.putString(ARG_TRICODE,tricode);
        args.putString(ARG_PLAYER_ID, playerId);
        args.putBoolean(ARG_MENS_WOMENS_TOGGLE_ENABLED, mensWomensToggleEnabled);
        args.putSerializable(ARG_KVP, kvp);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * No tricode is stored, so tricode stays null and PlayerActivity receives a null tricode
     * extra.
     */
    public static RosterFragment newInstance(String id, boolean mensWomensToggleEnabled, HashMap<String, String> kvp) {
        RosterFragment fragment = new RosterFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TEAM_ID, id);
        args.putBoolean(ARG_MENS_WOMENS_TOGGLE_ENABLED, mensWomensToggleEnabled);
        args.putSerializable(ARG_KVP, kvp);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Arguments are read in full only on a fresh start. After recreation the saved bundle wins
        // (only the tricode and the default team id are read from the arguments), so a roster
        // restored here is reused instead of being parsed again.
        if (null == savedInstanceState) {
            teamId = getArguments().getString(ARG_TEAM_ID);
            playerId = getArguments().getString(ARG_PLAYER_ID,"");

            if(getArguments().containsKey(ARG_KVP)){
                additionalKVP = (HashMap<String, String>) getArguments().getSerializable(ARG_KVP);
            }

            if(getArguments().containsKey(ARG_TRICODE)){
                tricode = getArguments().getString(ARG_TRICODE);
            }

        } else {
            rosterData = (SortRosterData) savedInstanceState.getSerializable(SAVE_INSTANCE_DATA);
            teamId = savedInstanceState.getString(SAVE_INSTANCE_ID);
            playerId = savedInstanceState.getString(SAVE_INSTANCE_PLAYER_ID,"");
            tricode = getArguments().getString(ARG_TRICODE);
            // Comparing the restored teamId with the argument team restores the highlight. For
            // example, arguments "A" and saved teamId "B" give false, so the right button stays
            // selected.
            defaultShowing = TextUtils.equals(teamId, getArguments().getString(ARG_TEAM_ID));
            if( savedInstanceState.containsKey(SAVE_INSTANCE_KVP)) {
                additionalKVP = (HashMap<String, String>) savedInstanceState.getSerializable(SAVE_INSTANCE_KVP);
            }
        }

        super.onCreate(savedInstanceState);

        // Colours and drawables are read once here and reused by every populate call.
        enableColor = getResources().getColor(R.color.secondary_green);
        disableColorOutline = getResources().getColor(R.color.segmented_button_outline_color);
        // The casts require shape drawables, because populate calls GradientDrawable's setColor
        // and setStroke on them.
        leftButton = (GradientDrawable) ContextCompat.getDrawable(getActivity(), R.drawable.segmented_button_left);
        rightButton = (GradientDrawable) ContextCompat.getDrawable(getActivity(), R.drawable.segmented_button_right);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Kept only between attach and detach; OnPlayerSelected checks it for null before starting
        // an activity.
        mContext = activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mContext = null;
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        // The roster is saved only once it has loaded, so a recreation before the first load still
        // finds rosterData null and loads. The map is saved even when null.
        if(rosterData != null){savedInstanceState.putSerializable(SAVE_INSTANCE_DATA, rosterData);}
        savedInstanceState.putString(SAVE_INSTANCE_ID,teamId);
        savedInstanceState.putString(SAVE_INSTANCE_PLAYER_ID, playerId);
        savedInstanceState.putSerializable(SAVE_INSTANCE_KVP, additionalKVP);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The root view comes from the base class, using the layout named by getLayoutId.
        rootView = super.onCreateView(inflater, container, savedInstanceState);

        recyclerView = rootView.findViewById(R.id.roster_frame);

        defaultBtn = rootView.findViewById(R.id.button_segmented_left);
        nonDefaultBtn = rootView.findViewById(R.id.button_segmented_right);

        // defaultShowing and teamId change before refresh because the loader reads teamId through
        // getLoadingId. The spinner shown here is hidden again in populate.
        defaultBtn.setOnClickListener((view)->{
            defaultShowing = true;
            teamId = getDefaultTeamId();
            rosterLoader.refresh(true);

            if (getActivity() instanceof YinzUniversalActivity) {
                ((YinzUniversalActivity) getActivity()).postShowSpinner();
            }
        });
        nonDefaultBtn.setOnClickListener((view)->{
            defaultShowing = false;
            // getNonDefaultTeamId falls back to the default team, so a roster without a second
            // team reloads the same roster.
            teamId = getNonDefaultTeamId();
            rosterLoader.refresh(true);

            if (getActivity() instanceof YinzUniversalActivity) {
                ((YinzUniversalActivity) getActivity()).postShowSpinner();
            }
        });

        nameComparator = new Comparator<StatisticsPlayer>() {
            @Override
            public int compare(StatisticsPlayer stats1, StatisticsPlayer stats2) {
                        return stats1.name_rank.compareTo(stats2.name_rank);
            }
        };

        numberComparator = new Comparator<StatisticsPlayer>() {
            @Override
            public int compare(StatisticsPlayer stats1, StatisticsPlayer stats2) {
                        return stats1.number_rank.compareTo(stats2.number_rank);
            }
        };

        positionComparator = new Comparator<StatisticsPlayer>() {
            @Override
            public int compare(StatisticsPlayer stats1, StatisticsPlayer stats2) {
                        return stats1.position.compareTo(stats2.position);
            }
        };


        return rootView;

    }

    @Override
    protected int getLayoutId() {
        return R.layout.roster_fragment;
    }

    @Override
    protected void initLoaders() {
        super.initLoaders();

        // The request is described by getLoadingPath plus getLoadingId (the current teamId);
        // getLoadingUrl supplies no URL.
        rosterLoader = new DataLoader(LOADER_TYPE_ROSTER, this) {
            @Override
            protected boolean loadRequired() {
                // Only a missing roster triggers a load, so data restored in onCreate counts as
                // already loaded. A toggle's refresh downloads again.
                return (rosterData == null);
            }

            @Override
            protected String getLoadingUrl() {
                return null;
            }

            @Override
            protected int getLoadingPath() {
                return R.string.LOADING_PATH_TEAM_SORT_ROSTER;
            }

            @Override
            protected String getLoadingId() {
                return teamId;
            }
        };
    }

    @Override
    protected void dispatchLoaders() {
        super.dispatchLoaders();
        // Starts the roster load. Whether it downloads again is left to loadRequired and the
        // DataLoader.
        rosterLoader.dispatchLoad(true);
    }

    @Override
    protected void dispatchLoadersRefresh(boolean forceDownload) {
        super.dispatchLoadersRefresh(forceDownload);
        rosterLoader.refresh(forceDownload);
    }

    @Override
    public boolean isLoading() {
        // Loading state reflects the roster loader alone.
        return rosterLoader.isLoading();
    }


    @Override
    protected void loadWithNode(int loadingId, Node node) {
        // Each load replaces the whole roster. The filters and sections that populate reads come
        // from this object.
        rosterData = new SortRosterData(node);
    }

    @Override
    protected void populate(int loadingId) {
        super.populate(loadingId);

        // Stops if the fragment is detached, because the rest of the method needs the activity for
        // colours, the adapter and the layout manager.
        if (getActivity() == null || !isAdded()){
            return;
        }

        if(getActivity() instanceof  YinzUniversalActivity ){
            ((YinzUniversalActivity) getActivity()).postHideSpinner();
        }

        DLog.v("RosterFragment", "activity not null");

        // The toggle appears only when the arguments enable it and the roster's first filter has
        // exactly two teams. Otherwise the buttons keep their layout visibility.
        if(shouldShowMensWomensToggle()) {
            defaultBtn.setVisibility(View.VISIBLE);
            nonDefaultBtn.setVisibility(View.VISIBLE);

            defaultBtn.setText(getDefaultTeamFilterText());
            nonDefaultBtn.setText(getNonDefaultTeamFilterText());


            // The selected half gets a solid green fill and green stroke with white text, and the
            // other half gets a white fill, grey outline and grey text. The else branch mirrors
            // this.
            if (defaultShowing) {
                defaultBtn.setTextColor(Color.WHITE);
                nonDefaultBtn.setTextColor(ContextCompat.getColor(getActivity(), R.color.segmented_button_disabled_text_color));
                leftButton.setColor(enableColor);
                leftButton.setStroke(2, enableColor);
                rightButton.setColor(Color.WHITE);
                rightButton.setStroke(2, disableColorOutline);
                nonDefaultBtn.setBackground(rightButton);
                defaultBtn.setBackground(leftButton);
            } else {
                nonDefaultBtn.setTextColor(Color.WHITE);
                defaultBtn.setTextColor(ContextCompat.getColor(getActivity(), R.color.segmented_button_disabled_text_color));
                rightButton.setColor(enableColor);
                rightButton.setStroke(2, enableColor);
                leftButton.setColor(Color.WHITE);
                leftButton.setStroke(2, disableColorOutline);
                nonDefaultBtn.setBackground(rightButton);
                defaultBtn.setBackground(leftButton);
            }
        }

        // With no sections, the RecyclerView keeps any earlier adapter and layout manager, but the
        // root view is still shown.
        if(rosterData.sections.size() > 0) {
            DLog.v("RosterFragment", "rosterData.sections.size() > 0");

            // Example of the flat branch: with sections "Forwards" and "Coaching Staff" and
            // playerId "42", every forward except id 42 is kept and the whole coaching section is
            // dropped. The heading check is case-insensitive.
            if (playerId.equalsIgnoreCase("")) {
                namesAdapter = new RosterRecyclerViewAdapter(getActivity(), rosterData.sections, this);
            } else {
                ArrayList<StatisticsPlayer> statsPlayer = new ArrayList<>();
                for (SortRosterSection section : rosterData.sections) {
                    if (section.heading.toLowerCase().contains("coach") ) {
                        continue;
                    } else {
                        for (StatisticsPlayer player : section.players) {
                            if (player.id.equalsIgnoreCase(playerId)) {
                                continue;
                            } else {
                                statsPlayer.add(player);
                            }
                        }
                    }
                }
                namesAdapter = new RosterRecyclerViewAdapter(getActivity(), (RosterRecyclerViewAdapter.OnRosterItemSelectedListener) this, statsPlayer);
            }



            // Tablets use a two-column grid; phones use a single vertical list.
            if (Config.isTabletApp) {
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
                    gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                        @Override
                        public int getSpanSize(int position) {
                            // Non-player rows span both columns, player rows take one
                            int viewType = namesAdapter.getItemViewType(position);
                            // Any view type other than PLAYER_ROW, such as a heading, fills both
                            // columns.
                            return viewType != PlayerRow.Type.PLAYER_ROW.ordinal() ? 2 : 1;
                        }
                    });
                    recyclerView.setLayoutManager(gridLayoutManager);
            } else {
                recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            }


            // The key-value map is handed over before the adapter is attached, so the first bind
            // already has it.
            namesAdapter.setAdditionalKVP(additionalKVP);
            recyclerView.setAdapter(namesAdapter);
        }

        rootView.setVisibility(View.VISIBLE);
    }

    /**
     * Sorts the given list in place; Collections.sort is stable, so players with equal keys keep
     * their order.
     */
    private void sortPlayersAscending(ArrayList<StatisticsPlayer> list, Comparator<StatisticsPlayer> sort){
        Collections.sort(list, sort);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {

        // Tabs whose tag is not a SortSelection leave the current adapter in place.
        if(tab.getTag() instanceof SortSelection){
            SortSelection selection = (SortSelection)tab.getTag();
            switch(selection){
                case NUMBER:
                    recyclerView.setAdapter(numbersAdapter);
                    break;
                case NAME:
                    recyclerView.setAdapter(namesAdapter);
                    break;
                case POSITION:
                    recyclerView.setAdapter(positionsAdapter);
                    break;
            }
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onClick(View view){
        super.onClick(view);
    }


    /**
     * Always the team from the arguments, whatever teamId currently holds.
     */
    private String getDefaultTeamId() {
        return getArguments().getString(ARG_TEAM_ID);
    }

    /**
     * Only the first filter is scanned, and the first item whose team differs from the default
     * wins.
     */
    private String getNonDefaultTeamId() {
        if (rosterData != null && !rosterData.filters.isEmpty() && !rosterData.filters.get(0).filterItems.isEmpty()) {
            SortRosterData.RosterFilter filterSection = rosterData.filters.get(0);
            for (SortRosterData.RosterFilterItem filter : filterSection.filterItems) {
                if (!filter.teamId.equals(getDefaultTeamId())) {
                    return filter.teamId;
                }
            }
        }
        // When the filter is missing or lists only the default team, this logs and returns the
        // default id, so the caller reloads the default roster.
        Log.e("Roster", "Could not get non-default team id. Something bad happened");

        // Something bad happened - at least don't crash
        return getDefaultTeamId();
    }

    private boolean shouldShowMensWomensToggle() {
        boolean toggleRequested = getArguments().getBoolean(ARG_MENS_WOMENS_TOGGLE_ENABLED, false);
        return toggleRequested && containsMultipleTeams();
    }

    /**
     * Exactly two filter items are required: a filter listing one team or three teams hides the
     * toggle.
     */
    private boolean containsMultipleTeams() {
        if (rosterData == null || rosterData.filters.isEmpty()) {
            return false;
        } else if(rosterData.filters.get(0).filterItems.size() == 2) {
            return true;
        } else
            return false;
    }

    /**
     * Returns the label of the first filter item matching the default team, or "" when the roster,
     * the filter or a match is missing.
     */
    private String getDefaultTeamFilterText() {
        if(rosterData == null || rosterData.filters.isEmpty()){
            return "";
        } else if(!rosterData.filters.get(0).filterItems.isEmpty()) {
            SortRosterData.RosterFilter filterSection = rosterData.filters.get(0);
            for (SortRosterData.RosterFilterItem filter : filterSection.filterItems) {
                if (filter.teamId.equals(getDefaultTeamId())) {
                    return filter.toggleLabel;
                }
            }
            return "";
        } else {
            return "";
        }
    }

    /**
     * Uses the same first-non-default rule as getNonDefaultTeamId, so the right button's label
     * names the team that button loads.
     */
    private String getNonDefaultTeamFilterText() {
        if(rosterData == null || rosterData.filters.isEmpty()){
            return "";
        } else if(!rosterData.filters.get(0).filterItems.isEmpty()) {
            SortRosterData.RosterFilter filterSection = rosterData.filters.get(0);
            for (SortRosterData.RosterFilterItem filter : filterSection.filterItems) {
                if (!filter.teamId.equals(getDefaultTeamId())) {
                    return filter.toggleLabel;
                }
            }
            return "";
        } else {
            return "";
        }
    }
}
