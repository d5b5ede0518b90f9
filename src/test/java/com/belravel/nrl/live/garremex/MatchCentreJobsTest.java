package com.belravel.nrl.live.garremex;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;

import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.belravel.common.android.fragment.LoadingFragment;
import com.belravel.nrl.live.StartProgram;
import com.belravel.nrl.live.activity.view.SlashSingleBlendLayout;
import com.belravel.nrl.live.garremex.fragment.GarreMexHeatMapFragment;
import com.belravel.nrl.live.util.LogoFactory;
import com.google.android.material.tabs.TabLayout;
import com.symetia.nrl.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import feeds.FeedServer;

import static com.belravel.nrl.live.StartProgram.linkIntent;
import static com.belravel.nrl.live.StartProgram.pageTexts;
import static com.belravel.nrl.live.StartProgram.tapText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The match centre as the draw and the app's links open it, on the feeds under src/test/resources/feeds
 * (gamestats/boxscore, match/...), served from a copy that a test may change: the tabs of a finished, a live and an
 * upcoming match.
 */
@RunWith(RobolectricTestRunner.class)
public class MatchCentreJobsTest
{
    private static Path folder;
    private static FeedServer feeds;

    @BeforeClass
    public static void startFeeds() throws Exception {
        folder = StartProgram.copyOfFeeds("feeds");
        feeds = FeedServer.start(folder.toFile());
    }

    @AfterClass
    public static void stopFeeds() throws IOException {
        feeds.stop();
        StartProgram.deleteFolder(folder);
    }

