// Stand-in for the Brightcove Player SDK's com.brightcove.player.event.EventType (SDK not served by any registry).
package com.brightcove.player.event;

public final class EventType {
    public static final String DID_PLAY = "didPlay";
    public static final String DID_PAUSE = "didPause";
    public static final String ERROR = "error";
    public static final String SOURCE_NOT_FOUND = "sourceNotFound";
    public static final String SOURCE_NOT_PLAYABLE = "sourceNotPlayable";
    public static final String ENTER_FULL_SCREEN = "enterFullScreen";
    public static final String EXIT_FULL_SCREEN = "exitFullScreen";
    public static final String COMPLETED = "completed";

    private EventType() {
    }
}
