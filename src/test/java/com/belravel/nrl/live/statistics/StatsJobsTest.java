package com.belravel.nrl.live.statistics;

import android.app.Activity;
import android.content.Intent;

import com.belravel.common.android.util.YCUrl;
import com.belravel.common.integration.util.URLResolver;
import com.belravel.nrl.live.StartProgram;
import com.belravel.nrl.live.util.YCUrlResolver;
import com.squareup.picasso.PicassoProvider;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import feeds.FeedServer;

import static org.junit.Assert.assertTrue;

/** The stats jobs, each started the way the program reaches it, on the feed files under src/test/resources/feeds. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StatsJobsTest
{
    private static FeedServer feeds;

    @BeforeClass
    public static void startFeeds() throws Exception {
        feeds = FeedServer.start(new File("src/test/resources/feeds"));
    }

    @AfterClass
    public static void stopFeeds() {
        feeds.stop();
    }

    /** Robolectric does not create the manifest's providers; Picasso.get() needs its provider to have run. */
    @Before
    public void createPicassoProvider() {
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    static Activity open(String link) throws Exception {
        Intent intent = YCUrlResolver.resolveUrl(new YCUrl(link), RuntimeEnvironment.getApplication(), URLResolver.LaunchType.DO_NOT_LAUNCH);
        return StartProgram.launch(intent);
    }

    static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        StartProgram.collectTexts(activity.getWindow().getDecorView(), texts);
        System.out.println("screen: " + activity.getClass().getSimpleName() + " " + texts);
        return texts;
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
}