    static List<String> tabTitles(Activity activity) {
        TabLayout tabs = activity.findViewById(R.id.match_centre_tabs);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.add(tabs.getTabAt(i).getText().toString());
        }
        return titles;
    }

    static List<String> openTab(Activity activity, int index) throws Exception {
        ((TabLayout) activity.findViewById(R.id.match_centre_tabs)).getTabAt(index).select();
        StartProgram.waitForLoad(2000);
        return pageTexts(activity);
    }

    static void assertHas(List<String> texts, String... expected) {
        for (String text : expected) {
            assertTrue(text + " in " + texts, texts.contains(text));
        }
    }

    @Test
    public void aFinishedMatchOfTheDrawOpensOnItsSummary() throws Exception {
        Activity draw = StartProgram.launch(linkIntent("yc://feature/SCORES"));
        tapText(draw, "Raiders");
        Intent intent = shadowOf(draw).getNextStartedActivity();
        assertEquals(GarreMexActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("20260501", intent.getStringExtra(GarreMexActivity.EXTRA_GAME_ID));

        Activity activity = StartProgram.launch(intent);
        assertEquals(List.of("Summary", "Play by Play", "News & Video", "Player Stats"), tabTitles(activity));
        List<String> summary = pageTexts(activity);
        // game card, scoring summary, match stats (arc, bar, reading), leaders, heat map
        assertHas(summary, "FULL TIME", "Storm", "24", "22", "Raiders", "Tries", "Nicoll-Klokstad 30'",
                "Match Stats", "Possession", "54%", "Run Metres", "1640", "Tackles", "345",
                "Ryan Papenhuyzen", "Xavier Savage", "HEAT MAP", "Attack");
    }

    @Test
    public void theOtherTabsOfAFinishedMatch() throws Exception {
        Activity activity = StartProgram.launch(linkIntent("yc://feature/MATCH_CENTRE?id=20260501"));

        // Play by Play: the Key Plays and All Plays buttons over the flow's three plays in two groups; the key
        // plays are its two tries
        List<String> tries = List.of("Key Plays", "All Plays", "55:10'", "TRY", "Ryan Papenhuyzen", "30:02'", "TRY", "Jordan Rapana");
        assertEquals(tries, openTab(activity, 1));
        // the Raiders' try (a play of the away side) is drawn in the Raiders' colour
        ViewGroup keyPlays = activity.findViewById(R.id.match_centre_play_by_play_fragment_container_key);
        View play = keyPlays.getChildAt(1).findViewById(R.id.timeline_background);
        Field teamPaint = SlashSingleBlendLayout.class.getDeclaredField("teamPaint");
        teamPaint.setAccessible(true);
        assertEquals(LogoFactory.primaryColorIntForTriCode("CAN"), ((Paint) teamPaint.get(play)).getColor());
        // and that colour fills the row behind its texts
        View row = (View) play.getParent();
        assertTrue(play.getHeight() > 0 && play.getHeight() == row.getHeight() && play.getWidth() == row.getWidth());
        activity.findViewById(R.id.button_segmented_right).performClick();
        List<String> allPlays = List.of("Key Plays", "All Plays", "55:10'", "TRY", "Ryan Papenhuyzen", "30:02'", "TRY", "Jordan Rapana",
                "04:40'", "ERROR", "Jahrome Hughes");
        assertEquals(allPlays, pageTexts(activity));
        // a refresh of the flow adds none of them again
        ViewPager pager = activity.findViewById(R.id.tab_segmented_viewpager);
        ((LoadingFragment) pager.getAdapter().instantiateItem(pager, 1)).refresh();
        StartProgram.waitForLoad(2000);
        assertEquals(allPlays, pageTexts(activity));
        activity.findViewById(R.id.button_segmented_left).performClick();
        assertEquals(tries, pageTexts(activity));
        assertHas(openTab(activity, 2), "Storm edge Raiders in thriller");
        assertHas(openTab(activity, 3), "R. Papenhuyzen", "212");
    }

    @Test
    public void aLiveMatchOpensOnItsStats() throws Exception {
        Activity activity = StartProgram.launch(linkIntent("yc://feature/MATCH_CENTRE?id=20260503"));
        assertEquals(List.of("Stats", "Play by Play", "News & Video", "Player Stats"), tabTitles(activity));
        List<String> stats = pageTexts(activity);
        assertHas(stats, "Storm", "12", "6", "Broncos", "Possession");
        // the match's refreshes update its bar rows in place
        assertEquals(1, Collections.frequency(stats, "Run Metres"));
    }

    @Test
    public void aPullOnALiveMatchsPlayByPlayFetchesItsNewPlays() throws Exception {
        Activity activity = StartProgram.launch(linkIntent("yc://feature/MATCH_CENTRE?id=20260503"));
        openTab(activity, 1);
        activity.findViewById(R.id.button_segmented_right).performClick();
        List<String> allPlays = pageTexts(activity);
        assertEquals(List.of("Key Plays", "All Plays", "48:20'", "TRY", "Jahrome Hughes"), allPlays.subList(0, 5));
        assertEquals(6 * 3 + 2, allPlays.size());

        // two new plays at the top of the flow, then the list pulled down
        Path flow = folder.resolve("match/flow/20260503");
        String feed = new String(Files.readAllBytes(flow), StandardCharsets.UTF_8).replace("<Plays Label=\"Second Half\">",
                "<Plays Label=\"Second Half\">\n<Play Type=\"A\" Id=\"b8\" Period=\"2\" Time=\"58:45\" Scoring=\"true\" Logo=\"true\" "
                + "PlayTypeLabel=\"Try\"><PlayerName>Kotoni Staggs</PlayerName><Replay/></Play>\n<Play Type=\"H\" Id=\"b7\" Period=\"2\" "
                + "Time=\"52:10\" Scoring=\"false\" Logo=\"false\" PlayTypeLabel=\"Error\"><PlayerName>Harry Grant</PlayerName><Replay/></Play>");
        Files.write(flow, feed.getBytes(StandardCharsets.UTF_8));
        SwipeRefreshLayout list = activity.findViewById(R.id.match_centre_play_by_play_fragment_refresh_container);
        pull(list);
        StartProgram.waitForLoad(2000);

        List<String> pulled = new ArrayList<>(List.of("Key Plays", "All Plays", "58:45'", "TRY", "Kotoni Staggs", "52:10'", "ERROR", "Harry Grant"));
        pulled.addAll(allPlays.subList(2, allPlays.size()));
        assertEquals(pulled, pageTexts(activity));
        assertFalse(list.isRefreshing());
    }

    @Test
    public void aLiveMatchsPlayByPlayBeforeItsFirstPlay() throws Exception {
        Path flow = folder.resolve("match/flow/20260503");
        byte[] given = Files.readAllBytes(flow);
        String feed = new String(given, StandardCharsets.UTF_8);
        Files.write(flow, (feed.substring(0, feed.indexOf("<Plays")) + "</Flow>").getBytes(StandardCharsets.UTF_8));
        try {
            Activity activity = StartProgram.launch(linkIntent("yc://feature/MATCH_CENTRE?id=20260503"));
            assertEquals(List.of("Key Plays", "All Plays"), openTab(activity, 1));
        } finally {
            Files.write(flow, given);
        }
    }

    @Test
    public void aLiveMatchsStatsWhenTheyFirstArrive() throws Exception {
        Path boxscore = folder.resolve("gamestats/boxscore/20260503");
        byte[] given = Files.readAllBytes(boxscore);
        String feed = new String(given, StandardCharsets.UTF_8);
        Files.write(boxscore, (feed.substring(0, feed.indexOf("    <Stats ")) + feed.substring(feed.indexOf("</Stats>") + 9))
                .getBytes(StandardCharsets.UTF_8));
        try {
            Activity activity = StartProgram.launch(linkIntent("yc://feature/MATCH_CENTRE?id=20260503"));
            assertFalse(pageTexts(activity).contains("Possession"));
            Files.write(boxscore, given);
            ((GarreMexActivity) activity).refresh(true);
            StartProgram.waitForLoad(2000);
            assertHas(pageTexts(activity), "Possession", "54%", "Run Metres", "1640", "Tackles", "345");
        } finally {
            Files.write(boxscore, given);
        }
    }

    /** A pull on the list, as the user's swipe down gives it. */
    static void pull(SwipeRefreshLayout list) throws Exception {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(list)).onRefresh();
    }

    static String heatMaps(String... names) {
        StringBuilder feed = new StringBuilder("<Game>\n    <HeatMaps>\n");
        for (String name : names) {
            feed.append("        <HeatMap Name=\"").append(name).append("\" Path=\"/stats/heatmap/team.xml\"><ExtraParameters />")
                    .append("<TeamSelector QueryParameter=\"teamId\"><Options><Option Id=\"500021\" Text=\"MEL\" Default=\"true\" />")
                    .append("<Option Id=\"500013\" Text=\"CAN\" /></Options><DependentUponOptions /></TeamSelector><Row><Selectors><Selector QueryParameter=\"half\" Type=\"RADIO\"><Options>")
                    .append("<Option Id=\"1\" Text=\"1st Half\" Default=\"true\" /><Option Id=\"2\" Text=\"2nd Half\" />")
                    .append("</Options><DependentUponOptions /></Selector></Selectors></Row></HeatMap>\n");
        }
        return feed.append("    </HeatMaps>\n</Game>").toString();
    }

    /** The match centre's heat map tab, shown over match 20260501 with one heat map, Attack, in its feed. */
    private static GarreMexHeatMapFragment heatMapTab(Path feed) throws Exception {
        Files.write(feed, heatMaps("Attack").getBytes(StandardCharsets.UTF_8));
        FragmentActivity activity = (FragmentActivity) StartProgram.launch(linkIntent("yc://feature/MATCH_CENTRE?id=20260501"));
        GarreMexHeatMapFragment tab = GarreMexHeatMapFragment.newInstance(GarreMexActivity.matchData);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        StartProgram.waitForLoad(2000);
        return tab;
    }

    @Test
    public void aPullOnAMatchsHeatMapsShowsTheNewList() throws Exception {
        Path feed = folder.resolve("match/heatmap/20260501");
        byte[] given = Files.readAllBytes(feed);
        try {
            GarreMexHeatMapFragment tab = heatMapTab(feed);
            assertEquals(1, ((Spinner) tab.getView().findViewById(R.id.heatmap_spinner)).getAdapter().getCount());

            Files.write(feed, heatMaps("Attack", "Defence").getBytes(StandardCharsets.UTF_8));
            pull(tab.getView().findViewById(R.id.match_centre_heatmap_fragment_refresh_container));
            StartProgram.waitForLoad(2000);
            SpinnerAdapter names = ((Spinner) tab.getView().findViewById(R.id.heatmap_spinner)).getAdapter();
            assertEquals(2, names.getCount());
            assertEquals("Defence", names.getItem(1));
            assertEquals(1, Collections.frequency(StartProgram.texts(tab.getView()), "1st Half"));
        } finally {
            Files.write(feed, given);
        }
    }

    @Test
    public void aMatchsHeatMapIsFetchedAgainAtItsRefreshRate() throws Exception {
        Path feed = folder.resolve("match/heatmap/20260501");
        Path image = folder.resolve("stats/heatmap/team.xml");
        byte[] given = Files.readAllBytes(feed);
        byte[] givenImage = Files.readAllBytes(image);
        try {
            GarreMexHeatMapFragment tab = heatMapTab(feed);
            ImageView heatMap = tab.getView().findViewById(R.id.heatmap_image_container);
            assertEquals(60, ((BitmapDrawable) heatMap.getDrawable()).getBitmap().getWidth());

            // a one-pixel image in the feed, then the heat map's refresh period (60 s, as the feed gives none)
            Files.write(image, ("<HeatMapImage><PngBase64>iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg=="
                    + "</PngBase64></HeatMapImage>").getBytes(StandardCharsets.UTF_8));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
            StartProgram.waitForLoad(2000);
            assertEquals(1, ((BitmapDrawable) heatMap.getDrawable()).getBitmap().getWidth());
        } finally {
            Files.write(feed, given);
            Files.write(image, givenImage);
        }
    }

    @Test
    public void anUpcomingMatchOpensOnItsFormGuide() throws Exception {
        Activity activity = StartProgram.launch(linkIntent("yc://feature/MATCH_CENTRE?id=20260502"));
        assertEquals(List.of("Head to Head", "Team Lists", "News & Video"), tabTitles(activity));
        // game card, last meeting, head to head record, key and season stats, ladder positions
        assertHas(pageTexts(activity), "Broncos", "Eels", "Round 3", "18-16", "40", "Key Stats", "Average Run Metres",
                "Season Stats", "Points Scored", "96", "LADDER POSITION");
    }

    @Test
    public void anUpcomingMatchWhoseAwaySideHasNoFormOrUpcomingGames() throws Exception {
        Path formGuide = folder.resolve("match/form_guide/20260502");
        byte[] given = Files.readAllBytes(formGuide);
        String feed = new String(given, StandardCharsets.UTF_8);
        Files.write(formGuide, (feed.substring(0, feed.indexOf("    <AwayRecentResults>")) + "    <HomeUpcoming>\n"
                + "        <Result Id=\"20260601\" Name=\"Round 6\" WLD=\"\" Opp=\"MEL\" HomeTeamTricode=\"BRI\" AwayTeamTricode=\"MEL\" Result=\"\" IsHome=\"true\" />\n"
                + "    </HomeUpcoming>\n" + feed.substring(feed.indexOf("    <HeatMaps />\n</FormGuide>"))).getBytes(StandardCharsets.UTF_8));
        try {
            Activity activity = StartProgram.launch(linkIntent("yc://feature/MATCH_CENTRE?id=20260502"));
            // the home side's form and its next game
            assertHas(pageTexts(activity), "Key Stats", "W", "Round 6", "LADDER POSITION");
        } finally {
            Files.write(formGuide, given);
        }
    }
}
