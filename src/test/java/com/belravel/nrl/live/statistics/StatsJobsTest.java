package com.belravel.nrl.live.statistics;

import android.app.Activity;
import android.content.Intent;

import com.belravel.nrl.live.StartProgram;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.List;

import static com.belravel.nrl.live.StartProgram.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The stats jobs, each started the way the program reaches it, on the feed files under src/test/resources/feeds. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StatsJobsTest
{
    @ClassRule
    public static final ExternalResource feeds = StartProgram.feedServer();

    static Activity open(String link) throws Exception {
        return StartProgram.launch(StartProgram.linkIntent(link));
    }

    @Test
    public void leagueStatsShowLeadersPerSeason() throws Exception {
        Activity activity = open("yc://feature/NRL_STATS");
        List<String> texts = texts(activity);
        StartProgram.writePicture(activity, new File("target/stats-league.png"));
        assertTrue(texts.contains("Premiership".toUpperCase()) || texts.contains("Premiership"));
        assertTrue(texts.contains("Tries"));
        assertTrue(texts.contains("Sam Walker"));
    }

    @Test
    public void playerProfileShowsCardBioAndSeason() throws Exception {
        Activity activity = open("yc://feature/PLAYER?id=600101");
        List<String> texts = texts(activity);
        StartProgram.writePicture(activity, new File("target/stats-player.png"));
        assertTrue(texts.contains("Sam Walker"));
        assertTrue(texts.contains("Fullback"));
    }

    @Test
    public void teamShowsPlayersAndStats() throws Exception {
        // as the ladder opens a team: TeamActivity with the team id
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), com.belravel.nrl.live.team.TeamActivity.class);
        intent.putExtra(com.belravel.nrl.live.team.TeamActivity.EXTRA_ID, "500011");
        Activity activity = StartProgram.launch(intent);
        List<String> texts = texts(activity);
        StartProgram.writePicture(activity, new File("target/stats-team.png"));
        assertTrue(texts.contains("Sam Walker"));
        assertTrue(texts.contains("Season Record"));
        // the team stats' heat map: its selector and the image from /stats/heatmap/team.xml
        assertTrue(texts.contains("Attacking Zones"));
        assertTrue(texts.contains("1st Half"));
        android.widget.ImageView heatMap = activity.findViewById(com.symetia.nrl.R.id.heatmap_image_container);
        assertTrue(heatMap.getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
        assertEquals(60, ((android.graphics.drawable.BitmapDrawable) heatMap.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void teamPagesAreRebuiltWithTheirDataWhenAnotherTabIsPicked() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), com.belravel.nrl.live.team.TeamActivity.class);
        intent.putExtra(com.belravel.nrl.live.team.TeamActivity.EXTRA_ID, "500011");
        Activity activity = StartProgram.launch(intent);
        // a new tab rebuilds every page: the news list comes back from its saved data, not from the feed
        com.google.android.material.tabs.TabLayout tabs = activity.findViewById(com.symetia.nrl.R.id.team_tabs);
        tabs.getTabAt(1).select();   // Fixtures
        StartProgram.waitForLoad(500);
        androidx.viewpager.widget.ViewPager pager = activity.findViewById(com.symetia.nrl.R.id.team_view_pager);
        assertEquals(1, pager.getCurrentItem());
        assertTrue(texts(activity).contains("Storm hold on to beat the Raiders"));
    }

    @Test
    public void aTeamIsShownAgainAfterARotation() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), com.belravel.nrl.live.team.TeamActivity.class);
        intent.putExtra(com.belravel.nrl.live.team.TeamActivity.EXTRA_ID, "500011");
        ActivityController<com.belravel.nrl.live.team.TeamActivity> controller =
                Robolectric.buildActivity(com.belravel.nrl.live.team.TeamActivity.class, intent).setup();
        StartProgram.waitForLoad(3000);
        controller.recreate();
        StartProgram.waitForLoad(3000);
        assertTrue(texts(controller.get()).contains("Sam Walker"));
    }

    @Test
    public void myClubAsksASignedOutUserToSignIn() throws Exception {
        Activity activity = open("yc://feature/TEAM_LIST");
        assertEquals(com.belravel.nrl.live.team.MyClubAuthAlertDialogActivity.class, activity.getClass());
        List<String> texts = texts(activity);
        assertTrue(texts.contains("Continue"));
    }

    @Test
    public void myClubShowsTheTeamGridToASignedInUser() throws Exception {
        signInVerifiedNrlUser();
        Activity activity = open("yc://feature/TEAM_LIST");
        assertEquals(com.belravel.nrl.live.team.TeamGridActivity.class, activity.getClass());
        List<String> texts = texts(activity);
        StartProgram.writePicture(activity, new File("target/stats-teamgrid.png"));
        assertTrue(texts.contains("Brisbane Broncos"));
        assertTrue(texts.contains("Parramatta Eels"));
    }

    @Test
    public void myClubClosesWhenALinkedAccountCannotSignInAgain() throws Exception {
        // linked but not verified yet, so My Club signs in again with the refresh token, which the sign-on server refuses
        signInVerifiedNrlUser();
        com.belravel.nrl.live.account.SignOnBrowser.useTestSignOnServer();
        com.belravel.nrl.live.account.BelravelAccountManager.setNrlUserHasVerified(false);
        Activity activity = open("yc://feature/TEAM_LIST");
        assertEquals(com.belravel.nrl.live.team.MyClubAuthAlertDialogActivity.class, activity.getClass());
        assertTrue(activity.isFinishing());
    }

    /** The stored state of a signed-in, verified account (what the sign-in leaves), read again as at start. */
    static void signInVerifiedNrlUser() {
        android.content.Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("Belravel account manager pref file name", android.content.Context.MODE_PRIVATE).edit()
                .putBoolean("Belravel account manager pref Authorized", true)
                .putString("Belravel account manager pref authentication list", "[\"NRL\"]")
                .putString("Belravel account manager pref nrl refresh token", "refresh-1")
                .putBoolean("Belravel account manager nrl user has verified", true)
                .commit();
        com.belravel.nrl.live.account.BelravelAccountManager.initializeBelraVelAccount(app);
    }

    @Test
    public void teamListsShowEachGamesTeams() throws Exception {
        Activity activity = open("yc://feature/TEAM_LISTS");
        List<String> texts = texts(activity);
        StartProgram.writePicture(activity, new File("target/stats-teamlists.png"));
        assertTrue(texts.contains("MEL v CAN"));
        assertTrue(texts.contains("Leo Hart"));
        assertTrue(texts.contains("Tom Reyes"));
    }
}
