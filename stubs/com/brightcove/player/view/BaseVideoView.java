// Stand-in for the Brightcove Player SDK's com.brightcove.player.view.BaseVideoView (SDK not served by any registry):
// plays its video with androidx.media3 ExoPlayer on a SurfaceView and reports through its EventEmitter.
package com.brightcove.player.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;

import com.brightcove.player.event.EventEmitter;
import com.brightcove.player.event.EventType;
import com.brightcove.player.mediacontroller.BrightcoveMediaController;
import com.brightcove.player.model.Source;
import com.brightcove.player.model.Video;

import java.util.HashMap;
import java.util.Map;

public class BaseVideoView extends FrameLayout {
    private final EventEmitter eventEmitter = new EventEmitter();
    private final SurfaceView surfaceView;
    private ExoPlayer player;
    private Video video;
    private BrightcoveMediaController mediaController;

    public BaseVideoView(Context context) {
        this(context, null);
    }

    public BaseVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        surfaceView = new SurfaceView(context);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public EventEmitter getEventEmitter() {
        return eventEmitter;
    }

    public void setMediaController(BrightcoveMediaController mediaController) {
        this.mediaController = mediaController;
    }

    public void add(Video video) {
        this.video = video;
    }

    public Video getCurrentVideo() {
        return video;
    }

    public void start() {
        if (video == null || video.getSources().isEmpty()) {
            Map<String, Object> properties = new HashMap<>();
            properties.put("error", new IllegalStateException("No source"));
            properties.put("errorMessage", "No source");
            properties.put("video", video);
            eventEmitter.emit(EventType.SOURCE_NOT_FOUND, properties);
            return;
        }
        if (player == null) {
            player = new ExoPlayer.Builder(getContext()).build();
            player.setVideoSurfaceView(surfaceView);
            player.addListener(new Player.Listener() {
                @Override
                public void onIsPlayingChanged(boolean isPlaying) {
                    eventEmitter.emit(isPlaying ? EventType.DID_PLAY : EventType.DID_PAUSE);
                }

                @Override
                public void onPlaybackStateChanged(int state) {
                    if (state == Player.STATE_ENDED) {
                        eventEmitter.emit(EventType.COMPLETED);
                    }
                }

                @Override
                public void onPlayerError(PlaybackException error) {
                    Map<String, Object> properties = new HashMap<>();
                    properties.put("error", error);
                    properties.put("errorMessage", error.getMessage());
                    properties.put("error_code", error.getErrorCodeName());
                    properties.put("video", video);
                    eventEmitter.emit(EventType.ERROR, properties);
                }
            });
            Source source = video.getSources().get(0);
            player.setMediaItem(MediaItem.fromUri(Uri.parse(source.getUrl())));
            player.prepare();
        }
        player.play();
    }

    public void pause() {
        if (player != null) {
            player.pause();
        }
    }

    public void stopPlayback() {
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
    }

    /** Drops the loaded video. */
    public void clear() {
        video = null;
    }
}
