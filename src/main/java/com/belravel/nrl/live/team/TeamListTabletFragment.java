/*
 * Shows one page of team-list cards: it takes a list of games and a page index, puts up to three
 * TeamListFragment children into the left, center and right column containers of its layout, and
 * hides the unused columns. The games and page index come from the arguments on first creation and
 * from saved state after that, and onSaveInstanceState writes them back. Each child is added under
 * a tag built from TeamListFragment.FRAGMENT_TAG, the isLandscapeOrientation() result and the
 * game's index. getPositionSections finds the children again through those same tags and returns
 * the player list of whichever game holds a given player.
 */
package com.belravel.nrl.live.team;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.symetia.nrl.R;
import com.belravel.common.android.fragment.YinzSupportFragment;
import com.belravel.common.android.util.DLog;
import com.belravel.nrl.live.draw.data.Game;
import com.belravel.nrl.live.team.data.Position;
import com.belravel.nrl.live.team.data.PositionPlayer;
import com.belravel.nrl.live.team.data.PositionSection;

import java.util.ArrayList;

public class TeamListTabletFragment extends YinzSupportFragment {

    /**
     * Packs the game list and page index into the arguments that onCreate reads when there is no
     * saved state; the index is stored with putSerializable and read back with getInt.
     */
    public static TeamListTabletFragment newInstance(ArrayList<Game> games, int position) {
        TeamListTabletFragment teamListTabletFragment = new TeamListTabletFragment();

        Bundle args = new Bundle();
        args.putSerializable(ARG_GAMES, games);
        args.putSerializable(ARG_POSITION, position);
        teamListTabletFragment.setArguments(args);

        return teamListTabletFragment;
    }

    private static final String ARG_GAMES = "Match centre team list tablet fragment arg games";
    private static final String ARG_POSITION = "Match centre team list tablet fragment arg position";
    private static final String ARG_GAMES_PER_TAB = "Match centre team list tablet fragment arg games per tab";
    public static final String SAVE_INSTANCE_GAMES = "Match centre team list tablet fragment save instance games";
    public static final String SAVE_INSTANCE_POSITION = "Match centre team list tablet fragment save instance position";

    private ArrayList<Game> games;
    private int position;
    private ViewGroup leftCol, centerCol, rightCol;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Saved state takes precedence over the arguments, so after recreation the values written
        // by onSaveInstanceState are used; the two sources use different keys.
        if (savedInstanceState != null) {

            games = (ArrayList<Game>) savedInstanceState.getSerializable(SAVE_INSTANCE_GAMES);
            position = savedInstanceState.getInt(SAVE_INSTANCE_POSITION);
        } else {

            games = (ArrayList<Game>) getArguments().getSerializable(ARG_GAMES);
            position = getArguments().getInt(ARG_POSITION);

        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putSerializable(SAVE_INSTANCE_GAMES, games);
        outState.putSerializable(SAVE_INSTANCE_POSITION, position);
    }
	
	@Override
	protected int getLayoutId() {
		return R.layout.team_list_tablet_fragment;
	}
	
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
	    View view = super.onCreateView(inflater, container, savedInstanceState);
	    
	    // With no games the layout is returned as inflated, with no children added and no column
	    // hidden.
	    if(games == null || games.isEmpty()) {
	        return view;
	    }

        final int rowItemCount = getResources().getInteger(R.integer.team_list_row_item_count);
        // Index of the first game on this page; for example, page 2 with a row item count of 3
        // starts at game 6.
        final int leftPosition = position * rowItemCount;

        // A page that starts past the end of the list gets an unfilled layout, which also keeps
        // the games.get calls below in range.
        if(leftPosition >= games.size()) {
	        return view;
	    }
	    
	    leftCol = view.findViewById(R.id.team_list_tablet_fragment_left);
	    centerCol = view.findViewById(R.id.team_list_tablet_fragment_center);
        rightCol = view.findViewById(R.id.team_list_tablet_fragment_right);

        FragmentManager fragmentManager = getChildFragmentManager();

