/*
 * Links another account to the signed-in one by posting a LinkRequest XML document built once in
 * the constructor. Only one account type adds content: a credentials element with the refresh
 * token, the configured app id and the client id, plus an optional ForceLink flag. A successful
 * response produces no object, so callers get null and only learn that the call succeeded.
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
import com.belravel.nrl.live.account.data.AccountCredentials;
import com.belravel.nrl.live.util.config.Config;

public class LinkAccountMethod extends AbstractSSORestMethod<SSOResource> {
	private static final String PATH_LINK = "/link";
	
	private String mBody;
	/**
	 * Read by getLinkAccountRequestXml, so it must be assigned before mBody is built; the
	 * constructor keeps that order.
	 */
	private boolean force;

	public LinkAccountMethod(AccountCredentials credentials, boolean force) {
		mRequestType = AccountRequestType.LINK_ACCOUNT;
		this.force = force;
		mBody = getLinkAccountRequestXml(credentials);
	}
	
	@Override
	protected Request buildRequest() {
		String url = BelravelAccountManager.YC_AUTH_BASE_URL + PATH_LINK;
		String sturl = ConnectionFactory.addQueryParameters(url, ConnectionFactory.DEFAULT_PARAMETERS);
		
		return new Request(ConnectionFactory.RequestMethod.POST, sturl, getDefaultHeaders(), null, mBody);
	}

	@Override
	protected SSOResource handleSuccessfulResponse(SSOResponse response) {
		DLog.v("SSO|RestMethod", "Successful response for " + PATH_LINK);
		return null;
	}
	
	/**
	 * Any account type other than the one case handled leaves LinkRequest with no children.
	 */
	private String getLinkAccountRequestXml(AccountCredentials credentials)	{
		Node request = new Node("LinkRequest");

		switch(credentials.accountType) {
		case NRL:
			Node credentialsNode = new Node("NRLAccount");
			Node clientId = new Node("ClientId", credentials.clientId);
			Node accountId = new Node("RefreshToken", credentials.token);
			Node appID = new Node("AppId", Config.APP_ID);
			// ForceLink goes on the outer request before the credentials node is added, so when
			// present it comes first in the XML.
			if(force)
			request.addChild(new Node("ForceLink", "true"));
			// Children are added in the order RefreshToken, AppId, ClientId, which is the order
			// they appear in the body.
			credentialsNode.addChild(accountId);
			credentialsNode.addChild(appID);
			credentialsNode.addChild(clientId);
			
			request.addChild(credentialsNode);
			break;

		default:
			break;
		}

		return "<?xml version=\"1.0\"?>" + request.toNetworkString();
	}
}
