// Stand-in for the Velmenix player SDK com.velmenix.android.VelmenixException (SDK not served by any registry).
package com.velmenix.android;

public class VelmenixException extends Exception {
    public enum VelmenixErrorCode {
        ERROR_AUTHORIZATION_FAILED,
        ERROR_DEVICE_CONCURRENT_STREAMS,
        ERROR_DEVICE_LIMIT_REACHED,
        ERROR_PLAYBACK_FAILED,
        ERROR_ADVERTISING_ID_FAILURE,
        ERROR_DISCOVERY_GET_FAILURE,
        ERROR_DISCOVERY_POST_FAILURE,
        ERROR_UNKNOWN
    }

    private final VelmenixErrorCode code;

    public VelmenixException(VelmenixErrorCode code, String message) {
        super(message);
        this.code = code;
    }

    public VelmenixException(VelmenixErrorCode code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
    }

    public VelmenixException(VelmenixErrorCode code) {
        this(code, code.name());
    }

    public VelmenixErrorCode getCode() {
        return code;
    }

    @Override
    public String toString() {
        return code + ": " + getMessage();
    }
}
