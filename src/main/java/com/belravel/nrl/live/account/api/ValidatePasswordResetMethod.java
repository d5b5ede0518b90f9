/*
 * Sends a password-reset validation request. The constructor builds an XML body from the reset
 * data's email and the user's PIN entry and stores it. Later, buildRequest POSTs that body to the
 * reset-validate path under the auth base URL, with the default query parameters and headers. A
 * 200 reply is only logged: handleSuccessfulResponse returns null, so the result's resource is
 * always null and callers must read the outcome from the SSOResponse.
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

public class ValidatePasswordResetMethod extends AbstractSSORestMethod<SSOResource>{

    private final static String PATH_PW_RESET_VALIDATE = "/password/reset/validate";

    private String mBody;

    public ValidatePasswordResetMethod(ForgotPasswordData resetData) {
        super();
        // Set before execute runs, because execute puts this type into its server-response log
        // line.
        mRequestType = AccountRequestType.PW_RESET_VALIDATE;

        // The body is serialized once here, so changes made to resetData after construction never
        // reach the request.
        mBody = getResetValidateRequestXml(resetData);
    }

    @Override
    protected Request buildRequest() {
        String url = BelravelAccountManager.YC_AUTH_BASE_URL;
        url += (PATH_PW_RESET_VALIDATE);

        // The default query parameters are appended only after the path, so they end up behind the
        // full endpoint URL.
        url = ConnectionFactory.addQueryParameters(url, ConnectionFactory.DEFAULT_PARAMETERS);

        Request ycReq = new Request(ConnectionFactory.RequestMethod.POST, url, getDefaultHeaders(), null, mBody);
        return ycReq;
    }

    @Override
    protected SSOResource handleSuccessfulResponse(SSOResponse response) {
        DLog.v("SSO|RestMethod", "Successful response for " + PATH_PW_RESET_VALIDATE);

        return null;
    }

    private String getResetValidateRequestXml(ForgotPasswordData data) {
        String xmlText;

        String ycEmail = data.getEmail();
        String pwResetPin = data.getUserPinEntry();

        // The root PasswordResetValidateRequest gets two children in this order: Identity, holding
        // the email, then PIN.
        Node rootNode = new Node("PasswordResetValidateRequest");
        Node emailNode = new Node("Identity", ycEmail);
        Node pinNode = new Node("PIN", pwResetPin);

        DLog.v("YCAuth", "Attempting YC pw reset validate with email: " + ycEmail);

        rootNode.addChild(emailNode);
        rootNode.addChild(pinNode);

        xmlText = rootNode.toNetworkString();

        // Prepended so that the body sent with the XML content-type header starts with an XML
        // declaration.
        xmlText = "<?xml version=\"1.0\"?>" + xmlText;
        return xmlText;
    }
}
