package com.belravel.nrl.live.video;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.SeekBar;

import com.bitmovin.player.BitmovinPlayerView;
import com.belravel.nrl.live.media.news.NewsActivity;
import com.belravel.nrl.live.garremex.GarreMexActivity;
import com.brightcove.player.model.DeliveryType;
import com.brightcove.player.view.BaseVideoView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.belravel.nrl.live.StartProgram;
import com.symetia.nrl.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.List;

import feeds.FeedServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Players reached through the app's own link routing (YCUrlResolver, which HomeActivity hands each link to):
 * a yc://feature/YINZ_VR link opens the 360 degree player (NRLCardboardActivity), and a
 * yc://feature/VELMENIX_VIDEO?mediaId= link opens the video article, whose image starts YCBitmovinFragment.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VideoLinkJobsTest
{
    private static FeedServer feeds;

    @BeforeClass
    public static void startFeeds() throws Exception {
        feeds = FeedServer.start(VideoPlayerJobsTest.FEEDS);
    }

    @AfterClass
    public static void stopFeeds() {
        feeds.stop();
    }

    /** Starts the screen that the app's link routing (YCUrlResolver, as HomeActivity calls it) opens for the link. */
    static Activity follow(String link, Class<? extends Activity> target) throws Exception {
        Intent intent = StartProgram.linkIntent(link);
        assertNotNull(intent);
        assertEquals(target.getName(), intent.getComponent().getClassName());
        return StartProgram.launch(intent);
    }

    @Test
    public void vrLinkOpensThe360PlayerWithItsTexts() throws Exception {
        Activity activity = follow("yc://feature/YINZ_VR?title=Inside+the+sheds&description=Walk+the+dressing+rooms+after+the+win"
                + "&url=http%3A%2F%2F127.0.0.1%3A8180%2Fvideo%2Fstreams%2Fclip.wav", NRLCardboardActivity.class);
        assertEquals(NRLCardboardActivity.class, activity.getClass());
        VideoPlayerJobsTest.run(2000);
        List<String> texts = StartProgram.texts(activity);
        System.out.println("screen: " + texts);
        StartProgram.writePicture(activity, new File("target/video-cardboard.png"));
        assertTrue(texts.contains("Inside the sheds"));
        assertTrue(texts.contains("Walk the dressing rooms after the win"));
        // the widget loaded the one-second stream from the feed server: the seek bar spans it
        assertEquals(1000, ((SeekBar) activity.findViewById(R.id.seek_bar)).getMax());
        // a tap on the video pauses it (the widget's onClick): the seek bar stops following playback
        SeekBar seekBar = activity.findViewById(R.id.seek_bar);
        activity.findViewById(R.id.video_view).performClick();
        VideoPlayerJobsTest.run(250);
        int pausedAt = seekBar.getProgress();
        VideoPlayerJobsTest.run(500);
        assertEquals(pausedAt, seekBar.getProgress());
    }

    @Test
    public void vrLinkWithoutDetailsShowsTheDefaultTextsAndStaysOpen() throws Exception {
        Activity activity = follow("yc://feature/YINZ_VR", NRLCardboardActivity.class);
        VideoPlayerJobsTest.run(500);
        List<String> texts = StartProgram.texts(activity);
        assertTrue(texts.contains("NRL VR Video"));
        assertTrue(texts.contains("Experience this NRL video in VR"));
        // nothing loaded: the seek bar keeps its default range
        assertEquals(100, ((SeekBar) activity.findViewById(R.id.seek_bar)).getMax());
        assertTrue(!activity.isFinishing());
    }

    @Test
    public void videoArticlePlaysItsVideoInTheArticle() throws Exception {
        Activity activity = follow("yc://feature/VELMENIX_VIDEO?mediaId=v9101", NewsActivity.class);
        VideoPlayerJobsTest.run(1000);
        assertTrue(StartProgram.texts(activity).contains("Watch: the Storm's last-minute escape"));
        View image = activity.findViewById(R.id.news_image);
        image.performClick();
        VideoPlayerJobsTest.run(1000);
        View frame = activity.findViewById(R.id.news_activity_video_player_frame);
        assertEquals(View.VISIBLE, frame.getVisibility());
        BitmovinPlayerView playerView = activity.findViewById(R.id.bitmovinPlayerView);
        assertNotNull(playerView);
        // the stream that the sign-on server named for the video is loaded and played
        assertTrue(playerView.getPlayer().getDuration() > 0 || playerView.getPlayer().isPlaying());
        StartProgram.writePicture(activity, new File("target/video-article.png"));
    }

    @Test
    public void liveMatchPlaysItsBroadcastInTheMatchCentre() throws Exception {
        Activity activity = follow("yc://feature/MATCH_CENTRE?id=20269201", GarreMexActivity.class);
        VideoPlayerJobsTest.run(2000);
        assertTrue(StartProgram.texts(activity).contains("Broncos"));
        // the live game's video, found in the video catalog, plays in YCBrightcoveFragment above the match
        Fragment player = ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag("videofragtag1");
        assertTrue(player instanceof YCBrightcoveFragment);
        BaseVideoView videoView = findVideoView(player.getView());
        assertNotNull(videoView);
        assertNotNull(videoView.getCurrentVideo());
        assertEquals("http://127.0.0.1:8180/video/streams/clip.wav", videoView.getCurrentVideo().findHighQualitySource(DeliveryType.HLS).getUrl());
        StartProgram.writePicture(activity, new File("target/video-match.png"));
    }

    @Test
    public void signedLiveStreamPlaysTheUrlThatTheSignOnServerSigned() throws Exception {
        Activity activity = follow("yc://feature/MATCH_CENTRE?id=20269202", GarreMexActivity.class);
        VideoPlayerJobsTest.run(2000);
        Fragment player = ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag("videofragtag1");
        BaseVideoView videoView = findVideoView(player.getView());
        assertNotNull(videoView.getCurrentVideo());
        assertTrue(videoView.getCurrentVideo().findHighQualitySource(DeliveryType.HLS).getUrl()
                .startsWith("http://127.0.0.1:8180/video/streams/clip.wav?hdnts="));
    }

    private static BaseVideoView findVideoView(View view) {
        if (view instanceof BaseVideoView) {
            return (BaseVideoView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                BaseVideoView found = findVideoView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
