// Stand-in for Google VR SDK's VrVideoView (a 360° video player): there is no VR renderer here, so it draws
// nothing; it plays the source with androidx.media3 ExoPlayer and reports load, frames, taps, completion and errors.
package com.google.vr.sdk.widgets.video;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.media3.common.C;
import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;

import java.io.IOException;

public class VrVideoView extends FrameLayout {

    public static class Options {
        public static final int FORMAT_DEFAULT = 1;
        public static final int FORMAT_HLS = 2;
        public static final int TYPE_MONO = 1;

        public int inputFormat = FORMAT_DEFAULT;
        public int inputType = TYPE_MONO;
    }

    private static final long FRAME_INTERVAL_MS = 100;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private VrVideoEventListener eventListener;
    private ExoPlayer player;
    private boolean loaded;

    private final Runnable frameTicker = new Runnable() {
        @Override
        public void run() {
            if (player != null && player.isPlaying()) {
                if (eventListener != null) {
                    eventListener.onNewFrame();
                }
                handler.postDelayed(this, FRAME_INTERVAL_MS);
            }
        }
    };

    public VrVideoView(Context context) {
        this(context, null);
    }

    public VrVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // a tap on the view reaches the listener's onClick, as the widget reports it
        setOnClickListener(v -> { if (eventListener != null) eventListener.onClick(); });
    }

    public void setEventListener(VrVideoEventListener listener) {
        eventListener = listener;
    }

    public void setInfoButtonEnabled(boolean enabled) {
    }

    public void loadVideo(Uri uri, Options options) throws IOException {
        if (uri == null || uri.toString().isEmpty()) {
            throw new IOException("No video to load");
        }
        release();
        loaded = false;
        player = new ExoPlayer.Builder(getContext()).build();
        player.addListener(new Player.Listener() {
            @Override
            public void onPlaybackStateChanged(int state) {
                if (state == Player.STATE_READY && !loaded) {
                    loaded = true;
                    if (eventListener != null) {
                        eventListener.onLoadSuccess();
                    }
                } else if (state == Player.STATE_ENDED && eventListener != null) {
                    eventListener.onCompletion();
                }
            }

            @Override
            public void onIsPlayingChanged(boolean isPlaying) {
                handler.removeCallbacks(frameTicker);
                if (isPlaying) {
                    handler.post(frameTicker);
                }
            }

            @Override
            public void onPlayerError(PlaybackException error) {
                if (eventListener != null) {
                    eventListener.onLoadError(error.getMessage());
                }
            }
        });
        player.setMediaItem(MediaItem.fromUri(uri));
        player.prepare();
        player.play();
    }

    public long getDuration() {
        return player == null || player.getDuration() == C.TIME_UNSET ? 0 : player.getDuration();
    }

    public long getCurrentPosition() {
        return player == null ? 0 : player.getCurrentPosition();
    }

    public void seekTo(long positionMs) {
        if (player != null) {
            player.seekTo(Math.max(0, positionMs));
        }
    }

    public void playVideo() {
        if (player != null) {
            player.play();
        }
    }

    public void pauseVideo() {
        if (player != null) {
            player.pause();
        }
    }

    public void pauseRendering() {
        handler.removeCallbacks(frameTicker);
    }

    public void resumeRendering() {
        if (player != null && player.isPlaying()) {
            handler.removeCallbacks(frameTicker);
            handler.post(frameTicker);
        }
    }

    public void shutdown() {
        eventListener = null;
        release();
    }

    private void release() {
        handler.removeCallbacks(frameTicker);
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
