package com.belravel.nrl.live.video;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.belravel.common.android.xml.NodeFactory;
import com.belravel.nrl.live.StartProgram;
import com.belravel.nrl.live.media.MediaActivity;
import com.belravel.nrl.live.media.data.MediaData;
import com.belravel.nrl.live.media.data.MediaItem;
import com.belravel.nrl.live.media.news.NextArticleItem;
import com.belravel.nrl.live.subscription.SubscriptionV2Activity;
import com.bitmovin.player.BitmovinPlayer;
import com.bitmovin.player.BitmovinPlayerView;
import com.symetia.nrl.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import feeds.FeedServer;

import static com.belravel.nrl.live.StartProgram.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Video playback from a video list: MediaActivity's player intent opens VelmenixPlayerActivity, which looks the
 * video up (/media/item{id}), asks the sign-on server for its stream (/sso/video/url) and plays it in
 * YCBitmovinFragment; when the stream ends, the up-next overlay counts down and plays the next video of the list.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VideoPlayerJobsTest
{
    static final File FEEDS = new File("src/test/resources/feeds");
    private static FeedServer feeds;

    @BeforeClass
    public static void startFeeds() throws Exception {
        feeds = FeedServer.start(FEEDS);
    }

    @AfterClass
    public static void stopFeeds() {
        feeds.stop();
    }

    static MediaItem feedItem(String id) throws Exception {
        byte[] body = Files.readAllBytes(new File(FEEDS, "media/item" + id).toPath());
        return new MediaData(NodeFactory.nodeFromBytes(body)).itemForId(id);
    }

    /** Lets the clock run (the player, the countdown) and the feed requests finish. */
    static void run(long millis) throws InterruptedException {
        for (long t = 0; t < millis; t += 250) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            Thread.sleep(40);
        }
    }

    private static ArrayList<NextArticleItem> videoList(String... ids) throws Exception {
        ArrayList<NextArticleItem> list = new ArrayList<>();
        for (String id : ids) {
            MediaItem listed = feedItem(id);
            list.add(new NextArticleItem(listed.id, listed.title, listed.thumbUrl, listed.mediaLength, listed));
        }
        return list;
    }

    @Test
    public void playerPlaysTheVideoThenCountsDownToTheNextOfTheList() throws Exception {
        Intent intent = MediaActivity.getIntentToPlayVelmenixVideo(RuntimeEnvironment.getApplication(), feedItem("v9001"), "",
                videoList("v9001", "v9002", "v9003"));
        assertEquals(VelmenixPlayerActivity.class.getName(), intent.getComponent().getClassName());
        VelmenixPlayerActivity activity = (VelmenixPlayerActivity) StartProgram.launch(intent);

        List<String> texts = texts(activity);
        assertTrue(texts.contains("Round 26 highlights: Storm v Broncos"));
        assertTrue(texts.contains("All the tries from a wet night in Melbourne."));
        assertTrue(texts.contains("More videos"));
        TextView title = activity.findViewById(R.id.velmenix_video_title);

        // the one-second stream ends, the overlay counts down from 4 and the next video of the list takes over
        run(2500);
        TextView countdown = activity.findViewById(R.id.up_next_overlay_countdown);
        assertNotNull(countdown);
        assertTrue(texts(activity).contains("Play"));
        run(5000);
        assertEquals("Press conference: Storm coach", title.getText().toString());
        assertTrue(texts(activity).contains("The coach on the win and the run home."));
        StartProgram.writePicture(activity, new File("target/video-player.png"));
    }

    @Test
    public void theLastVideoOfTheListIsNotCountedDownToAgain() throws Exception {
        Intent intent = MediaActivity.getIntentToPlayVelmenixVideo(RuntimeEnvironment.getApplication(), feedItem("v9002"), "",
                videoList("v9001", "v9002", "v9003"));
        VelmenixPlayerActivity activity = (VelmenixPlayerActivity) StartProgram.launch(intent);
        TextView title = activity.findViewById(R.id.velmenix_video_title);
        run(7500);
        assertEquals("Try of the week", title.getText().toString());
        // the last video of the list has no next one: no up-next overlay is left to count down
        run(2500);
        assertNull(activity.findViewById(R.id.up_next_overlay_countdown));
        assertEquals("Try of the week", title.getText().toString());
    }

    @Test
    public void theVideoStaysWhenTheScreenIsRecreatedAndLoadsAgainAfterABackgroundStop() throws Exception {
        Intent intent = MediaActivity.getIntentToPlayVelmenixVideo(RuntimeEnvironment.getApplication(), feedItem("v9001"), "", null);
        ActivityController<VelmenixPlayerActivity> controller = Robolectric.buildActivity(VelmenixPlayerActivity.class, intent).setup();
        run(1000);
        controller.recreate();
        run(1000);
        assertTrue(texts(controller.get()).contains("Round 26 highlights: Storm v Broncos"));

        // back from the background: the stream is looked up and played again
        BitmovinPlayerView view = controller.get().findViewById(R.id.bitmovinPlayerView);
        BitmovinPlayer before = view.getPlayer();
        controller.pause().stop();
        controller.start().resume();
        run(2000);
        assertNotSame(before, view.getPlayer());
    }

    @Test
    public void aVideoWithoutAStreamIdTellsTheUserInsteadOfPlaying() throws Exception {
        Intent intent = MediaActivity.getIntentToPlayVelmenixVideo(RuntimeEnvironment.getApplication(), feedItem("v9004"), "", null);
        Activity activity = StartProgram.launch(intent);
        run(500);
        assertTrue(texts(activity).contains("Match replay (no stream yet)"));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        assertEquals("Empty video URL", shadowOf(dialog).getMessage().toString());
    }

    @Test
    public void exclusiveVideoWithoutAPassGoesToTheSubscriptionScreen() throws Exception {
        MediaItem item = feedItem("v9005");
        Intent intent = MediaActivity.getIntentToPlayVelmenixVideo(RuntimeEnvironment.getApplication(), item, "", null);
        // a preview plays in the player; without one the pass offer comes first
        if (!intent.getBooleanExtra(VelmenixPlayerActivity.EXTRA_PREVIEW_MODE, false)) {
            assertEquals(SubscriptionV2Activity.class.getName(), intent.getComponent().getClassName());
        }
        // the player keeps the check: opened without a pass, token or preview it hands over to the subscription screen
        intent.setClass(RuntimeEnvironment.getApplication(), VelmenixPlayerActivity.class);
        intent.removeExtra(VelmenixPlayerActivity.EXTRA_PREVIEW_MODE);
        Activity activity = StartProgram.launch(intent);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(SubscriptionV2Activity.class.getName(), next.getComponent().getClassName());
        assertEquals("v9005", next.getStringExtra(VelmenixPlayerActivity.EXTRA_EMBED_CODE));
    }

    @Test
    public void locationRestrictedVideoIsRefusedOutsideItsArea() throws Exception {
        Activity host = StartProgram.launch(new Intent(RuntimeEnvironment.getApplication(), com.belravel.nrl.live.activity.MoreMenuActivity.class));
        assertNull(MediaActivity.getIntentToPlayVelmenixVideo(host, feedItem("v9006"), "", null));
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        assertTrue(shadowOf(dialog).getMessage().toString().startsWith("This video is location restricted"));
    }
}
