package com.symetia.android.streaming.lteb.streamingsdk.handlers;

import com.symetia.android.streaming.lteb.streamingsdk.events.TerminateEvent;
import com.symetia.android.streaming.lteb.streamingsdk.utils.Logger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Handles the subscription of Msp Events.
 * MspControl interface allows the app to register a listener. So we proxy the events, by subscribing to our own eventBus.
 */

public class EventHandler {

    /**
     * Registers with the default EventBus on construction, so subclasses are subscribed as soon as
     * they exist.
     */
    public EventHandler() {
        subscribeListener();
    }

    public void subscribeListener() {
        try {
            // EventBus throws when this object is already registered. That case is ignored, so
            // repeated calls leave a single registration.
            EventBus.getDefault().register(this);
        } catch (EventBusException ignored) {
            // This event handler has been subscribed multiple times.
        }
    }

    public void unSubscribeListener() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered off the posting thread; only logs.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onTerminateHandlers(TerminateEvent event) {
        Logger.debug("onTerminateHandlers %s: %s", event ,this.getClass().getName());
    }
}
