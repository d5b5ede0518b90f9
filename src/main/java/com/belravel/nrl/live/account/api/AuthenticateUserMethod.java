/*
 * Builds and sends the request for an authentication ticket. The constructor picks an XML body
 * from the authentication type and credentials and stores it in mBody, so the body is fixed before
 * any request is made. buildRequest then posts that body to the /ticket path under the auth base
 * URL, with the default query parameters and headers. On success, handleSuccessfulResponse copies
 * the Ticket and ValidSpan child texts of the response node into an AuthTicketInfo. Every XML
 * builder has the same shape: a TicketRequest root holding one provider element, in some cases a
 * CreateNewAccount sibling, and an XML declaration in front.
 */
package com.belravel.nrl.live.account.api;

import com.belravel.common.android.network.ConnectionFactory;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.xml.Node;
import com.belravel.nrl.live.account.BelravelAccountManager;
import com.belravel.nrl.live.account.api.base.AbstractSSORestMethod;
import com.belravel.nrl.live.account.api.base.Request;
import com.belravel.nrl.live.account.api.base.SSOCredentials;
import com.belravel.nrl.live.account.api.base.SSOResponse;
import com.belravel.nrl.live.account.data.AccountCredentials;
import com.belravel.nrl.live.account.data.AnonymousLoginCredentials;
import com.belravel.nrl.live.account.data.AuthTicketInfo;
import com.belravel.nrl.live.account.data.RegistrationData;
import com.belravel.nrl.live.account.data.SSOConfigData;
import com.belravel.nrl.live.util.config.Config;

/**
 * A class for requesting an authentication ticket (fan ID) from the BelraVel Auth API.
 *
 */
public class AuthenticateUserMethod extends AbstractSSORestMethod<AuthTicketInfo> {

    /**
     * The path is appended to BelravelAccountManager.YC_AUTH_BASE_URL, and the ticket request is
     * always a POST carrying mBody.
     */
    private static final String PATH_TICKET = "/ticket";
    /**
     * Built once in the constructor; buildRequest sends this same string every time it runs.
     */
    private String mBody;
    /**
     * Selects which XML builder produced mBody; it is set before the body is built.
     */
    private AuthenticationType mAuthType;
    /**
     * Read by the Ticketmaster, Facebook, Twitter, Amex and 500Friends builders to decide whether
     * a CreateNewAccount element is appended.
     */
    private boolean isSSOV2;
    /**
     * Written into the AppId element of most builders; the BelraVel email builder uses
     * Config.APP_ID instead, and the Facebook, Twitter and Amex bodies carry no AppId.
     */
    private String mAppId;

    /**
     * Constructor for an AuthenticateUserMethod object.
     * @param appId The application ID sent with the request.
     * @param isSSOV2 Indicates whether or not this is an SSO V2 request.
     * @param authType The type of user authentication (i.e. ANONYMOUS, BELRAVEL, NONE).
     * @param workflow How fan ID is obtained.
     * @param credentials The required user credentials (this may not be needed for every authentication type).
     */
    public AuthenticateUserMethod(String appId, boolean isSSOV2, AuthenticationType authType, final SSOConfigData.Workflow workflow, final SSOCredentials credentials) {

        mRequestType = AccountRequestType.AUTHENTICATE;
        mAuthType = authType;
        this.isSSOV2 = isSSOV2;
        this.mAppId = appId;

        // Must stay after the field assignments above: the builders read mAppId and isSSOV2, so
        // building the body earlier would write a null AppId and treat every request as non-V2.
        mBody = getAuthenticationRequestXml(mAuthType, workflow, credentials);
    }

    /**
     * {@inheritDoc}
     */
    protected Request buildRequest() {
        String url = BelravelAccountManager.YC_AUTH_BASE_URL + PATH_TICKET;
        // The default query parameters are appended to base URL plus /ticket; nothing else about
        // this request goes into the URL.
        url = ConnectionFactory.addQueryParameters(url, ConnectionFactory.DEFAULT_PARAMETERS);
        // The null argument is the parameter map slot (CarrierCheckMethod passes its map there),
        // so everything specific to this request travels in mBody.
        return new Request(ConnectionFactory.RequestMethod.POST, url, getDefaultHeaders(), null, mBody);
    }

    /**
     * {@inheritDoc}
     */
    protected AuthTicketInfo handleSuccessfulResponse(SSOResponse responseObj) {
        DLog.v("SSO|RestMethod", "Successful response for " + PATH_TICKET);

        // The Ticket and ValidSpan values are read as direct child texts of the response node and
        // passed on as unparsed strings.
        Node ticketNode = responseObj.getResponseNode();
        String ticket = ticketNode.getTextForChild("Ticket");
        String validSpan = ticketNode.getTextForChild("ValidSpan");

        // Both boolean flags are passed as true for every successful ticket response.
        return new AuthTicketInfo(ticket, validSpan, true, true);
    }

