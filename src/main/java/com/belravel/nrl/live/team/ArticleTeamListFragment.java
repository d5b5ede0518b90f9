/*
 * Shows a match's team list inside a GarreMex tab as divider and player rows grouped by position
 * section, followed by an in/out group, with an optional embedded draw card for the game. A
 * DataLoader keyed by the game id fetches the list, loadWithNode turns the returned node into
 * TeamListData, and populate rebuilds the container's child views from it. A GarreMexActivity host
 * also pushes match data through onMatchDataLoaded, which stores the Game and posts a repopulate.
 * The fragment must be built with newInstance, because onCreate reads its arguments without a null
 * check.
 */
package com.belravel.nrl.live.team;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.symetia.nrl.R;
import com.belravel.common.android.fragment.DataLoader;
import com.belravel.common.android.ui.UiUtils;
import com.belravel.common.android.ui.ViewFormatter;
import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.common.android.xml.Node;
import com.belravel.nrl.live.analytics.NielsenAnalyticsManager;
import com.belravel.nrl.live.analytics.TMAnalyticsManager;
import com.belravel.nrl.live.draw.data.Game;
import com.belravel.nrl.live.garremex.GarreMexActivity;
import com.belravel.nrl.live.garremex.fragment.GarreMexFormGuideFragment;
import com.belravel.nrl.live.garremex.fragment.GarreMexTabFragment;
import com.belravel.nrl.live.garremex.view.ArticleTeamListInOutSection;
import com.belravel.nrl.live.garremex.view.ArticleTeamListRow;
import com.belravel.nrl.live.media.news.EmbeddedArticleTeamListDrawCardFragment;
import com.belravel.nrl.live.statistics.player.PlayerActivity;
import com.belravel.nrl.live.team.data.Position;
import com.belravel.nrl.live.team.data.PositionSection;
import com.belravel.nrl.live.team.data.TeamListData;
import com.belravel.nrl.live.team.view.TeamListDividerRow;
import com.belravel.nrl.live.team.view.TeamListRow;
import com.belravel.nrl.live.util.AmIVisible.VisibilityManager;

import java.util.ArrayList;
import java.util.ListIterator;

public class ArticleTeamListFragment extends GarreMexTabFragment implements GarreMexActivity.MatchDataLoadListener {

    /**
     * Bundle keys for the game id, the summary flag and the saved Game.
     */
    private static final String ARG_GAME_ID = "Match centre team list fragment arg game";
    private static final String ARG_SHOW_SUMMARY = "Match centre team list fragment arg show game summary";
    public static final String SAVE_INSTANCE_GAME = "Match centre team list fragment save instance game id";

    private static final String TAG_GAME_FRAGMENT = "game fragment tag";

    /**
     * Both values come from GarreMexFormGuideFragment's class, not this one; LOADER_TYPE is the
     * type given to the DataLoader in initLoaders.
     */
    public static final String FRAGMENT_TAG = GarreMexFormGuideFragment.class.getCanonicalName();
    public static final int LOADER_TYPE = GarreMexFormGuideFragment.class.hashCode();

    private ViewFormatter formatter = new ViewFormatter();

    private VisibilityManager visibilityManager;

    private ViewGroup parent;

    private Context mContext;

    private String gameId;
    /**
     * Restored from saved state in onCreate and replaced whenever the host reports match data.
     */
    private Game game;

    private boolean showGameSummary = false;
    private DataLoader loader;
    /**
     * Null until the first loadWithNode; while null, loadRequired returns true and populate draws
     * nothing.
     */
    private TeamListData data;

    private TeamListRow.TeamListPlayerSelectedInterface mListener;

    public static ArticleTeamListFragment newInstance(String gameId, boolean includeGameSummary) {
        ArticleTeamListFragment fragment = new ArticleTeamListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_GAME_ID, gameId);
        args.putBoolean(ARG_SHOW_SUMMARY, includeGameSummary);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Throws if the fragment was created without an arguments Bundle.
        gameId = getArguments().getString(ARG_GAME_ID);
        showGameSummary = getArguments().getBoolean(ARG_SHOW_SUMMARY);
        if (savedInstanceState != null) {
            game = (Game) savedInstanceState.getSerializable(SAVE_INSTANCE_GAME);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Kept for building the player Intent in row click handlers and cleared again on detach.
        mContext = activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mContext = null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Game is stored as Serializable, so a null game is saved as null and restored as null.
        outState.putSerializable(SAVE_INSTANCE_GAME, game);
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // The container comes from the layout that the superclass inflates via getLayoutId, and
        // populate adds every row to it.
        parent = v.findViewById(R.id.article_team_list_fragment_container);
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        FragmentActivity activity = getActivity();
        // Only a GarreMexActivity host calls onMatchDataLoaded. Under any other host, this
        // fragment never sets game.
        if (activity instanceof GarreMexActivity) {
            ((GarreMexActivity) activity).addLoadListener(this);
        }

        // The tag lookup stops a second card from being added after recreation, since the child
        // manager restores the earlier one itself.
        if (showGameSummary) {
            FragmentManager fragmentManager = getChildFragmentManager();
            Fragment fragment = fragmentManager.findFragmentByTag(TAG_GAME_FRAGMENT);

            if (fragment == null) {
                fragmentManager.beginTransaction()
                        .replace(R.id.article_team_list_fragment_container, EmbeddedArticleTeamListDrawCardFragment.newInstance(gameId), TAG_GAME_FRAGMENT)
                        .commit();
            }
        }
    }

