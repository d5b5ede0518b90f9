// Stand-in for the Velmenix player SDK com.velmenix.android.VelmenixNotification (SDK not served by any registry).
package com.velmenix.android;

public class VelmenixNotification {
    public static final String STATE_CHANGED_NOTIFICATION_NAME = "stateChanged";
    public static final String TIME_CHANGED_NOTIFICATION_NAME = "timeChanged";
    public static final String ERROR_NOTIFICATION_NAME = "error";
    public static final String EMBED_CODE_SET_NOTIFICATION_NAME = "embedCodeSet";
    public static final String AUTHORIZATION_READY_NOTIFICATION_NAME = "authorizationReady";
    public static final String CONTENT_TREE_READY_NOTIFICATION_NAME = "contentTreeReady";
    public static final String METADATA_READY_NOTIFICATION_NAME = "metadataReady";
    public static final String CURRENT_ITEM_CHANGED_NOTIFICATION_NAME = "currentItemChanged";
    public static final String PLAY_STARTED_NOTIFICATION_NAME = "playStarted";
    public static final String PLAY_COMPLETED_NOTIFICATION_NAME = "playCompleted";
    public static final String BUFFERING_STARTED_NOTIFICATION_NAME = "bufferingStarted";
    public static final String BUFFERING_COMPLETED_NOTIFICATION_NAME = "bufferingCompleted";

    private final String name;
    private final Object data;

    public VelmenixNotification(String name) {
        this(name, null);
    }

    public VelmenixNotification(String name, Object data) {
        this.name = name;
        this.data = data;
    }

    public String getName() {
        return name;
    }

    public Object getData() {
        return data;
    }

    /** The name of a notification argument (a VelmenixNotification or a plain name), else "unknown". */
    public static String getNameOrUnknown(Object arg) {
        if (arg instanceof VelmenixNotification) {
            return ((VelmenixNotification) arg).getName();
        }
        if (arg instanceof String) {
            return (String) arg;
        }
        return "unknown";
    }

    @Override
    public String toString() {
        return name;
    }
}