    /**
     * Picks the XML builder by authType. The credentials must be the matching subtype or the cast
     * throws ClassCastException: RegistrationData for BELRAVEL, AnonymousLoginCredentials for
     * ANONYMOUS, AccountCredentials for NRL.
     */
    private String getAuthenticationRequestXml(AuthenticationType authType, final SSOConfigData.Workflow workflow, final SSOCredentials credentials) {
        String body = "";

        switch(authType)
        {
            case BELRAVEL:
                body = getEmailAuthenticationRequestXml((RegistrationData)credentials);
                break;
            case ANONYMOUS:
                AnonymousLoginCredentials anonymousCreds = (AnonymousLoginCredentials)credentials;
                body = getAnonymousAuthRequestXml(anonymousCreds);
                break;
            case NRL:
                body = getNRLAuthRequestXml((AccountCredentials) credentials);
                break;
            // NONE, and any type without a case here, yields an empty body, which buildRequest
            // still posts.
            default:
                body = "";
                break;
        }

        return body;
    }

    /**
     * Builds TicketRequest/Anonymous with AppId, InstallId and VendorId, where VendorId is filled
     * from the credentials' advertisingId. The tree is serialized twice, once for the log and once
     * for the returned body.
     */
    private String getAnonymousAuthRequestXml(AnonymousLoginCredentials credentials) {
        Node rootNode = new Node("TicketRequest");

        Node anonymousNode = new Node("Anonymous");
        anonymousNode.addChild(new Node("AppId", mAppId));
        anonymousNode.addChild(new Node("InstallId", credentials.installId));
        anonymousNode.addChild(new Node("VendorId", credentials.advertisingId));

        rootNode.addChild(anonymousNode);

        DLog.v("YCAuth", "Auth xml: " + rootNode.toNetworkString());
        return "<?xml version=\"1.0\"?>" + rootNode.toNetworkString();
    }

    /**
     * Email, Password and AppId go under an Invision element in that order; the createAccount
     * argument is not read, so no CreateNewAccount element is added.
     */
    private String getInvisionAuthenticationRequestXml(AccountCredentials credentials, boolean createAccount)
    {
        Node rootNode = new Node("TicketRequest");

        Node mapNode = new Node("Invision");

        Node emailIdNode = new Node("Email", credentials.accountId);
        Node passwordNode = new Node("Password", credentials.accountPass);
        Node appIdNode = new Node("AppId", mAppId);
        DLog.v("YCAuth", "Attempting YC /ticket with Invision identity: "+emailIdNode.text);

        mapNode.addChild(emailIdNode);
        mapNode.addChild(passwordNode);
        mapNode.addChild(appIdNode);

        rootNode.addChild(mapNode);

        DLog.v("YCAuth", "Auth xml built");
        return "<?xml version=\"1.0\"?>" + rootNode.toNetworkString();
    }

    /**
     * The RegistrationData email and password fill Identity and Passphrase. AppId comes from
     * Config.APP_ID rather than the appId given to the constructor, so the two can differ.
     */
    private String getEmailAuthenticationRequestXml(RegistrationData credentials)
    {
        Node rootNode = new Node("TicketRequest");

        Node createAcctNode = new Node("CreateNewAccount", "false");

        Node mapNode = new Node("BelraVel");

        Node emailIdNode = new Node("Identity");
        Node passwordNode = new Node("Passphrase");
        Node appIdNode = new Node("AppId");

        emailIdNode.text = credentials.getEmail();
        passwordNode.text = credentials.getPassword();
        appIdNode.text = Config.APP_ID;
        DLog.v("YCAuth", "Attempting YC register/refresh with YC identity: "+emailIdNode.text);

        mapNode.addChild(emailIdNode);
        mapNode.addChild(passwordNode);
        mapNode.addChild(appIdNode);

        rootNode.addChild(mapNode);
        // CreateNewAccount is a sibling of the BelraVel element, added after it. It is always
        // present in this body.
        rootNode.addChild(createAcctNode);

        DLog.v("YCAuth", "Auth xml built");
        return "<?xml version=\"1.0\"?>" + rootNode.toNetworkString();
    }

