// Stands for the Braze SDK's com.braze.Braze (not served): one instance per application that holds the current user
// and records custom events in memory; nothing is sent anywhere.
package com.braze;

import android.content.Context;

import com.braze.models.outgoing.BrazeProperties;

import java.util.ArrayList;
import java.util.List;

public class Braze {
    private static Braze instance;

    private BrazeUser currentUser = new BrazeUser(null);
    private final List<String> loggedEvents = new ArrayList<>();

    public static synchronized Braze getInstance(Context context) {
        if (instance == null) {
            instance = new Braze();
        }
        return instance;
    }

    public BrazeUser getCurrentUser() {
        return currentUser;
    }

    /** Switches to the user with this id (a null id keeps the current user, as the SDK does). */
    public void changeUser(String userId) {
        if (userId != null && !userId.equals(currentUser.getUserId())) {
            currentUser = new BrazeUser(userId);
        }
    }

    public void logCustomEvent(String eventName) {
        logCustomEvent(eventName, null);
    }

    public void logCustomEvent(String eventName, BrazeProperties properties) {
        loggedEvents.add(properties == null ? eventName : eventName + " " + properties.getProperties());
    }

    /** The custom events logged so far, in order. */
    public List<String> getLoggedEvents() {
        return loggedEvents;
    }
}
