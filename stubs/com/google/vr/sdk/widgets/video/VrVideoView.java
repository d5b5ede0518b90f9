// Stand-in for the Google VR SDK's com.google.vr.sdk.widgets.video.VrVideoView (SDK not served by any registry): plays the
// video flat (no 360-degree rendering) with androidx.media3 ExoPlayer and reports to its VrVideoEventListener.
package com.google.vr.sdk.widgets.video;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;

import androidx.media3.common.C;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MimeTypes;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;

import java.io.IOException;

public class VrVideoView extends FrameLayout {
    public static class Options {
        public static final int FORMAT_DEFAULT = 1;
        public static final int FORMAT_HLS = 2;
        public static final int TYPE_MONO = 1;
        public static final int TYPE_STEREO_OVER_UNDER = 2;

        public int inputFormat = FORMAT_DEFAULT;
        public int inputType = TYPE_MONO;
    }

    private static final long FRAME_INTERVAL_MS = 100;

    private final SurfaceView surfaceView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private VrVideoEventListener listener = new VrVideoEventListener();
    private ExoPlayer player;
    private boolean loaded;

    private final Runnable frameTicker = new Runnable() {
        @Override
        public void run() {
            if (player != null && player.isPlaying()) {
                listener.onNewFrame();
                handler.postDelayed(this, FRAME_INTERVAL_MS);
            }
        }
    };

    public VrVideoView(Context context) {
        this(context, null);
    }

    public VrVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        surfaceView = new SurfaceView(context);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick();
            }
        });
    }

    public void setEventListener(VrVideoEventListener listener) {
        this.listener = listener == null ? new VrVideoEventListener() : listener;
    }

    public void setInfoButtonEnabled(boolean enabled) {
    }

    public void loadVideo(Uri uri, Options options) throws IOException {
        if (uri == null) {
            throw new IOException("No video URI");
        }
        shutdownPlayer();
        loaded = false;
        player = new ExoPlayer.Builder(getContext()).build();
        player.setVideoSurfaceView(surfaceView);
        player.addListener(new Player.Listener() {
            @Override
            public void onPlaybackStateChanged(int state) {
                if (state == Player.STATE_READY && !loaded) {
                    loaded = true;
                    listener.onLoadSuccess();
                } else if (state == Player.STATE_ENDED) {
                    listener.onCompletion();
                }
            }

            @Override
            public void onIsPlayingChanged(boolean isPlaying) {
                if (isPlaying) {
                    handler.removeCallbacks(frameTicker);
                    handler.post(frameTicker);
                }
            }

            @Override
            public void onPlayerError(PlaybackException error) {
                listener.onLoadError(String.valueOf(error.getMessage()));
            }
        });
        MediaItem.Builder item = new MediaItem.Builder().setUri(uri);
        if (options != null && options.inputFormat == Options.FORMAT_HLS) {
            item.setMimeType(MimeTypes.APPLICATION_M3U8);
        }
        player.setMediaItem(item.build());
        player.prepare();
        player.play();
    }

    public void playVideo() {
        if (player != null) player.play();
    }

    public void pauseVideo() {
        if (player != null) player.pause();
    }

    public void seekTo(long positionMs) {
        if (player != null) player.seekTo(positionMs);
    }

    public long getCurrentPosition() {
        return player == null ? 0 : player.getCurrentPosition();
    }

    public long getDuration() {
        if (player == null || player.getDuration() == C.TIME_UNSET) return 0;
        return player.getDuration();
    }

    public void pauseRendering() {
        pauseVideo();
        handler.removeCallbacks(frameTicker);
    }

    public void resumeRendering() {
    }

    public void shutdown() {
        shutdownPlayer();
    }

    private void shutdownPlayer() {
        handler.removeCallbacks(frameTicker);
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
