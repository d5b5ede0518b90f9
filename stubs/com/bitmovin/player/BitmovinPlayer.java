// Stand-in for the Bitmovin Player SDK 2.x com.bitmovin.player.BitmovinPlayer (SDK not served by any registry):
// plays the configured source with androidx.media3 ExoPlayer and reports through the 2.x listener interfaces.
package com.bitmovin.player;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;

import androidx.media3.common.C;
import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;

import com.bitmovin.player.api.event.data.AdErrorEvent;
import com.bitmovin.player.api.event.data.ErrorEvent;
import com.bitmovin.player.api.event.data.PausedEvent;
import com.bitmovin.player.api.event.data.PlayEvent;
import com.bitmovin.player.api.event.data.PlaybackFinishedEvent;
import com.bitmovin.player.api.event.data.TimeChangedEvent;
import com.bitmovin.player.api.event.listener.EventListener;
import com.bitmovin.player.api.event.listener.OnAdErrorListener;
import com.bitmovin.player.api.event.listener.OnErrorListener;
import com.bitmovin.player.api.event.listener.OnPausedListener;
import com.bitmovin.player.api.event.listener.OnPlayListener;
import com.bitmovin.player.api.event.listener.OnPlaybackFinishedListener;
import com.bitmovin.player.api.event.listener.OnTimeChangedListener;
import com.bitmovin.player.config.PlayerConfiguration;
import com.bitmovin.player.config.media.SourceItem;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class BitmovinPlayer {
    private static final long TIME_CHANGED_INTERVAL_MS = 250;

    private final Context context;
    private final PlayerConfiguration config;
    private final List<EventListener<?>> listeners = new CopyOnWriteArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ExoPlayer exoPlayer;
    private SurfaceView surfaceView;
    private boolean paused;
    private boolean destroyed;

    private final Runnable timeTicker = new Runnable() {
        @Override
        public void run() {
            if (exoPlayer != null && exoPlayer.isPlaying()) {
                TimeChangedEvent event = new TimeChangedEvent(getCurrentTime());
                for (EventListener<?> listener : listeners) {
                    if (listener instanceof OnTimeChangedListener) {
                        ((OnTimeChangedListener) listener).onTimeChanged(event);
                    }
                }
                handler.postDelayed(this, TIME_CHANGED_INTERVAL_MS);
            }
        }
    };

    public BitmovinPlayer(Context context) {
        this(context, new PlayerConfiguration());
    }

    public BitmovinPlayer(Context context, PlayerConfiguration config) {
        this.context = context;
        this.config = config;
    }

    public void addEventListener(EventListener<?> listener) {
        listeners.add(listener);
    }

    void setSurfaceView(SurfaceView surfaceView) {
        this.surfaceView = surfaceView;
        if (exoPlayer != null) {
            exoPlayer.setVideoSurfaceView(surfaceView);
        }
    }

    private ExoPlayer player() {
        if (exoPlayer == null && !destroyed) {
            SourceItem source = config.getSourceConfiguration() == null ? null : config.getSourceConfiguration().getFirstSourceItem();
            if (source == null) {
                return null;
            }
            exoPlayer = new ExoPlayer.Builder(context).build();
            if (surfaceView != null) {
                exoPlayer.setVideoSurfaceView(surfaceView);
            }
            exoPlayer.addListener(new Player.Listener() {
                @Override
                public void onIsPlayingChanged(boolean isPlaying) {
                    if (isPlaying) {
                        handler.removeCallbacks(timeTicker);
                        handler.post(timeTicker);
                    }
                }

                @Override
                public void onPlaybackStateChanged(int state) {
                    if (state == Player.STATE_ENDED) {
                        PlaybackFinishedEvent event = new PlaybackFinishedEvent();
                        for (EventListener<?> listener : listeners) {
                            if (listener instanceof OnPlaybackFinishedListener) {
                                ((OnPlaybackFinishedListener) listener).onPlaybackFinished(event);
                            }
                        }
                    }
                }

                @Override
                public void onPlayerError(PlaybackException error) {
                    ErrorEvent event = new ErrorEvent(error.errorCode, error.getMessage());
                    for (EventListener<?> listener : listeners) {
                        if (listener instanceof OnErrorListener) {
                            ((OnErrorListener) listener).onError(event);
                        }
                    }
                }
            });
            exoPlayer.setMediaItem(MediaItem.fromUri(Uri.parse(source.getUrl())));
            exoPlayer.prepare();
            if (config.getAdvertisingConfiguration() != null) {
                // No ad SDK behind this stand-in: the scheduled ad is reported as failed and the content plays.
                AdErrorEvent event = new AdErrorEvent(-1, "Ads are not supported");
                for (EventListener<?> listener : listeners) {
                    if (listener instanceof OnAdErrorListener) {
                        ((OnAdErrorListener) listener).onAdError(event);
                    }
                }
            }
        }
        return exoPlayer;
    }

    public void play() {
        ExoPlayer player = player();
        if (player == null) {
            return;
        }
        paused = false;
        player.play();
        PlayEvent event = new PlayEvent();
        for (EventListener<?> listener : listeners) {
            if (listener instanceof OnPlayListener) {
                ((OnPlayListener) listener).onPlay(event);
            }
        }
    }

    public void pause() {
        if (exoPlayer == null || paused) {
            return;
        }
        paused = true;
        exoPlayer.pause();
        PausedEvent event = new PausedEvent();
        for (EventListener<?> listener : listeners) {
            if (listener instanceof OnPausedListener) {
                ((OnPausedListener) listener).onPaused(event);
            }
        }
    }

    /** Moves playback to the given position in seconds (used by the 3.x Player stand-in). */
    public void seek(double time) {
        if (exoPlayer != null) {
            exoPlayer.seekTo((long) (time * 1000));
        }
    }

    public boolean isPaused() {
        return paused;
    }

    public boolean isPlaying() {
        return exoPlayer != null && exoPlayer.isPlaying();
    }

    /** Position in seconds. */
    public double getCurrentTime() {
        return exoPlayer == null ? 0 : exoPlayer.getCurrentPosition() / 1000.0;
    }

    /** Duration in seconds, or 0 while unknown. */
    public double getDuration() {
        if (exoPlayer == null || exoPlayer.getDuration() == C.TIME_UNSET) {
            return 0;
        }
        return exoPlayer.getDuration() / 1000.0;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
        handler.removeCallbacks(timeTicker);
    }

    public void destroy() {
        destroyed = true;
        handler.removeCallbacks(timeTicker);
        listeners.clear();
        if (exoPlayer != null) {
            exoPlayer.release();
            exoPlayer = null;
        }
    }
}
