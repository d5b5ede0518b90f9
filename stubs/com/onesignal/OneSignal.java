// Stand-in for the OneSignal 3 push SDK: no push service here, so no notification ever arrives; the
// settings, the handlers and the tags are kept locally, and the device is reported as not subscribed.
package com.onesignal;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class OneSignal {

    public enum OSInFocusDisplayOption {
        InAppAlert, Notification
    }

    public interface NotificationReceivedHandler {
        void notificationReceived(OSNotification notification);
    }

    public interface NotificationOpenedHandler {
        void notificationOpened(OSNotificationOpenResult result);
    }

    static Builder settings;
    private static final JSONObject tags = new JSONObject();
    private static final List<OSSubscriptionObserver> subscriptionObservers = new ArrayList<OSSubscriptionObserver>();
    private static boolean locationShared = true;

    public static Builder startInit(Context context) {
        return new Builder(context);
    }

    public static void addSubscriptionObserver(OSSubscriptionObserver observer) {
        synchronized (subscriptionObservers) {
            subscriptionObservers.add(observer);
        }
    }

    public static void sendTag(String key, String value) {
        synchronized (tags) {
            try {
                tags.put(key, value);
            } catch (JSONException ignored) {
            }
        }
    }

    public static void sendTags(JSONObject values) {
        if (values == null) {
            return;
        }
        synchronized (tags) {
            Iterator<String> keys = values.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                try {
                    tags.put(key, values.get(key));
                } catch (JSONException ignored) {
                }
            }
        }
    }

    public static JSONObject getTags() {
        synchronized (tags) {
            try {
                return new JSONObject(tags.toString());
            } catch (JSONException e) {
                return new JSONObject();
            }
        }
    }

    public static void setLocationShared(boolean shared) {
        locationShared = shared;
    }

    public static class Builder {
        final Context context;
        OSInFocusDisplayOption inFocusDisplay = OSInFocusDisplayOption.InAppAlert;
        boolean unsubscribeWhenNotificationsAreDisabled;
        boolean filterOtherGCMReceivers;
        NotificationOpenedHandler openedHandler;
        NotificationReceivedHandler receivedHandler;

        Builder(Context context) {
            this.context = context;
        }

        public Builder inFocusDisplaying(OSInFocusDisplayOption option) {
            inFocusDisplay = option;
            return this;
        }

        public Builder unsubscribeWhenNotificationsAreDisabled(boolean set) {
            unsubscribeWhenNotificationsAreDisabled = set;
            return this;
        }

        public Builder setNotificationOpenedHandler(NotificationOpenedHandler handler) {
            openedHandler = handler;
            return this;
        }

        public Builder setNotificationReceivedHandler(NotificationReceivedHandler handler) {
            receivedHandler = handler;
            return this;
        }

        public Builder filterOtherGCMReceivers(boolean set) {
            filterOtherGCMReceivers = set;
            return this;
        }

        public void init() {
            settings = this;
        }
    }
}
