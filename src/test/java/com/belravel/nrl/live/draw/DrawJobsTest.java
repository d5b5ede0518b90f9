package com.belravel.nrl.live.draw;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.belravel.common.android.xml.NodeFactory;
import com.belravel.nrl.live.StartProgram;
import com.belravel.nrl.live.activity.CompetitionFilterActivity;
import com.belravel.nrl.live.draw.adapter.LeagueDrawRVAdapter;
import com.belravel.nrl.live.draw.data.Game;
import com.belravel.nrl.live.draw.data.ScoresData;
import com.belravel.nrl.live.draw.holder.LeagueDrawRow;
import com.google.android.material.tabs.TabLayout;
import com.symetia.nrl.R;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Method;
import java.util.List;
import java.util.TimeZone;

import static com.belravel.nrl.live.StartProgram.linkIntent;
import static com.belravel.nrl.live.StartProgram.pageTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The draw (yc://feature/SCORES) and the finals bracket (yc://feature/FINALS_BRACKET) on
 * src/test/resources/feeds/draw/scores.xml, and the rules that their lists rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class DrawJobsTest
{
    @ClassRule
    public static final ExternalResource feeds = StartProgram.feedServer();

    static String filterParams(Activity activity) throws Exception {
        Method params = CompetitionFilterActivity.class.getDeclaredMethod("currentFilterParamValues");
        params.setAccessible(true);
        return (String) params.invoke(activity);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")   // a phone-sized screen: the round's rows fit above the tab bar
    public void drawShowsTheRoundsWithTheCurrentRoundSelected() throws Exception {
        Intent intent = linkIntent("yc://feature/SCORES");
        assertEquals(LeagueDrawActivity.class.getName(), intent.getComponent().getClassName());
        Activity activity = StartProgram.launch(intent);

        TabLayout tabs = activity.findViewById(R.id.tab_segmented_tabs);
        assertEquals(29, tabs.getTabCount());
        assertEquals("Round 5", tabs.getTabAt(tabs.getSelectedTabPosition()).getText().toString());

        List<String> texts = pageTexts(activity);
        assertTrue(texts.toString(), texts.contains("FRIDAY 18TH DECEMBER"));
        assertTrue(texts.toString(), texts.contains("SATURDAY 19TH DECEMBER"));
        assertTrue(texts.toString(), texts.contains("Raiders"));
        assertTrue(texts.toString(), texts.contains("Eels"));
    }

    @Test
    public void aRefreshKeepsThePickedRoundAndTheCompetitionLogoShows() throws Exception {
        LeagueDrawActivity activity = (LeagueDrawActivity) StartProgram.launch(linkIntent("yc://feature/SCORES"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.competition_icon).getVisibility());

        TabLayout tabs = activity.findViewById(R.id.tab_segmented_tabs);
        tabs.getTabAt(2).select();
        activity.refresh(true);
        StartProgram.waitForLoad(2000);
        assertEquals("Round 3", tabs.getTabAt(tabs.getSelectedTabPosition()).getText().toString());
    }

    @Test
    public void competitionFilterListsTheCompetitionsAndAPickAsksForItFromRoundOne() throws Exception {
        Activity activity = StartProgram.launch(linkIntent("yc://feature/SCORES"));
        assertEquals("compId=111&round=5&year=2026", filterParams(activity));

        ViewGroup list = activity.findViewById(R.id.competition_selector_frame);
        activity.findViewById(R.id.yinz_universal_competition_selector_view).performClick();
        assertTrue(list.isShown());
        List<String> names = StartProgram.texts(list);
        assertEquals(List.of("TELSTRA PREMIERSHIP", "WOMEN'S PREMIERSHIP"), names);

        list.getChildAt(1).performClick();
        assertFalse(list.isShown());
        assertEquals("compId=161&round=&year=2026", filterParams(activity));
    }

    @Test
    public void favouriteTeamIsOfferedInTheFilterAndShowsThatTeamsDraw() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("Home activity shared prefs favorite team id", "500011")
                .putString("Home activity shared prefs favorite team name", "Broncos")
                .putString("Home activity shared prefs favorite team tricode", "BRI")
                .commit();
        Activity activity = StartProgram.launch(linkIntent("yc://feature/SCORES"));

        ViewGroup list = activity.findViewById(R.id.competition_selector_frame);
        activity.findViewById(R.id.yinz_universal_competition_selector_view).performClick();
        List<String> names = StartProgram.texts(list);
        assertEquals(List.of("TELSTRA PREMIERSHIP", "BRONCOS", "WOMEN'S PREMIERSHIP"), names);

        list.getChildAt(1).performClick();
        assertEquals("teamId=500011", filterParams(activity));
        StartProgram.waitForLoad(2000);

        // one page, the tabs hidden, the team's name in the selector
        assertEquals(View.GONE, activity.findViewById(R.id.tab_segmented_tabs).getVisibility());
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.tab_segmented_viewpager)).getAdapter().getCount());
        assertEquals("BRONCOS", ((TextView) activity.findViewById(R.id.competition_name)).getText().toString());
        // a team's draw heads each day with its round
        List<String> texts = pageTexts(activity);
        assertEquals(texts.toString(), "ROUND 5", texts.get(0));
        assertEquals(texts.toString(), "FRIDAY 18TH DECEMBER", texts.get(1));
    }

    @Test
    public void finalsBracketShowsTheFinalsWeeks() throws Exception {
        Intent intent = linkIntent("yc://feature/FINALS_BRACKET?minRound=26");
        assertEquals(LeagueDrawBracketActivity.class.getName(), intent.getComponent().getClassName());
        Activity activity = StartProgram.launch(intent);

        TabLayout tabs = activity.findViewById(R.id.tab_segmented_tabs);
        assertEquals(4, tabs.getTabCount());
        assertEquals("Finals Week 1", tabs.getTabAt(0).getText().toString());
        assertEquals("Grand Final", tabs.getTabAt(3).getText().toString());
        assertTrue(pageTexts(activity).contains("Storm"));
    }

    private static ScoresData scores(int games, boolean bye, String disclaimer) {
        StringBuilder xml = new StringBuilder("<Scores><AllCompetitions /><Competition Id=\"111\" Name=\"P\" />"
                + "<Week Id=\"5\" Name=\"Round 5\" /><Year Id=\"2026\" /><Weeks /><Years /><Betting />");
        xml.append(bye ? "<Bye><Team Id=\"1\" TriCode=\"SOU\" /></Bye>" : "<Bye />");
        if (disclaimer != null) xml.append("<DisclaimerText>").append(disclaimer).append("</DisclaimerText>");
        xml.append("<Day>");
        for (int i = 0; i < games; i++) {
            // two games a day: 18th, 18th, 19th, 19th, 20th ...
            xml.append("<Game Id=\"g").append(i).append("\"><Timestamp>2026-12-")
                    .append(18 + i / 2).append("T12:00:00+11:00</Timestamp><HomeTeam /><AwayTeam /><Competition />"
                    + "<PeltaVioVenueImageUrl /><Weather /><HeatMaps /><Plays /><State>P</State></Game>");
        }
        xml.append("</Day></Scores>");
        return new ScoresData(NodeFactory.nodeFromString(xml.toString()));
    }

    private static String rowTypes(LeagueDrawRVAdapter adapter) {
        StringBuilder types = new StringBuilder();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            LeagueDrawRow.Type type = adapter.typeForEntry(i);
            types.append(type == LeagueDrawRow.Type.SECTION ? "H" : type == LeagueDrawRow.Type.GAME_ROW ? "G"
                    : type == LeagueDrawRow.Type.DUMMY_AD ? "A" : type == LeagueDrawRow.Type.SCORES_BYE ? "B"
                    : type == LeagueDrawRow.Type.DISCLAIMER ? "D" : "?");
        }
        return types.toString();
    }

    @Test
    public void drawListPutsADayHeaderPerDayAnAdAfterTheThirdGameThenByesAndDisclaimer() {
        LeagueDrawRVAdapter adapter = new LeagueDrawRVAdapter(null, "Draw", LeagueDrawRVAdapter.UseCase.LEAGUE_DRAW);

        adapter.setScoresData(scores(4, false, null));
        assertEquals("HGGHGGA", rowTypes(adapter));

        adapter.setScoresData(scores(5, true, "Odds are a guide only"));
        // the bye: a heading and the teams, then the closing ad and the disclaimer last
        assertEquals("HGGHGAGHG" + "HB" + "A" + "D", rowTypes(adapter));
    }

    @Test
    public void gameStateCodesAndDayHeadings() {
        assertEquals(Game.GameState.PREVIEW, Game.GameState.fromString("P"));
        assertEquals(Game.GameState.FINAL, Game.GameState.fromString("F"));
        assertEquals(Game.GameState.CURRENT, Game.GameState.fromString("f"));
        assertEquals(Game.GameState.CURRENT, Game.GameState.fromString(""));

        ScoresData data = scores(5, false, null);
        // noon in Sydney is the same calendar day from UTC-1 to UTC+12
        assertEquals("Friday 18th December", data.scoreGroups.get(0).get(0).header_text);
        assertEquals("Sunday 20th December", data.scoreGroups.get(0).get(4).header_text);
        Game unparsable = new Game(NodeFactory.nodeFromString("<Game Id=\"x\"><Timestamp>soon</Timestamp><HomeTeam /><AwayTeam />"
                + "<Competition /><PeltaVioVenueImageUrl /><Weather /><HeatMaps /><Plays /><State>P</State></Game>"));
        assertEquals("", unparsable.header_text);
    }

    @Test
    public void aKickOffJustAfterNoonShowsTwelve() {
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Australia/Sydney"));
        try {
            Game game = new Game(NodeFactory.nodeFromString("<Game Id=\"x\"><Timestamp>2026-12-18T12:30:00+11:00</Timestamp><HomeTeam /><AwayTeam />"
                    + "<Competition /><PeltaVioVenueImageUrl /><Weather /><HeatMaps /><Plays /><State>P</State></Game>"));
            assertTrue(game.date_formatted_for_venue, game.date_formatted_for_venue.contains(" 12:30 "));
            assertTrue(game.date_formatted_for_score_bar, game.date_formatted_for_score_bar.contains(" 12:30 "));
        } finally {
            TimeZone.setDefault(zone);
        }
    }
}
