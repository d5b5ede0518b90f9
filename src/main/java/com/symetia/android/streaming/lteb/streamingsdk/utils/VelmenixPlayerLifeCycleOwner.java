/*
 * Registered with a player as a java.util.Observer. update maps each new player state to an event
 * on a LifecycleRegistry that starts in CREATED, and the owner ends it by calling onDestroy.
 */
package com.symetia.android.streaming.lteb.streamingsdk.utils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.velmenix.android.VelmenixNotification;
import com.velmenix.android.VelmenixPlayer;

import java.util.HashMap;
import java.util.Observable;
import java.util.Observer;

/**
 * Turns Velmenix player "stateChanged" notifications into lifecycle events, so an observer follows
 * playback.
 */
public class VelmenixPlayerLifeCycleOwner implements  Observer, LifecycleOwner {

    private LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);

    public VelmenixPlayerLifeCycleOwner() {
        super();
        // Because it starts in CREATED, the first LOADING, READY or PLAYING state takes observers
        // through ON_START and then ON_RESUME.
        lifecycleRegistry.markState(Lifecycle.State.CREATED);
    }

    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    /**
     * Only "stateChanged" notifications from an VelmenixPlayer with a HashMap payload are handled;
     * anything else is silently ignored.
     */
    public void update(Observable o, Object arg) {
        if (o instanceof VelmenixPlayer) {
            if (arg instanceof VelmenixNotification) {
                VelmenixNotification notification = (VelmenixNotification)arg;
                String name = notification.getName();
                Object object = notification.getData();
                if ("stateChanged".equals(name) && object instanceof HashMap) {
                    try {
                        // The HashMap cast is unchecked and cannot fail after the instanceof test.
                        // A ClassCastException can only come from the State cast on the next line,
                        // for example when "newState" holds a String.
                        final HashMap<String, Object> stateChange = (HashMap<String, Object>)object;
                        final VelmenixPlayer.State newState = (VelmenixPlayer.State)stateChange.get("newState");
                        Logger.debug("STATE: %s", newState);

                        // LOADING, READY and PLAYING all resume. PAUSED drops back to STARTED, and
                        // ERROR, COMPLETED and SUSPENDED stop, leaving CREATED. A state with no
                        // case sends no event. For example, PLAYING followed by PAUSED moves the
                        // registry from RESUMED to STARTED.
                        switch (newState) {
                            case INIT:
                                // ON_CREATE targets CREATED, so INIT arriving after playback
                                // brings the registry back down to CREATED.
                                handleLifeCycleEvent(Lifecycle.Event.ON_CREATE);
                                break;
                            case ERROR:
                            case COMPLETED:
                            case SUSPENDED:
                                handleLifeCycleEvent(Lifecycle.Event.ON_STOP);
                                break;
                            case LOADING:
                                handleLifeCycleEvent(Lifecycle.Event.ON_RESUME);
                                break;
                            case PLAYING:
                                handleLifeCycleEvent(Lifecycle.Event.ON_RESUME);
                                break;
                            case PAUSED:
                                handleLifeCycleEvent(Lifecycle.Event.ON_PAUSE);
                                break;
                            case READY:
                                handleLifeCycleEvent(Lifecycle.Event.ON_RESUME);
                                break;
                        }
                    } catch (ClassCastException cce) {
                        Logger.error(cce, "Unable to cast event %s to HashMap - ignoring", object.getClass());
                    }
                }
            }
        }
    }

    private void handleLifeCycleEvent(Lifecycle.Event event) {
        Logger.debug("Handling event: %s", event);
        if (lifecycleRegistry != null)
            lifecycleRegistry.handleLifecycleEvent(event);
    }

    // cleanup method - call from your owner element at appropriate time
    public void onDestroy() {
        handleLifeCycleEvent(Lifecycle.Event.ON_DESTROY);
    }
}