    /**
     * Children are AppId, AccountId and Pin in that order, with the account password sent as the
     * Pin.
     */
    private String getTicketmasterAuthenticationRequestXml(AccountCredentials credentials, boolean createAccount) {
        Node rootNode = new Node("TicketRequest");

        Node mapNode = new Node("Ticketmaster");

        Node appIdNode = new Node("AppId");
        appIdNode.text = mAppId;
        mapNode.addChild(appIdNode);

        Node accountIdNode = new Node("AccountId");
        accountIdNode.text = credentials.accountId;
        mapNode.addChild(accountIdNode);

        Node pinNode = new Node("Pin");
        pinNode.text = credentials.accountPass;
        mapNode.addChild(pinNode);

        rootNode.addChild(mapNode);
        // The element is added only when both flags are true; any other pairing, such as V2 with
        // createAccount false, leaves it out and just logs its absence. When added, its value is
        // false.
        if( isSSOV2 && createAccount ) {
            rootNode.addChild(new Node("CreateNewAccount", "false"));
            DLog.v("SSO", "Added CreateNewAccount flag for Ticketmaster auth");
        } else {
            DLog.v("SSO", "DID NOT Add CreateNewAccount flag for Ticketmaster auth");
        }

        DLog.v("YCAuth", "Auth xml built");
        return "<?xml version=\"1.0\"?>" + rootNode.toNetworkString();
    }


    /**
     * AppId, Email and Password go under Veritix, and CreateNewAccount set to false is always
     * appended after it, whatever isSSOV2 is.
     */
    private String getVeritixRequestXml(AccountCredentials credentials) {
        Node rootNode = new Node("TicketRequest");

        Node mapNode = new Node("Veritix");
        Node createAcctNode = new Node("CreateNewAccount", "false");

        Node appIdNode = new Node("AppId");
        appIdNode.text = mAppId;
        mapNode.addChild(appIdNode);

        Node emailNode = new Node("Email");
        emailNode.text = credentials.accountId;
        mapNode.addChild(emailNode);

        Node passwordNode = new Node("Password");
        passwordNode.text = credentials.accountPass;
        mapNode.addChild(passwordNode);

        rootNode.addChild(mapNode);
        rootNode.addChild(createAcctNode);

        DLog.v("YCAuth", "Auth xml built");
        return "<?xml version=\"1.0\"?>" + rootNode.toNetworkString();
    }

    /**
     * Same children as the Veritix body, but under a Veritix2 element and never with a
     * CreateNewAccount element.
     */
    private String getVeritix2RequestXml(AccountCredentials credentials)
    {
        Node rootNode = new Node("TicketRequest");

        Node mapNode = new Node("Veritix2");

        Node appIdNode = new Node("AppId");
        appIdNode.text = mAppId;
        mapNode.addChild(appIdNode);

        Node emailNode = new Node("Email");
        emailNode.text = credentials.accountId;
        mapNode.addChild(emailNode);

        Node passwordNode = new Node("Password");
        passwordNode.text = credentials.accountPass;
        mapNode.addChild(passwordNode);

        rootNode.addChild(mapNode);

        DLog.v("YCAuth", "Auth xml built");
        return "<?xml version=\"1.0\"?>" + rootNode.toNetworkString();
    }

    /**
     * Only the access token from credentials.token is sent, with no AppId. CreateNewAccount, set
     * to false, follows only when isSSOV2 and createAccount are both true.
     */
    private String getFacebookAuthenticationRequestXml(AccountCredentials credentials, boolean createAccount) {
        Node rootNode = new Node("TicketRequest");

        Node mapNode = new Node("Facebook");

        Node accessTokenNode = new Node("AccessToken");
        accessTokenNode.text = credentials.token;
        DLog.v("YCAuth", "Attempting YC register/refresh with FB token");

        mapNode.addChild(accessTokenNode);

        rootNode.addChild(mapNode);
        if( isSSOV2 && createAccount ) {
            rootNode.addChild(new Node("CreateNewAccount", "false"));
        }

        DLog.v("YCAuth", "Auth xml built");
        return "<?xml version=\"1.0\"?>" + rootNode.toNetworkString();
    }

    /**
     * Sends token and secret as AccessToken and AccessTokenSecret; the CreateNewAccount rule is
     * the same as in the Facebook builder.
     */
    private String getTwitterAuthenticationRequestXml(AccountCredentials credentials, boolean createAccount) {

        Node rootNode = new Node("TicketRequest");

        Node mapNode = new Node("Twitter");

        Node accessTokenNode = new Node("AccessToken");
        Node accessTokenSecretNode = new Node("AccessTokenSecret");

        accessTokenNode.text = credentials.token;
        accessTokenSecretNode.text = credentials.secret;

        mapNode.addChild(accessTokenNode);
        mapNode.addChild(accessTokenSecretNode);

        rootNode.addChild(mapNode);
        if ( isSSOV2 && createAccount ) {
            rootNode.addChild(new Node("CreateNewAccount", "false"));
        }

        DLog.v("YCAuth", "Auth xml built");
        return "<?xml version=\"1.0\"?>" + rootNode.toNetworkString();
    }

