/*
 * Fetches the accounts linked to the current one with a bodiless GET to the links path, carrying
 * the default headers and query parameters. A successful response node is wrapped in
 * LinkedAccounts. The only state is the request type set in the constructor.
 */
package com.belravel.nrl.live.account.api;

import android.util.Log;

import com.belravel.common.android.network.ConnectionFactory;
import com.belravel.common.android.util.DLog;
import com.belravel.nrl.live.account.BelravelAccountManager;
import com.belravel.nrl.live.account.api.base.AbstractSSORestMethod;
import com.belravel.nrl.live.account.api.base.Request;
import com.belravel.nrl.live.account.api.base.SSOResponse;
import com.belravel.nrl.live.account.data.LinkedAccounts;

public class GetLinkedAccountsMethod extends AbstractSSORestMethod<LinkedAccounts> {
	private static final String PATH_LINKS = "/links";
	
	public GetLinkedAccountsMethod()	{
		mRequestType = AccountRequestType.GET_ACCOUNT_LINKAGES;
	}
	
	@Override
	protected Request buildRequest() {
		String url = BelravelAccountManager.YC_AUTH_BASE_URL + PATH_LINKS;
		Log.d("ACCESS_TICKET_CHECK", "buildRequest() called url = [" + url + "]");
		String sturl = ConnectionFactory.addQueryParameters(url, ConnectionFactory.DEFAULT_PARAMETERS);
		
		// No query map and no body are passed, because the default parameters are already joined
		// into sturl.
		return new Request(ConnectionFactory.RequestMethod.GET, sturl, getDefaultHeaders(), null, null);
	}

	@Override
	protected LinkedAccounts handleSuccessfulResponse(SSOResponse response) {
		DLog.v("SSO|RestMethod", "Successful response for " + PATH_LINKS);
		return new LinkedAccounts(response.getResponseNode());
	}
}
