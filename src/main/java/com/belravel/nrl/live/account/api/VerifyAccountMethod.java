/*
 * Posts an account verify request to the verify path under the auth base URL. The body comes from
 * getVerifyRequestXml, which returns an empty string for every input. On an HTTP 200 reply, the
 * response's XML node is wrapped in a VerifyResult for the caller.
 */
package com.belravel.nrl.live.account.api;

import com.belravel.common.android.network.ConnectionFactory;
import com.belravel.common.android.util.DLog;
import com.belravel.nrl.live.account.BelravelAccountManager;
import com.belravel.nrl.live.account.api.base.AbstractSSORestMethod;
import com.belravel.nrl.live.account.api.base.Request;
import com.belravel.nrl.live.account.api.base.SSOCredentials;
import com.belravel.nrl.live.account.api.base.SSOResponse;
import com.belravel.nrl.live.account.data.VerifyResult;

public class VerifyAccountMethod extends AbstractSSORestMethod<VerifyResult>{
    private final static String PATH_VERIFY = "/verify";

    private String mBody;

    public VerifyAccountMethod(String identity, AuthenticationType type, SSOCredentials ycCreds) {
        super();
        mRequestType = AccountRequestType.VERIFY;

        // A null authentication type throws NullPointerException here, so construction fails
        // before any request exists.
        mBody = getVerifyRequestXml(identity, type, ycCreds);
    }

    @Override
    protected Request buildRequest() {
        String url = BelravelAccountManager.YC_AUTH_BASE_URL;
        url += (PATH_VERIFY);

        url = ConnectionFactory.addQueryParameters(url, ConnectionFactory.DEFAULT_PARAMETERS);

        // The empty body still goes through RestClient, where a POST turns it into a zero-length
        // byte array; a null body would throw there instead.
        Request ycReq = new Request(ConnectionFactory.RequestMethod.POST, url, getDefaultHeaders(), null, mBody);
        return ycReq;
    }

    @Override
    protected VerifyResult handleSuccessfulResponse(SSOResponse response) {
        DLog.v("SSO|RestMethod", "Successful response for " + PATH_VERIFY);
        // The node can be null when the connection returned no data, and VerifyResult receives it
        // as is.
        return new VerifyResult(response.getResponseNode());
    }

    private String getVerifyRequestXml(String identity, AuthenticationType authType, SSOCredentials ycCreds) {
        String xmlBody = "";
        // no body is built for any authentication type; the type must still be non-null
        authType.ordinal();
        return xmlBody;
    }
}
