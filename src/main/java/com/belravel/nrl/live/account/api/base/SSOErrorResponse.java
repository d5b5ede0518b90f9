/*
 * Models an SSO error reply. The first constructor maps the ErrorCode text onto APIErrorCode and
 * reads an optional user-facing title and content; with no node, it falls back to UNKNOWN and a
 * generic title and message. The second constructor parses only the code and always uses the title
 * and message the caller supplies.
 */
package com.belravel.nrl.live.account.api.base;

import com.belravel.common.android.util.DLog;
import com.belravel.common.android.xml.Node;

public class SSOErrorResponse extends SSOResponse {

    /**
     * These tokens are matched exactly and case-sensitively by fromString.
     */
    public static final String ERROR_NO_YC_ACCOUNT = "ACCOUNT_NOT_FOUND";

    public static final String ERROR_INVALID_CREDS = "INVALID_CREDENTIALS";

    public static final String ERROR_LOOKUP_FAILED = "LOOKUP_FAILED";

    public APIErrorCode errorCode;

    public String errorMessage;

    public String errorTitle;

    public enum APIErrorCode {
        NO_YC_ACCOUNT,
        INVALID_CREDS,
        LOOKUP_FAILED,
        UNKNOWN;

        /**
         * Unrecognised strings map to UNKNOWN, and a null token throws NullPointerException from
         * the String switch.
         */
        public static APIErrorCode fromString(String token) {
            switch(token) {
                case ERROR_NO_YC_ACCOUNT: return NO_YC_ACCOUNT;
                case ERROR_INVALID_CREDS: return INVALID_CREDS;
                case ERROR_LOOKUP_FAILED: return LOOKUP_FAILED;
                default:return UNKNOWN;
            }
        }
    }

    public SSOErrorResponse(Node responseNode, int responseCode) {
        super(responseNode, responseCode);
        if (responseNode != null) {
            // Title and Content are read from this child; a reply without UserMessage leaves
            // them null.
            Node userMessageNode = responseNode.getChildWithName("UserMessage");

            try {
                // For example, "INVALID_CREDENTIALS" gives INVALID_CREDS, while
                // "invalid_credentials" gives UNKNOWN.
                this.errorCode = APIErrorCode.fromString(responseNode.getTextForChild("ErrorCode"));
            } catch (IllegalArgumentException iae) {
                this.errorCode = APIErrorCode.UNKNOWN;
                iae.printStackTrace();
            }

            if (userMessageNode != null) {
                this.errorTitle = userMessageNode.getTextForChild("Title");
                this.errorMessage = userMessageNode.getTextForChild("Content");
            }
        } else {
            // With no reply body there is nothing to parse, so fixed fallback texts are used.
            this.errorCode = APIErrorCode.UNKNOWN;
            this.errorTitle = "Unknown Error Occurred";
            this.errorMessage = "Please try again later. If this error continues to occur please send an error message to support@helpdesk.example along with app version and Android OS version";
        }
    }

    public SSOErrorResponse(Node responseNode, int responseCode, String errTitle, String errMsg) {
        super(responseNode, responseCode);

        if (responseNode != null) {
            try {
                this.errorCode = APIErrorCode.fromString(responseNode.getTextForChild("ErrorCode"));
            } catch (IllegalArgumentException iae) {
                this.errorCode = APIErrorCode.UNKNOWN;
                iae.printStackTrace();
            }
        } else {
            DLog.v("SSOErrorResponse", "response node is null");
            this.errorCode = APIErrorCode.UNKNOWN;
        }

        // Both are set even when null, because this constructor never reads UserMessage.
        this.errorTitle = errTitle;
        this.errorMessage = errMsg;
    }
}