        // With one or two games in the whole list the columns are filled from indices 0 and 1
        // whatever the page index, while the tags still use leftPosition.
        if(games.size() == 1) { //hide 2 cols

            // In this branch the single game takes the left column, with center INVISIBLE (keeping
            // its space) and right GONE; otherwise it goes in the center column with both sides
            // INVISIBLE.
            if(isPortraitOrientation()) {

                FragmentTransaction ft = fragmentManager.beginTransaction();
                ft.replace(R.id.team_list_tablet_fragment_left, TeamListFragment.newInstance(games.get(0), true), TeamListFragment.FRAGMENT_TAG + isLandscapeOrientation() + leftPosition);
                ft.commit();

                format.setViewVisibility(centerCol, View.INVISIBLE);
                format.setViewVisibility(rightCol, View.GONE);
            } else {

                format.setViewVisibility(leftCol, View.INVISIBLE);

                FragmentTransaction ft = fragmentManager.beginTransaction();
                ft.replace(R.id.team_list_tablet_fragment_center, TeamListFragment.newInstance(games.get(0), true), TeamListFragment.FRAGMENT_TAG + isLandscapeOrientation() + leftPosition);
                ft.commit();

                format.setViewVisibility(rightCol, View.INVISIBLE);
            }

            return view;
        } else if(games.size() == 2) { //hide right col

            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.replace(R.id.team_list_tablet_fragment_left, TeamListFragment.newInstance(games.get(0), true), TeamListFragment.FRAGMENT_TAG + isLandscapeOrientation() + leftPosition);
            ft.commit();

            ft = fragmentManager.beginTransaction();
            ft.replace(R.id.team_list_tablet_fragment_center, TeamListFragment.newInstance(games.get(1), true), TeamListFragment.FRAGMENT_TAG + isLandscapeOrientation() + (leftPosition + 1));
            ft.commit();

            // GONE takes the right column out of the layout, while INVISIBLE keeps its space.
            if(isPortraitOrientation()) {
                format.setViewVisibility(rightCol, View.GONE);
            } else {
                format.setViewVisibility(rightCol, View.INVISIBLE);
            }

            return view;
        }


        // In this branch the center column is removed, so a page shows at most the games at
        // leftPosition and leftPosition + 1, in the left and right columns.
        if(isPortraitOrientation()) {

            format.setViewVisibility(centerCol, View.GONE);

            if((leftPosition + 1) < games.size()) {

                FragmentTransaction ft = fragmentManager.beginTransaction();
                ft.replace(R.id.team_list_tablet_fragment_left, TeamListFragment.newInstance(games.get(leftPosition), true), TeamListFragment.FRAGMENT_TAG + isLandscapeOrientation() + leftPosition);
                ft.commit();
                DLog.v("CARDLIST", "add fragment: " + TeamListFragment.FRAGMENT_TAG + isLandscapeOrientation() + leftPosition);

                ft = fragmentManager.beginTransaction();
                ft.replace(R.id.team_list_tablet_fragment_right, TeamListFragment.newInstance(games.get(leftPosition + 1), true), TeamListFragment.FRAGMENT_TAG + isLandscapeOrientation() + (leftPosition + 1));
                ft.commit();

                DLog.v("CARDLIST", "add fragment: " + TeamListFragment.FRAGMENT_TAG + isLandscapeOrientation() + leftPosition);
            } else {

                FragmentTransaction ft = fragmentManager.beginTransaction();
                ft.replace(R.id.team_list_tablet_fragment_left, TeamListFragment.newInstance(games.get(leftPosition), true), TeamListFragment.FRAGMENT_TAG + isLandscapeOrientation() + leftPosition);
                ft.commit();

                format.setViewVisibility(rightCol, View.INVISIBLE);
            }
        } else {

            // The checks count how many games are left from leftPosition: with 4 games, page 1 and
            // a row count of 3, leftPosition is 3, neither 5 nor 4 is below 4, so only the last
            // branch runs and game 3 fills the left column.
            if((leftPosition + 2) < games.size()) {
                FragmentTransaction ft = fragmentManager.beginTransaction();
                ft.replace(R.id.team_list_tablet_fragment_left, TeamListFragment.newInstance(games.get(leftPosition), true), TeamListFragment.FRAGMENT_TAG + isLandscapeOrientation() + leftPosition);
                ft.commit();

                ft = fragmentManager.beginTransaction();
                ft.replace(R.id.team_list_tablet_fragment_center, TeamListFragment.newInstance(games.get(leftPosition + 1), true), TeamListFragment.FRAGMENT_TAG + isLandscapeOrientation() + (leftPosition + 1));
                ft.commit();

                ft = fragmentManager.beginTransaction();
                ft.replace(R.id.team_list_tablet_fragment_right, TeamListFragment.newInstance(games.get(leftPosition + 2), true), TeamListFragment.FRAGMENT_TAG + isLandscapeOrientation() + (leftPosition + 2));
                ft.commit();
            } else if((leftPosition + 1) < games.size()) {

                FragmentTransaction ft = fragmentManager.beginTransaction();
                ft.replace(R.id.team_list_tablet_fragment_left, TeamListFragment.newInstance(games.get(leftPosition), true), TeamListFragment.FRAGMENT_TAG + isLandscapeOrientation() + leftPosition);
                ft.commit();

                ft = fragmentManager.beginTransaction();
                ft.replace(R.id.team_list_tablet_fragment_center, TeamListFragment.newInstance(games.get(leftPosition + 1), true), TeamListFragment.FRAGMENT_TAG + isLandscapeOrientation() + (leftPosition + 1));
                ft.commit();

                format.setViewVisibility(rightCol, View.INVISIBLE);
            } else {
                FragmentTransaction ft = fragmentManager.beginTransaction();
                ft.replace(R.id.team_list_tablet_fragment_left, TeamListFragment.newInstance(games.get(leftPosition), true), TeamListFragment.FRAGMENT_TAG + isLandscapeOrientation() + leftPosition);
                ft.commit();

                format.setViewVisibility(centerCol, View.INVISIBLE);
                format.setViewVisibility(rightCol, View.INVISIBLE);
            }
        }
	 
