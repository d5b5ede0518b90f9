/*
 * Acts as a java.util.Observer on a player and dispatches each notification by name to a public
 * hook method. The hooks that log build a fresh map and send it through logEvent, while
 * timeChanged, bufferingStarted and bufferingCompleted do nothing. Hooks are public and non-final,
 * so a subclass can override them to change what is logged. Errors are sent as PLAYER_ERROR with
 * the player's error message, and state changes as "player." followed by the new state. Nothing is
 * sent until setLogListener supplies a listener.
 */
package com.symetia.android.streaming.lteb.streamingsdk.splunk;

import com.velmenix.android.VelmenixNotification;
import com.velmenix.android.VelmenixPlayer;
import com.symetia.android.streaming.lteb.streamingsdk.utils.Logger;

import java.util.HashMap;
import java.util.Observable;
import java.util.Observer;

/**
 * Observes an VelmenixPlayer and forwards selected notifications as PLAYER_EVENT or PLAYER_ERROR,
 * each with a single "player.message" entry.
 */
public class VelmenixPlayerObserverBase implements Observer, LogSource {

    private LogListener logListener;

    @Override
    public void update(Observable observable, Object data) {
        // Only VelmenixNotification data from an VelmenixPlayer is handled; any unlisted notification
        // name is ignored.
        if ((observable instanceof VelmenixPlayer) && data instanceof VelmenixNotification) {
            VelmenixNotification notification = (VelmenixNotification) data;
            String notificationName = notification.getName();
            // Names are compared exactly, case included, and the chain stops at the first match.
            if ("bufferingCompleted".equals(notificationName)) {
                bufferingCompleted();
            } else if ("bufferingStarted".equals(notificationName)) {
                bufferingStarted();
            } else if ("timeChanged".equals(notificationName)) {
                timeChanged();
            } else if ("stateChanged".equals(notificationName)) {
                stateChanged(notification.getData());
            } else if ("embedCodeSet".equals(notificationName)) {
                embedCodeSet();
            } else if ("contentTreeReady".equals(notificationName)) {
                contentTreeReady();
            } else if ("authorizationReady".equals(notificationName)) {
                authorizationReady();
            } else if ("metadataReady".equals(notificationName)) {
                metadataReady();
            } else if ("currentItemChanged".equals(notificationName)) {
                currentItemChanged();
            } else if ("playStarted".equals(notificationName)) {
                playStarted();
            } else if ("error".equals(notificationName) && (observable instanceof VelmenixPlayer)) {
                playerError((VelmenixPlayer) observable);
            }
        }
    }

    public void playerError(VelmenixPlayer oplayer) {
        // Precondition: getError must return non-null whenever the player sends "error".
        logEvent(SplunkEventType.PLAYER_ERROR, oplayer.getError().getMessage());
    }

    public void embedCodeSet() {
        logEvent("embedCodeSet");
    }

    public void contentTreeReady() {
        logEvent("contentTreeReady");
    }

    public void authorizationReady() {
        logEvent("authorizationReady");
    }

    public void metadataReady() {
        logEvent("metadataReady");
    }

    public void timeChanged() {
    }

    public void currentItemChanged() {
        logEvent("currentItemChanged");
    }

    public void playStarted() {
        logEvent("playStarted");
    }

    public void bufferingStarted() {
    }

    public void bufferingCompleted() {
    }

    public void stateChanged(Object data) {
        // Data that is not a HashMap is ignored; a newState of "PAUSED" gives "player.PAUSED", and
        // a missing newState gives "player.null".
        if (data instanceof HashMap<?, ?>) {
            HashMap<?, ?> hashMapData = (HashMap<?, ?>)data;
            Logger.debug("STATE: %s, %s", hashMapData.get("oldState"), hashMapData.get("newState"));
            logEvent("player." + hashMapData.get("newState"));
        }
    }

    @Override
    public void setLogListener(LogListener listener) {
        logListener = listener;
    }

    private void logEvent(String message) {
        logEvent(SplunkEventType.PLAYER_EVENT, message);
    }

    private void logEvent(SplunkEventType evtType, String message) {
        if (logListener != null) {
            // A new map per event, so events do not share state.
            HashMap<String, Object> data = new HashMap<>(1);
            data.put("player.message", message);
            logListener.onLogEvent(evtType, data);
        }

    }

}
