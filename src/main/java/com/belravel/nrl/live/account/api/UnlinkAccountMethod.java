/*
 * Removes a linked account by posting an UnlinkRequest whose Type element holds the text of the
 * given authentication type. The body is built once in the constructor, and a successful response
 * returns null, so callers only learn that the call succeeded.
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

public class UnlinkAccountMethod extends AbstractSSORestMethod<SSOResource> {
	private static final String PATH_UNLINK = "/unlink";

	private String mBody;

	public UnlinkAccountMethod(AuthenticationType authType) {
		mRequestType = AccountRequestType.UNLINK_ACCOUNT;
		
		mBody = getUnlinkAccountRequestXml(authType);
	}

	@Override
	protected Request buildRequest() {
		String url = BelravelAccountManager.YC_AUTH_BASE_URL + PATH_UNLINK;
		String sturl = ConnectionFactory.addQueryParameters(url, ConnectionFactory.DEFAULT_PARAMETERS);
		
		return new Request(ConnectionFactory.RequestMethod.POST, sturl, getDefaultHeaders(), null, mBody);
	}

	@Override
	protected SSOResource handleSuccessfulResponse(SSOResponse response) {
		DLog.v("SSO|RestMethod", "Successful response for " + PATH_UNLINK);
		// No resource is built; a non-exception return is the only sign of success.
		return null;
	}
	
	private String getUnlinkAccountRequestXml(AuthenticationType authType) {
		Node request = new Node("UnlinkRequest");
		Node unlinkNode = new Node("Type");
		// The wire value is whatever toString returns for authType, and a null authType throws
		// here, inside the constructor.
		unlinkNode.text = authType.toString();
		DLog.v("YCAuth|SSO", "Attempting unlink account of type: " + unlinkNode.text);
		request.addChild(unlinkNode);
		
		DLog.v("YCAuth|SSO", "Auth xml: " + request.toNetworkString());
		return "<?xml version=\"1.0\"?>" + request.toNetworkString();

	}
}
