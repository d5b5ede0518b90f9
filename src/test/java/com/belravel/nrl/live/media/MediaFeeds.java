package com.belravel.nrl.live.media;

import android.app.Activity;
import android.content.Intent;
import android.os.BatteryManager;

import com.belravel.nrl.live.StartProgram;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.net.BindException;

import feeds.FeedServer;
import static com.belravel.nrl.live.StartProgram.texts;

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
     * answers a duration: give each new player media as a device has. A device also always holds the sticky
     * battery broadcast (which the player's device check reads); Robolectric starts without it.
     */
    public static void setUpHost() {
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 80).putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_DISCHARGING));
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(30000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> shadow.doSetDataSource(DataSource.toDataSource("idle")));
    }

    /** Opens a link as the app does when one reaches it (HomeActivity hands it to YCUrlResolver), and the screen it starts. */
    public static Activity openLink(String link) throws Exception {
        Intent intent = StartProgram.linkIntent(link);
        if (intent == null) throw new AssertionError("no screen for " + link);
        return StartProgram.launch(intent);
    }

    public static Activity open(Class<? extends Activity> cls) throws Exception {
        return StartProgram.launch(new Intent(RuntimeEnvironment.getApplication(), cls));
    }
}
