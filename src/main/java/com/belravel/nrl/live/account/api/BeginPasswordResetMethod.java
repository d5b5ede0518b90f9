/*
 * Starts a password reset for one identity. The constructor turns the email in the
 * ForgotPasswordData into a PasswordResetBeginRequest XML body. buildRequest posts that body to
 * /password/reset/begin under the auth base URL with the default query parameters, and a success
 * yields no resource.
 */
package com.belravel.nrl.live.account.api;

import com.belravel.common.android.network.ConnectionFactory;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.xml.Node;
import com.belravel.nrl.live.account.BelravelAccountManager;
import com.belravel.nrl.live.account.api.base.AbstractSSORestMethod;
import com.belravel.nrl.live.account.api.base.Request;
import com.belravel.nrl.live.account.api.base.SSOResource;
import com.belravel.nrl.live.account.api.base.SSOResponse;
import com.belravel.nrl.live.account.data.ForgotPasswordData;

/**
 * A class for requesting a password reset process initiation from the BelraVel Auth API.
 *
 */
public class BeginPasswordResetMethod extends AbstractSSORestMethod<SSOResource> {

    private static final String PATH_PW_RESET_BEGIN = "/password/reset/begin";
    /**
     * Fixed at construction: only the email string is read then, so later changes to the
     * ForgotPasswordData do not reach the request.
     */
    private String mBody;

    /**
     * Constructor for a BeginPasswordResetMethod object.
     * @param forgotPWData A ForgotPasswordData object containing the password reset data entered by the user.
     */
    public BeginPasswordResetMethod(ForgotPasswordData forgotPWData) {
        mRequestType = AccountRequestType.PW_RESET_BEGIN;

        mBody = getResetBeginRequestXml(forgotPWData);
    }

    /**
     * {@inheritDoc}
     */
    protected Request buildRequest() {
        String url = BelravelAccountManager.YC_AUTH_BASE_URL + PATH_PW_RESET_BEGIN;
        url = ConnectionFactory.addQueryParameters(url, ConnectionFactory.DEFAULT_PARAMETERS);
        return new Request(ConnectionFactory.RequestMethod.POST, url, getDefaultHeaders(), null, mBody);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected SSOResource handleSuccessfulResponse(SSOResponse responseObj) {
        DLog.v("SSO|RestMethod", "Successful response for " + PATH_PW_RESET_BEGIN);
        // The reply's content is not read; callers receive null on success and should not expect
        // an SSOResource.
        return null;
    }

    /**
     * The root holds a single Identity child with the email from forgotPWData; the full XML is
     * logged before it is returned with an XML declaration in front.
     */
    private String getResetBeginRequestXml(ForgotPasswordData forgotPWData)
    {

        Node rootNode = new Node("PasswordResetBeginRequest");


        String email = forgotPWData.getEmail();

        Node emailIdNode = new Node("Identity", email);

        DLog.v("YCAuth", "Attempting YC pw reset begin with email: "+email);
        rootNode.addChild(emailIdNode);

        DLog.v("YCAuth", "Request xml: " + rootNode.toNetworkString());
        return "<?xml version=\"1.0\"?>" + rootNode.toNetworkString();
    }
}
