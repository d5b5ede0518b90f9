/*
 * Holds the parsed XML reply and HTTP status of one SSO exchange. The node is null when the
 * connection returned no data, and the sole constructor always overwrites the -1 default.
 */
package com.belravel.nrl.live.account.api.base;

import com.belravel.common.android.xml.Node;

public class SSOResponse {

    private Node responseNode;

    private int responseCode = -1;

    public SSOResponse(Node responseNode, int responseCode) {
        this.responseCode = responseCode;
        this.responseNode = responseNode;
    }

    public int getHttpResponseCode() {
        return responseCode;
    }

    public Node getResponseNode() {
        return responseNode;
    }
}
