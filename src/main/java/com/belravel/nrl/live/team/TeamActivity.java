/*
 * Hosts a single TeamFragment for the team id passed in the EXTRA_ID intent extra, and restores
 * that id from saved state after recreation. The id is read before super.onCreate. Each onCreate
 * builds a new fragment and puts it into the frame with the id in its tag. Refresh and loading
 * state are handed to the fragment, and the id is also the analytics minor string.
 */
package com.belravel.nrl.live.team;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.symetia.nrl.R;
import com.belravel.common.android.util.DLog;
import com.belravel.nrl.live.activity.YinzUniversalActivity;

public class TeamActivity extends YinzUniversalActivity {

    public static String EXTRA_ID = "Box Score Game Id";
    public static String SAVE_INSTANCE_GAME_ID = "Save Instance Box Score game id";

    private String teamId = "";
    private TeamFragment teamFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if(savedInstanceState != null) {
            teamId = savedInstanceState.getString(SAVE_INSTANCE_GAME_ID);
        } else {
            teamId = getIntent().getStringExtra(EXTRA_ID);
            DLog.v("Team Id: " + teamId);
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.team_stats_activity);

        teamFragment = TeamFragment.newInstance(teamId);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

        // replace swaps out whatever fragment is already in the frame.
        ft.replace(R.id.team_fragment_frame, teamFragment, "TeamFrag" + teamId);
        ft.commit();
    }

    @Override
    public void onSaveInstanceState(Bundle savedState) {
        savedState.putString(SAVE_INSTANCE_GAME_ID, teamId);
        super.onSaveInstanceState(savedState);
    }

    @Override
    protected boolean refresh(boolean explicit) {
        // The fragment's loaders refresh only when the base refresh returns true; this override
        // returns false in every case.
        if(super.refresh(explicit)) {
            teamFragment.dispatchLoadersRefresh(explicit);
        }
        return false;
    }

    @Override
    protected boolean isLoading() {
        // Reports loading until the fragment exists, and after that whatever the fragment reports.
        return (teamFragment == null) || teamFragment.isLoading();
    }

    @Override
    public String getAnalyticsMajorString(){
        return getResources().getString(R.string.analytics_res_major_team);
    }

    @Override
    public String getAnalyticsMinorString(){
        return teamId;
    }

    @Override
    protected boolean hasOverlayActionBar(){
        return false;
    }

    @Override
    protected boolean isTopLevelActivity(){
        return true;
    }
}
