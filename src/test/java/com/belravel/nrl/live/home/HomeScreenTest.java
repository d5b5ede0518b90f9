package com.belravel.nrl.live.home;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.symetia.nrl.R;
import com.belravel.nrl.live.StartProgram;
import com.belravel.nrl.live.account.BelravelAccountManager;
import com.belravel.nrl.live.activity.MoreMenuActivity;
import com.belravel.nrl.live.application.NRLUniversalApplication;
import com.belravel.nrl.live.custom.preview.PreviewManager;
import com.belravel.nrl.live.draw.LeagueDrawActivity;
import com.belravel.nrl.live.onboarding.OnboardingActivity;
import com.belravel.nrl.live.team.MyClubAuthAlertDialogActivity;
import com.belravel.nrl.live.team.TeamHelper;
import com.belravel.nrl.live.venue.VenuesListActivity;
import com.belravel.nrl.live.web.WebActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import feeds.FeedServer;

import static com.belravel.nrl.live.StartProgram.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The launcher screen as the manifest starts it, with the feed server serving a folder that this test makes:
 * the shared feeds, plus a home feed, hero item and latest list of its own. On a phone-sized screen, where the
 * latest list gets room below the hero (Robolectric's default screen is 320x470 dp).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class HomeScreenTest
{
    private static Path folder;
    private static FeedServer feeds;

    @BeforeClass
    public static void serveFolder() throws Exception {
        folder = StartProgram.copyOfFeeds("home-feeds");
        String home = read("home/home.xml")
                .replace("<Title>Round 5</Title>", "<Title>Test Round 9</Title>")
                .replace("Id=\"1001\"", "Id=\"7001\"")
                .replace("Duration=\"120\"", "Duration=\"300\"");
        write("home/home.xml", home);
        write("media/item7001", read("media/item1001")
                .replace("<Id>1001</Id>", "<Id>7001</Id>")
                .replace("Storm hold on to beat the Raiders", "Headline from the test folder"));
        write("media/short", read("media/short")
                .replace("Broncos name their side for round 5", "Latest item from the test folder"));
        feeds = FeedServer.start(folder.toFile());
    }

    @AfterClass
    public static void stopServing() {
        feeds.stop();
    }

    /**
     * The launcher of the manifest is the home screen: it lays out the score bar, the hero pager and the tabs; the title,
     * the hero headline, the score bar, the latest list and the free preview's length come from the served folder.
     */
    @Test
    public void launcherStartsTheHomeScreenOnTheServedFeeds() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof NRLUniversalApplication);
        Activity home = StartProgram.launch(launcherIntent());

        assertTrue(home instanceof HomeActivity);
        assertNotNull(home.findViewById(R.id.home_score_bar_container).findViewById(R.id.score_bar_fragment_recycler_view));
        assertNotNull(home.<ViewPager>findViewById(R.id.home_hero_pager));
        TabLayout tabs = home.findViewById(R.id.home_tabs);
        assertEquals(2, tabs.getTabCount());
        assertEquals("LATEST", tabs.getTabAt(0).getText().toString());
        assertEquals("VIDEO", tabs.getTabAt(1).getText().toString());

        List<String> texts = texts(home);
        assertEquals("Test Round 9", home.getTitle().toString());
        assertTrue(texts.toString(), texts.contains("Headline from the test folder"));
        assertTrue(texts.toString(), texts.contains("Storm"));
        assertTrue(texts.toString(), texts.contains("Latest item from the test folder"));
        RecyclerView scores = home.findViewById(R.id.score_bar_fragment_recycler_view);
        assertEquals(read("draw/scores.xml").split("<Game ").length - 1, scores.getAdapter().getItemCount());

        // the home feed's free preview (Duration, in seconds) is what the players allow before the subscription
        assertEquals("5:00", PreviewManager.getPreviewTimeRemaining());
        PreviewManager.setTotalPreviewTime(120000);
    }

    /** A match among the hero headlines (a BoxScore item) has its own page: the teams, the score and the state of its box score. */
    @Test
    public void matchHeadlineShowsTheGameOnItsHeroPage() throws Exception {
        Activity home = StartProgram.launch(launcherIntent());

        ViewPager hero = home.findViewById(R.id.home_hero_pager);
        Fragment page = (Fragment) hero.getAdapter().instantiateItem(hero, 0);
        assertTrue(page instanceof HomeHeroGameFragment);
        List<String> texts = texts(page.getView());
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Storm", "24", "Raiders", "22", "Full Time")));
    }

    /** The LATEST list asks for the next page as it is scrolled and shows its rows (every page of the served list is the same). */
    @Test
    public void latestListShowsTheNextPageOnScroll() throws Exception {
        Activity home = StartProgram.launch(launcherIntent());
        ViewPager tabs = home.findViewById(R.id.home_tab_pager);
        RecyclerView list = ((Fragment) tabs.getAdapter().instantiateItem(tabs, 0)).getView().findViewById(R.id.home_fragment_media);

        int rows = list.getAdapter().getItemCount();
        list.scrollToPosition(rows - 1);
        StartProgram.waitForLoad(1000);
        assertTrue(rows + " rows before the scroll, " + list.getAdapter().getItemCount() + " after", list.getAdapter().getItemCount() > rows);
        assertTrue(texts(list.findViewHolderForAdapterPosition(rows - 1).itemView).contains("Eels lock in their halves"));
    }

    /** Without the home feed the load fails quietly: no headlines, the title stays the app's, the screen stays up. */
    @Test
    public void missingHomeFeedLeavesTheHeroEmpty() throws Exception {
        Path homeFeed = folder.resolve("home/home.xml");
        Path aside = folder.resolve("home.xml.aside");
        Files.move(homeFeed, aside);
        try {
            Activity home = StartProgram.launch(launcherIntent());

            assertFalse(home.isFinishing());
            assertEquals(null, ((HomeActivity) home).homeData);
            ViewPager hero = home.findViewById(R.id.home_hero_pager);
            assertTrue(hero.getAdapter() == null || hero.getAdapter().getCount() == 0);
            assertEquals(home.getString(R.string.app_name), home.getTitle().toString());
            assertFalse(texts(home).contains("Headline from the test folder"));
            assertTrue(texts(home).contains("Storm"));
        } finally {
            Files.move(aside, homeFeed);
        }
    }

    /**
     * From the launcher: the my-club tab shows the chosen favourite; the menu button opens the served menu, whose
     * web entry opens its page; the More tab opens the More menu, whose row opens its screen. The onboarding screen,
     * which the launcher opens on a first start, shows no tab bar.
     */
    @Test
    public void launcherOpensTheMenuAndTheTabBarsMoreMenu() throws Exception {
        new TeamHelper(RuntimeEnvironment.getApplication(), null).setFavoriteTeam("500011", "BRI", "Broncos");
        Activity home = StartProgram.launch(launcherIntent());
        assertEquals(List.of("Broncos", "More"), texts(home.findViewById(R.id.yinz_bottom_tab_bar)));
        shadowOf(home).clearNextStartedActivities();   // the onboarding of a first start

        shadowOf(home).clickMenuItem(android.R.id.home);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ListView menu = home.findViewById(R.id.nav_menu_list);
        assertEquals(List.of("Latest", "NRL TV", "Wallpapers", "Tickets"), texts(menu));
        menu.performItemClick(null, 3, 3);
        Activity web = StartProgram.launch(shadowOf(home).getNextStartedActivity());
        assertTrue(web instanceof WebActivity);
        assertEquals("http://127.0.0.1:8180/web/tickets.html", shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());

        StartProgram.tapText(home, "More");
        Activity more = StartProgram.launch(shadowOf(home).getNextStartedActivity());
        assertTrue(more instanceof MoreMenuActivity);
        StartProgram.tapText(more, "Draw");
        assertEquals(LeagueDrawActivity.class.getName(), shadowOf(more).getNextStartedActivity().getComponent().getClassName());

        Activity onboardingScreen = StartProgram.launch(((NRLUniversalApplication) home.getApplication()).getOnboardingIntent(home));
        assertTrue(onboardingScreen instanceof OnboardingActivity);
        assertFalse(onboardingScreen.findViewById(R.id.yinz_bottom_tab_bar).isShown());
    }

    /** The venue list, a top-level screen that sets its content after super.onCreate, has the menu button, which opens the drawer. */
    @Test
    public void venueListFromTheMenuOpensTheDrawerFromItsMenuButton() throws Exception {
        Activity venues = StartProgram.launch(StartProgram.followFromHome("yc://feature/VENUE_LIST"));
        ArrayList<View> buttons = new ArrayList<>();
        venues.getWindow().getDecorView().findViewsWithText(buttons, venues.getString(R.string.nav_menu_open), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        assertEquals(1, buttons.size());

        buttons.get(0).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(List.of("Latest", "NRL TV", "Wallpapers", "Tickets"), texts(venues.findViewById(R.id.nav_menu_list)));
    }

    /** Signing out removes the favourite: a screen that was open shows the plain My Club tab when it resumes, which opens the sign-in prompt. */
    @Test
    public void resumedScreenShowsMyClubAfterSignOut() throws Exception {
        new TeamHelper(RuntimeEnvironment.getApplication(), null).setFavoriteTeam("500011", "BRI", "Broncos");
        ActivityController<VenuesListActivity> controller = Robolectric.buildActivity(VenuesListActivity.class).setup();
        Activity venues = controller.get();
        assertEquals(List.of("Broncos", "More"), texts(venues.findViewById(R.id.yinz_bottom_tab_bar)));

        controller.pause();
        BelravelAccountManager.logoutSync(venues);
        controller.resume();
        assertEquals(List.of("My Club", "More"), texts(venues.findViewById(R.id.yinz_bottom_tab_bar)));
        StartProgram.tapText(venues, "My Club");
        assertEquals(MyClubAuthAlertDialogActivity.class.getName(), shadowOf(venues).getNextStartedActivity().getComponent().getClassName());
    }

    private static Intent launcherIntent() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        return intent.setClassName(RuntimeEnvironment.getApplication(), info.activityInfo.name);
    }

    private static String read(String path) throws IOException {
        return new String(Files.readAllBytes(folder.resolve(path)), StandardCharsets.UTF_8);
    }

    private static void write(String path, String text) throws IOException {
        Files.write(folder.resolve(path), text.getBytes(StandardCharsets.UTF_8));
    }
}