    /**
     * Fields map the other way round from the email-style builders: accountId becomes
     * CustomerProxy and accountPass becomes AccessToken, with CustomerProxy added first.
     */
    private String getAmexAuthenticationRequestXml(AccountCredentials credentials, boolean createAccount)
    {
        Node rootNode = new Node("TicketRequest");

        Node mapNode = new Node("AmericanExpress");

        Node accessTokenNode = new Node("AccessToken");
        Node customerProxyNode = new Node("CustomerProxy");

        accessTokenNode.text = credentials.accountPass;
        customerProxyNode.text = credentials.accountId;
        DLog.v("YCAuth", "Attempting YC register/refrehs with Amex creds: \n Proxy: "+customerProxyNode.text+"\nToken: "+accessTokenNode.text.substring(accessTokenNode.text.length()-5));

        mapNode.addChild(customerProxyNode);
        mapNode.addChild(accessTokenNode);

        rootNode.addChild(mapNode);
        if (isSSOV2 && createAccount)
        {
            rootNode.addChild(new Node("CreateNewAccount", "false"));
        }

        DLog.v("YCAuth", "Auth xml built");
        return "<?xml version=\"1.0\"?>" + rootNode.toNetworkString();
    }

    /**
     * Same layout as the Invision body (Email, Password, AppId) under a OneSport element; no
     * CreateNewAccount is added.
     */
    private String getOnesportAuthenticationRequestXml(AccountCredentials credentials)
    {
        Node rootNode = new Node("TicketRequest");

        Node mapNode = new Node("OneSport");

        Node emailNode = new Node("Email", credentials.accountId);
        Node passwordNode = new Node("Password", credentials.accountPass);
        Node appIdNode = new Node("AppId", mAppId);
        DLog.v("YCAuth", "Attempting YC /ticket with OneSport identity: "+emailNode.text);

        mapNode.addChild(emailNode);
        mapNode.addChild(passwordNode);
        mapNode.addChild(appIdNode);

        rootNode.addChild(mapNode);

        DLog.v("YCAuth", "Auth xml built");
        return "<?xml version=\"1.0\"?>" + rootNode.toNetworkString();
    }

    /**
     * Same layout as the Invision and OneSport bodies under a Cleeng element; no CreateNewAccount
     * is added.
     */
    private String getCleengAuthenticationRequestXml(AccountCredentials credentials)
    {
        Node rootNode = new Node("TicketRequest");

        Node mapNode = new Node("Cleeng");

        Node emailNode = new Node("Email", credentials.accountId);
        Node passwordNode = new Node("Password", credentials.accountPass);
        Node appIdNode = new Node("AppId", mAppId);
        DLog.v("YCAuth", "Attempting YC /ticket with Cleeng identity: "+emailNode.text);

        mapNode.addChild(emailNode);
        mapNode.addChild(passwordNode);
        mapNode.addChild(appIdNode);

        rootNode.addChild(mapNode);

        DLog.v("YCAuth", "Auth xml built");
        return "<?xml version=\"1.0\"?>" + rootNode.toNetworkString();
    }

    /**
     * Unlike the Ticketmaster, Facebook, Twitter and Amex builders, CreateNewAccount here depends
     * on isSSOV2 alone, since there is no createAccount argument.
     */
    private String get500FriendsAuthenticationRequestXml(AccountCredentials credentials)
    {
        Node rootNode = new Node("TicketRequest");

        Node mapNode = new Node("FiveHundredFriends");

        Node emailNode = new Node("Email", credentials.accountId);
        Node passwordNode = new Node("Password", credentials.accountPass);
        Node appIdNode = new Node("AppId", mAppId);
        DLog.v("YCAuth", "Attempting YC /ticket with 500Friends identity: "+emailNode.text);

        mapNode.addChild(emailNode);
        mapNode.addChild(passwordNode);
        mapNode.addChild(appIdNode);

        rootNode.addChild(mapNode);
        if ( isSSOV2 ) {
            rootNode.addChild(new Node("CreateNewAccount", "false"));
        }

        DLog.v("YCAuth", "Auth xml built");
        return "<?xml version=\"1.0\"?>" + rootNode.toNetworkString();
    }

    /**
     * Reached for AuthenticationType.NRL; ClientId comes from credentials.clientId and
     * RefreshToken from credentials.token.
     */
    private String getNRLAuthRequestXml(AccountCredentials credentials)
    {
        Node rootNode = new Node("TicketRequest");

        Node mapNode = new Node("NRLAccount");

        Node clientIdNode = new Node("ClientId", credentials.clientId);
        Node refreshTokenNode = new Node("RefreshToken", credentials.token);

        Node appNode = new Node("AppId", mAppId);

        // Children are added as RefreshToken, AppId, ClientId, which is not the order in which the
        // nodes were created.
        mapNode.addChild(refreshTokenNode);
        mapNode.addChild(appNode);
        mapNode.addChild(clientIdNode);

        rootNode.addChild(mapNode);

        DLog.v("YCAuth", "Auth xml built");
        return "<?xml version=\"1.0\"?>" + rootNode.toNetworkString();
    }

}