    @Override
    public Type getType() {
        return Type.TEAM_LIST;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.article_team_list_fragment;
    }

    @Override
    protected void initLoaders() {
        super.initLoaders();

        // Loads only while data is null, so a later dispatchLoad does nothing once the team list
        // is held.
        loader = new DataLoader(LOADER_TYPE, this) {

            @Override
            protected boolean loadRequired() {
                return (data == null);
            }

            @Override
            protected String getLoadingId() {
                return gameId;
            }

            @Override
            protected int getLoadingPath() {
                return R.string.LOADING_PATH_MATCH_TEAM_LIST;
            }
        };
    }

    @Override
    protected void dispatchLoaders() {
        super.dispatchLoaders();
        loader.dispatchLoad(true);
    }

    @Override
    public boolean isLoading() {
        return loader.isLoading();
    }

    @Override
    protected void dispatchLoadersRefresh(boolean ignoreCache) {
        super.dispatchLoadersRefresh(ignoreCache);

        // The loader exists only after initLoaders, so a refresh that comes earlier is skipped.
        if (loader != null) {
            loader.refresh(ignoreCache);
        }
    }

    @Override
    protected void loadWithNode(int type, Node node) {
        // Each load replaces the whole TeamListData; the views change only on the next populate.
        data = new TeamListData(node);

        handler.post(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    @Override
    public void onMatchDataLoaded(final Game game) {
        this.game = game;

        // Builds the views through handler rather than in this callback; with data still null the
        // populate returns at once.
        handler.post(new Runnable() {
            @Override
            public void run() {
                populate(GarreMexActivity.LOADER_TYPE);
            }
        });
    }

    @Override
    protected void populate(int type) {
        super.populate(type);

        // isAdded is checked because the build below calls getResources, which needs the fragment
        // to be attached.
        if (data == null || !isAdded()) {
            return;
        }

        // keep the first child (the container's own content) and rebuild the rest
        if (parent.getChildCount() > 1) {
            parent.removeViews(1, parent.getChildCount() - 1);
        }

        // With no sections at all, a centred message takes the place of the rows.
        if (data.sections.isEmpty()) {
            FontTextView text = new FontTextView(parent.getContext());
            text.setText("Team list is not yet available for this match");
            int padding = (int) getResources().getDimension(R.dimen.activity_content_margin);
            text.setPadding(padding, padding, padding, padding);
            text.setGravity(Gravity.CENTER);
            parent.addView(text);
            // The width is set after addView, because addView is what gives the view its layout
            // params.
            text.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            // A ListIterator is used so that previousIndex gives the current section's index; only
            // the section at index 0 passes false for the divider's last argument. With sections
            // [A with no positions, B], B is at index 1 and gets true even though it is the first
            // one drawn.
            ListIterator<PositionSection> sections = data.sections.listIterator();
            while (sections.hasNext()) {
                PositionSection section = sections.next();
                if (section.positions.isEmpty()) {
                    continue;
                }

                parent.addView(new TeamListDividerRow(parent.getContext(), section, true, sections.previousIndex() != 0));
                for (Position pos : section.positions) {
                    ArticleTeamListRow row = new ArticleTeamListRow(parent.getContext(), pos);
                    // On click, the PlayerActivity Intent carries the player's id; each analytics
                    // report is sent only when its enable flag is set.
                    row.setOnTeamListSelectedListener(player -> {
                        Intent intent = new Intent(mContext, PlayerActivity.class);
                        intent.putExtra("Player Activity Player ID", player.id);
                        startActivity(intent);
                        
                        if (TMAnalyticsManager.OMNITURE_ENABLED)
                            TMAnalyticsManager.reportTeamListPlayerView(player.name);
                        if (NielsenAnalyticsManager.NIELSEN_ENABLED)
                            NielsenAnalyticsManager.reportTeamListPlayerView(player.name);
                    });

                    parent.addView(row);
                }
            }

            // A single divider goes before the whole in/out group, added even if every in/out
            // section later turns out to have no positions.
            if (!data.inOutSections.isEmpty()) {
                addInOutDivider(parent);
            }

            for (PositionSection section : data.inOutSections) {
                if (section.positions.isEmpty()) {
                    continue;
                }

                // Each non-empty in/out section becomes one view that receives the home and away
                // players separately, plus the heading.
                ArticleTeamListInOutSection inout = new ArticleTeamListInOutSection(parent.getContext(), section.getHomePlayers(), section.getAwayPlayers(), section.heading);
                parent.addView(inout);
            }
        }
    }

    private void addInOutDivider(ViewGroup parent) {
        View divider = new View(parent.getContext());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UiUtils.dpToPixels(1));
        lp.setMarginStart((int) getResources().getDimension(R.dimen.article_team_list_divider_margin));
        lp.setMarginEnd((int) getResources().getDimension(R.dimen.article_team_list_divider_margin));
        divider.setBackgroundColor(ContextCompat.getColor(divider.getContext(), R.color.article_team_list_divider_color));
        divider.setId(View.generateViewId());

        parent.addView(divider, lp);
    }

    public ArrayList<PositionSection> getPositionSections() {
        // Returns data's own list, not a copy; before the first load, data is null and this call
        // throws NullPointerException.
        return data.sections;
    }
}
