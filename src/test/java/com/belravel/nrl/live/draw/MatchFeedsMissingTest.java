package com.belravel.nrl.live.draw;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.belravel.nrl.live.StartProgram;
import com.google.android.material.tabs.TabLayout;
import com.symetia.nrl.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.nio.file.Path;
import java.util.List;

import feeds.FeedServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The draw, the ladder, the venues and the match centre when their feeds are missing (the server answers 404): each
 * screen stays up and empty, as the loaders' failed-load path leaves it.
 */
@RunWith(RobolectricTestRunner.class)
public class MatchFeedsMissingTest
{
    private static Path folder;
    private static FeedServer feeds;

    /** The folders of the test feeds less those of the draw, the ladder, the venues and the match centre. */
    @BeforeClass
    public static void startFeeds() throws Exception {
        folder = StartProgram.copyOfFeeds("feeds", "draw", "ladder", "venues", "gamestats", "match");
        feeds = FeedServer.start(folder.toFile());
    }

    @AfterClass
    public static void stopFeeds() throws IOException {
        feeds.stop();
        StartProgram.deleteFolder(folder);
    }


    static Activity open(String link) throws Exception {
        return StartProgram.launch(StartProgram.linkIntent(link));
    }

    @Test
    public void drawWithoutScoresShowsNoRounds() throws Exception {
        Activity activity = open("yc://feature/SCORES");
        assertFalse(activity.isFinishing());
        TabLayout tabs = activity.findViewById(R.id.tab_segmented_tabs);
        assertFalse(tabs.isShown());
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.competition_selector_frame)).getChildCount());
    }

    @Test
    public void ladderWithoutStandingsStaysHidden() throws Exception {
        Activity activity = open("yc://feature/STAND");
        assertFalse(activity.isFinishing());
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.division_frame)).getChildCount());
        assertFalse(activity.findViewById(R.id.division_frame).isShown());
    }

    @Test
    public void venuesWithoutTheirFeedListNothing() throws Exception {
        Activity activity = open("yc://feature/VENUE_LIST");
        List<String> texts = StartProgram.texts(activity.findViewById(R.id.venues_fragment_frame));
        assertTrue(texts.toString(), texts.isEmpty());
    }

    @Test
    public void matchCentreWithoutItsMatchHasNoTabs() throws Exception {
        Activity activity = open("yc://feature/MATCH_CENTRE?id=20260501");
        assertFalse(activity.isFinishing());
        assertEquals(0, ((TabLayout) activity.findViewById(R.id.match_centre_tabs)).getTabCount());
    }
}
