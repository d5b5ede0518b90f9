/*
 * Completes a password reset. The constructor builds a PasswordResetEndRequest from the user's
 * email, PIN and new password. buildRequest posts it to /password/reset/end under the auth base
 * URL with the default query parameters, and a success returns no resource.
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
 * A class for finishing the password reset process using the BelraVel Auth API.
 *
 */
public class FinishPasswordResetMethod extends AbstractSSORestMethod<SSOResource> {

    private static final String PATH_PW_RESET_END = "/password/reset/end";
    /**
     * Built once from the ForgotPasswordData at construction; every request sends this string.
     */
    private String mBody;

    /**
     * Constructor for a FinishPasswordResetMethod object.
     * @param forgotPWData A ForgotPasswordData object containing the password reset information entered by the user.
     */
    public FinishPasswordResetMethod(ForgotPasswordData forgotPWData) {
        mRequestType = AccountRequestType.PW_RESET_END;

        mBody = getResetEndRequestXml(forgotPWData);
    }

    /**
     * {@inheritDoc}
     */
    protected Request buildRequest() {
        String url = BelravelAccountManager.YC_AUTH_BASE_URL + PATH_PW_RESET_END;
        url = ConnectionFactory.addQueryParameters(url, ConnectionFactory.DEFAULT_PARAMETERS);
        // POST with a null parameter map, so the identity, PIN and new password travel only in the
        // body and never in the URL.
        return new Request(ConnectionFactory.RequestMethod.POST, url, getDefaultHeaders(), null, mBody);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected SSOResource handleSuccessfulResponse(SSOResponse responseObj) {
        DLog.v("SSO|RestMethod", "Successful response for " + PATH_PW_RESET_END);
        // Success carries no data back to the caller; the result is null.
        return null;
    }

    private String getResetEndRequestXml(ForgotPasswordData forgotPWData)
    {

        // <PasswordResetEndRequest>
        //     <Identity>xxx</Identity>
        //     <PIN>xxx</PIN>
        //     <Passphrase>xxx</Passphrase>
        // </PasswordResetEndRequest>

        Node rootNode = new Node("PasswordResetEndRequest");


        // The email, the PIN the user typed and the new password are each read once, and they are
        // added below in the order Identity, PIN, Passphrase.
        String email = forgotPWData.getEmail();
        String pin = forgotPWData.getUserPinEntry();
        String password = forgotPWData.getNewPassword();

        Node emailIdNode = new Node("Identity", email);
        Node pinNode = new Node("PIN", pin);
        Node passwordNode = new Node("Passphrase", password);
        // Only the email is logged here, and the later log line omits the XML, so the PIN and
        // password stay out of the log.
        DLog.v("YCAuth", "Attempting YC pw reset end with email: "+email);

        rootNode.addChild(emailIdNode);
        rootNode.addChild(pinNode);
        rootNode.addChild(passwordNode);

        DLog.v("YCAuth", "Request xml built");
        return "<?xml version=\"1.0\"?>" + rootNode.toNetworkString();
    }

}
