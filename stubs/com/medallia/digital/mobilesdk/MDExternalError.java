// Stand-in for the Medallia Digital SDK's MDExternalError.
package com.medallia.digital.mobilesdk;

public class MDExternalError {
    private final String message;

    public MDExternalError(int code, String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
