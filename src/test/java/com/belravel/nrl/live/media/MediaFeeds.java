package com.belravel.nrl.live.media;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.belravel.nrl.live.StartProgram;
import com.belravel.nrl.live.home.HomeActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.net.BindException;
import java.util.ArrayList;
import java.util.List;

import feeds.FeedServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the news, media and TV tests share: the feed server (waiting while another test run on this machine
 * holds its port), the host set-up that the app's libraries expect, and opening a screen the way the app does.
 */
public final class MediaFeeds
{
    private MediaFeeds() {
    }

    public static FeedServer start() throws Exception {
        long end = System.currentTimeMillis() + 300_000;
        while (true) {
            try {
                return FeedServer.start(new File("src/test/resources/feeds"));
            } catch (BindException e) {
                if (System.currentTimeMillis() > end) throw e;
                Thread.sleep(1000);
            }
        }
    }

    /**
     * Robolectric's MediaPlayer has no media until a source is set, and its idle player throws where a device's
     * answers a duration: give each new player media as a device has.
     */
    public static void setUpHost() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(30000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> shadow.doSetDataSource(DataSource.toDataSource("idle")));
    }

    /** Opens a link as the app does when one reaches it: HomeActivity resolves it and starts the screen. */
    public static Activity openLink(String link) throws Exception {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).setClass(RuntimeEnvironment.getApplication(), HomeActivity.class);
        Activity home = StartProgram.launch(intent);
        Intent next = shadowOf(home).getNextStartedActivity();
        if (next == null) throw new AssertionError("nothing started for " + link);
        return StartProgram.launch(next);
    }

    public static Activity open(Class<? extends Activity> cls) throws Exception {
        return StartProgram.launch(new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    public static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        StartProgram.collectTexts(activity.getWindow().getDecorView(), texts);
        return texts;
    }
}
