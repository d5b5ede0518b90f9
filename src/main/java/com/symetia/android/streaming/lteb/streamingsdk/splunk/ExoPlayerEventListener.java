/*
 * Turns ExoPlayer state changes and playback errors into log events and hands them to whatever
 * LogListener was given through setLogListener. Both callbacks build a message string and pass it
 * to logEvent. logEvent wraps the message in a one-entry "player.message" map, or drops it when no
 * listener is set, so events raised before the listener is attached are lost.
 */
package com.symetia.android.streaming.lteb.streamingsdk.splunk;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.upstream.HttpDataSource;

import java.io.IOException;
import java.util.HashMap;

/**
 * ExoPlayerEventListener, extension of Player.DefaultEventListener. Allows for splunk logging of
 * player events.
 */
class ExoPlayerEventListener extends Player.DefaultEventListener implements LogSource {

    /**
     * Null until setLogListener runs; while it is null every event is dropped.
     */
    private LogListener logListener;

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // Only playbackState picks the message and playWhenReady is ignored; a state value outside
        // these four cases logs nothing.
        switch(playbackState) {
            case Player.STATE_BUFFERING:
                logEvent(SplunkEventType.PLAYER_EVENT, "player.buffering");
                break;
            case Player.STATE_ENDED:
                logEvent(SplunkEventType.PLAYER_EVENT, "player.ended");
                break;
            case Player.STATE_IDLE:
                logEvent(SplunkEventType.PLAYER_EVENT, "player.idle");
                break;
            case Player.STATE_READY:
                logEvent(SplunkEventType.PLAYER_EVENT, "player.ready");
                break;
        }
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        String message;
        Throwable logThrowable = error;
        // Only source errors can carry an HTTP status; for other types ex stays null and the
        // instanceof test below fails.
        IOException ex = error.type == ExoPlaybackException.TYPE_SOURCE ? error.getSourceException() : null;

        if (ex instanceof HttpDataSource.InvalidResponseCodeException) {
            HttpDataSource.InvalidResponseCodeException httpEx = (HttpDataSource.InvalidResponseCodeException)ex;
            // For a 404 response the message becomes "InvalidResponseCodeException (404)".
            message = "InvalidResponseCodeException (" + httpEx.responseCode + ")";
        }
        else {
            // The cause, when present, is reported instead of the wrapping ExoPlaybackException,
            // so a timeout gives "SocketTimeoutException,<message>"; a null message is
            // concatenated as "null".
            Throwable cause = error.getCause();
            if (cause != null) logThrowable = cause;
            message = logThrowable.getClass().getSimpleName() + "," + logThrowable.getMessage();
        }

        logEvent(SplunkEventType.PLAYER_ERROR, message);
    }

    private void logEvent(SplunkEventType type, String message) {
        if(logListener != null) {
            // A fresh map per event, so later events cannot change a map the listener has kept.
            HashMap<String, Object> params = new HashMap<>(1);
            params.put("player.message", message);
            logListener.onLogEvent(type, params);
        }
    }

    @Override
    public void setLogListener(LogListener logListener) {
        this.logListener = logListener;
    }

}
