/*
 * Runs one SSO REST call as a template. execute asks the subclass for a Request, sends it through
 * a new RestClient and logs the reply. Only on HTTP 200 does it ask the subclass to parse a
 * resource. The returned result pairs the raw response with that resource, or with null otherwise.
 * Subclass constructors set mRequestType, which serves only for logging and getRequestType.
 */
package com.belravel.nrl.live.account.api.base;

import com.belravel.common.android.util.DLog;
import com.belravel.common.android.xml.Node;
import com.belravel.nrl.live.account.BelravelAccountManager;
import com.belravel.nrl.live.account.api.AccountRequestType;

import java.util.HashMap;
import java.util.Map;

public abstract class AbstractSSORestMethod<T extends SSOResource> {

    /**
     * Subclasses assign this in their constructors; if they don't, it stays null and is logged as
     * "null".
     */
    protected AccountRequestType mRequestType;

    /**
     * Must be run off of UI thread
     */
    public SSORestMethodResult<T> execute() {
        Request request = buildRequest();
        SSOResponse response = new RestClient().execute(request);
        Node responseNode = response.getResponseNode();
        // The null check avoids serializing a missing node when the connection returned no data.
        String responseText = responseNode != null ? response.getResponseNode().toNetworkString() : "response node is null";
        DLog.v("YCAuth|RestMethod", "SERVER RESPONSE for type [" + mRequestType +"]: " + responseText);

        T resource = null;
        // Only an exact 200 triggers parsing; every other code, including other 2xx codes, leaves
        // resource null.
        if (response.getHttpResponseCode() == 200) {
            resource = handleSuccessfulResponse(response);
        }

        SSORestMethodResult<T> result = new SSORestMethodResult<T>(response, resource);
        return result;
    }

    public AccountRequestType getRequestType() {
        return mRequestType;
    }

    protected abstract Request buildRequest();

    protected abstract T handleSuccessfulResponse(SSOResponse response);

    /**
     * A fresh map is built on each call, so requests never share header state. The ticket is read
     * from the account manager when the request is built, not when it is sent.
     */
    protected final Map<String, String> getDefaultHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/xml");
        headers.put("Accept", "application/xml");
        headers.put("Connection","close");

        if (BelravelAccountManager.isUserAuthenticated()) {
            String ssoTicket = BelravelAccountManager.getCachedAccessTicket();
            headers.put("X-BelraVel-Ticket", ssoTicket);
        } else {
            DLog.v("SSO|RestMethod", "SSO Ticket Header NOT set because not authenticated");
        }
        return headers;
    }
}
