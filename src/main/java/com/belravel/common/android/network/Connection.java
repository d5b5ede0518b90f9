package com.belravel.common.android.network;

import java.util.List;
import java.util.Map;

/**
 * The outcome of one synchronous request made by ConnectionFactory: the HTTP status code (0 when
 * no response arrived) and the body bytes. dataValid is set when a 2xx response carried a body.
 */
public class Connection {

    public final String url;
    public int code;
    public byte[] data;
    public boolean dataValid;
    public String contentType;
    public Map<String, List<String>> headers;
    public Exception error;

    public Connection(String url) {
        this.url = url;
    }

    /**
     * True for any 2xx status.
     */
    public boolean successfulResponse() {
        return code >= 200 && code < 300;
    }

    /**
     * A short message for a popup that reports a failed request with this status code (0 when
     * the server could not be reached).
     */
    public static String errorPopupMessage(int code) {
        if (code == 0) {
            return "Unable to connect. Please check your network connection and try again.";
        } else if (code == 401 || code == 403) {
            return "The server refused the request (error " + code + ").";
        } else if (code == 404) {
            return "The requested content could not be found (error 404).";
        } else if (code >= 500) {
            return "The server is unavailable right now. Please try again later (error " + code + ").";
        }
        return "The request failed (error " + code + "). Please try again.";
    }
}
