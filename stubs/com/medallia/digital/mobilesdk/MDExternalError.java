// Stand-in for the Medallia Digital SDK's MDExternalError.
package com.medallia.digital.mobilesdk;

public class MDExternalError {
    private final int code;
    private final String message;

    public MDExternalError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getErrorCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
