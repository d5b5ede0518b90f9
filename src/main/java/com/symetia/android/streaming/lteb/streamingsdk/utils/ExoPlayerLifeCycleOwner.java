/*
 * Turns ExoPlayer state changes into lifecycle events so that a lifecycle observer follows
 * playback. The registry starts in CREATED, and the owner must call onDestroy to end it.
 */
package com.symetia.android.streaming.lteb.streamingsdk.utils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.google.android.exoplayer2.Player;

public class ExoPlayerLifeCycleOwner extends Player.DefaultEventListener implements LifecycleOwner {

    private LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);

    public ExoPlayerLifeCycleOwner() {
        super();
        lifecycleRegistry.markState(Lifecycle.State.CREATED);
    }

    @Override
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // IDLE and ENDED give ON_STOP. BUFFERING gives ON_RESUME when playWhenReady is true and
        // ON_START otherwise, and READY gives ON_RESUME or ON_PAUSE in the same way. For example,
        // READY with playWhenReady false moves the registry to STARTED.
        switch (playbackState) {
            case Player.STATE_IDLE:
                handleLifeCycleEvent(Lifecycle.Event.ON_STOP);
                break;
            case Player.STATE_BUFFERING:
                handleLifeCycleEvent( playWhenReady ? Lifecycle.Event.ON_RESUME : Lifecycle.Event.ON_START);
                break;
            case Player.STATE_READY:
                handleLifeCycleEvent( playWhenReady ? Lifecycle.Event.ON_RESUME : Lifecycle.Event.ON_PAUSE);
                break;
            case Player.STATE_ENDED:
                handleLifeCycleEvent(Lifecycle.Event.ON_STOP);
                break;
        }
    }

    private void handleLifeCycleEvent(Lifecycle.Event event) {
        Logger.debug("Handling event %s", event.toString());
        if (lifecycleRegistry != null)
            lifecycleRegistry.handleLifecycleEvent(event);
    }

    // cleanup method - call from your owner element at appropriate time
    public void onDestroy() {
        handleLifeCycleEvent(Lifecycle.Event.ON_DESTROY);
    }
}