	    return view;
	}

	/**
	 * Walks the tags leftPosition to leftPosition + rowItemCount - 1, the same ones onCreateView
	 * uses, and skips indices with no child. For each TeamListFragment it collects home and away
	 * players, leaving out any whose position text is empty or equals IN ignoring case. It returns
	 * the home list if contains finds the player there, else the away list. The first match wins;
	 * null means no card on this page holds the player, which also happens when the player's own
	 * position is IN or empty.
	 */
	public ArrayList<PositionPlayer> getPositionSections(PositionPlayer positionPlayer) {

	    FragmentManager fragmentManager = getChildFragmentManager();
        final int rowItemCount = getResources().getInteger(R.integer.team_list_row_item_count);
	    final int leftPosition = position * rowItemCount;

	    ArrayList<PositionPlayer> homeTeam = null;
	    ArrayList<PositionPlayer> boothTeam = null;
        for(int i=leftPosition; i<(leftPosition+rowItemCount); i++) {
            // The lists are recreated for every index, so a returned list holds one game's players
            // only.
            homeTeam = new ArrayList<>();
            boothTeam = new ArrayList<>();
            Fragment fragment = fragmentManager.findFragmentByTag(TeamListFragment.FRAGMENT_TAG + isLandscapeOrientation() + i);
            if(fragment == null) continue;

            if(fragment instanceof TeamListFragment) {
                TeamListFragment teamListFragment = (TeamListFragment)fragment;

                ArrayList<PositionSection> positionSections = teamListFragment.getPositionSections();
                if(positionSections != null) {
                    for(PositionSection positionSection : positionSections) {
                        // This loop variable shadows the position field; leftPosition was computed
                        // before the loop, so the page offset is unaffected.
                        for (Position position : positionSection.positions) {
                            if (!position.homePlayer.position.equalsIgnoreCase("IN") && !position.homePlayer.position.isEmpty()) {
                                homeTeam.add(position.homePlayer);
                            }
                            if (!position.awayPlayer.position.equalsIgnoreCase("IN") && !position.awayPlayer.position.isEmpty()) {
                                boothTeam.add(position.awayPlayer);
                            }
                        }
                    }
                }

                if(homeTeam.contains(positionPlayer)) {
                    return homeTeam;
                } else if (boothTeam.contains(positionPlayer)) {
                    return boothTeam;
                }
            }
        }

        return null;
    }
}
