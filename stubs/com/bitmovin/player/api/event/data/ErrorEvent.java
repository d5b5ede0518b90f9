// Stand-in for the Bitmovin Player SDK 2.x com.bitmovin.player.api.event.data.ErrorEvent (SDK not served by any registry).
package com.bitmovin.player.api.event.data;

public class ErrorEvent extends BitmovinPlayerEvent {
    private final int code;
    private final String message;

    public ErrorEvent(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
