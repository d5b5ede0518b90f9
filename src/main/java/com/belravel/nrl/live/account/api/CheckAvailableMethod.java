package com.belravel.nrl.live.account.api;

import com.belravel.common.android.network.ConnectionFactory;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.xml.Node;
import com.belravel.nrl.live.account.BelravelAccountManager;
import com.belravel.nrl.live.account.api.base.AbstractSSORestMethod;
import com.belravel.nrl.live.account.api.base.Request;
import com.belravel.nrl.live.account.api.base.SSOResponse;
import com.belravel.nrl.live.account.data.AvailabilityCheck;

/**
 * A class for submitting/passing an identity to the BelraVel Auth API to check if it is available
 * for use by a new account.
 *
 */
public class CheckAvailableMethod extends AbstractSSORestMethod<AvailabilityCheck> {

    /**
     * The request is a GET to this path. The identity to check is passed as a query parameter, not
     * in a body.
     */
    private static final String PATH_CHECK_AVAILABLE = "/register/available";
    private String mIdCheck;

    /**
     * Constructor for a CheckAvailableMethod object.
     * @param identityToCheck The identity (e.g. email address) that is to be checked for availability.
     */
    public CheckAvailableMethod(String identityToCheck) {
        mRequestType = AccountRequestType.AVAILABLE;

        // The identity is stored as given. It is attached only when buildRequest runs.
        mIdCheck = identityToCheck;
    }

    /**
     * {@inheritDoc}
     */
    protected Request buildRequest() {
        String url = BelravelAccountManager.YC_AUTH_BASE_URL + PATH_CHECK_AVAILABLE;
        url = ConnectionFactory.addQueryParameters(url, ConnectionFactory.DEFAULT_PARAMETERS);
        Request request = new Request(ConnectionFactory.RequestMethod.GET, url, getDefaultHeaders(), null, null);
        // The identity is added through the Request, after the default parameters have already
        // been put into the URL string.
        request.addQueryParam("identity", mIdCheck);
        return request;
    }

    /**
     * {@inheritDoc}
     */
    protected AvailabilityCheck handleSuccessfulResponse(SSOResponse responseObj) {
        DLog.v("SSO|RestMethod", "Successful response for /available");

        Node response = responseObj.getResponseNode();
        // The whole response node is handed to AvailabilityCheck to interpret.
        return new AvailabilityCheck(response);
    }

}
