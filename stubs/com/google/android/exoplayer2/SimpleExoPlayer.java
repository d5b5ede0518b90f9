// Stand-in for ExoPlayer 2 com.google.android.exoplayer2.SimpleExoPlayer (ExoPlayer 2 is not served by any registry): forwards the state
// changes and errors of an androidx.media3 ExoPlayer to ExoPlayer 2 style listeners.
package com.google.android.exoplayer2;

import androidx.media3.common.PlaybackException;
import androidx.media3.exoplayer.ExoPlayer;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SimpleExoPlayer implements Player {
    private final ExoPlayer player;
    private final List<EventListener> listeners = new CopyOnWriteArrayList<>();

    public SimpleExoPlayer(ExoPlayer player) {
        this.player = player;
        player.addListener(new androidx.media3.common.Player.Listener() {
            @Override
            public void onPlaybackStateChanged(int playbackState) {
                for (EventListener listener : listeners) {
                    listener.onPlayerStateChanged(SimpleExoPlayer.this.player.getPlayWhenReady(), playbackState);
                }
            }

            @Override
            public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
                for (EventListener listener : listeners) {
                    listener.onPlayerStateChanged(playWhenReady, SimpleExoPlayer.this.player.getPlaybackState());
                }
            }

            @Override
            public void onPlayerError(PlaybackException error) {
                Throwable cause = error.getCause();
                ExoPlaybackException exception = cause instanceof IOException
                        ? ExoPlaybackException.createForSource((IOException) cause)
                        : ExoPlaybackException.createForRenderer(error);
                for (EventListener listener : listeners) {
                    listener.onPlayerError(exception);
                }
            }
        });
    }

    @Override
    public void addListener(EventListener listener) {
        listeners.add(listener);
    }
}
