/*
 * Pairs a service name with an Action parsed from a string. Enum.valueOf throws on an unknown or
 * null name; the catch logs it and leaves action null, so subscribers must allow for a null
 * action.
 */
package com.symetia.android.streaming.lteb.streamingsdk.events;

import com.symetia.android.streaming.lteb.streamingsdk.utils.Logger;

public class ServiceLiveEvent {
    public Action action;
    public String service;

    public ServiceLiveEvent(String service, String action) {
        this.service = service;
        try {
            this.action = Action.valueOf(action);
        } catch (Exception e) {
            Logger.error("Unable to resolve " + action);
        }

    }

    public enum Action {OPEN, CLOSE, MPD_READY, SERVICE_QUALITY_INDICATION, TRANSMISSION_MODE, BAD_SERVICE_PRESENTATION}
}
