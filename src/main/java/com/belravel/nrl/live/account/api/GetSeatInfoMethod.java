/*
 * Requests the current seat info for one application id with a GET and turns the successful
 * response node into SeatInfo. The id given to the constructor is added as the "application" query
 * parameter each time a request is built, on top of the default parameters already in the URL.
 */
package com.belravel.nrl.live.account.api;

import com.belravel.common.android.network.ConnectionFactory;
import com.belravel.common.android.util.DLog;
import com.belravel.nrl.live.account.BelravelAccountManager;
import com.belravel.nrl.live.account.api.base.AbstractSSORestMethod;
import com.belravel.nrl.live.account.api.base.Request;
import com.belravel.nrl.live.account.api.base.SSOResponse;
import com.belravel.nrl.live.account.data.SeatInfo;

public class GetSeatInfoMethod extends AbstractSSORestMethod<SeatInfo> {
	private static final String PATH_SEAT_INFO = "/ticketing/seats/current";
	
	/**
	 * The empty default lasts only until the constructor assigns the caller's id.
	 */
	private String mAppId = "";

	public GetSeatInfoMethod(String appId)	{
		mRequestType = AccountRequestType.GET_SEAT_INFO;
		mAppId = appId;
	}
	
	@Override
	protected Request buildRequest() {
		String url = BelravelAccountManager.YC_AUTH_BASE_URL + PATH_SEAT_INFO;
		String sturl = ConnectionFactory.addQueryParameters(url, ConnectionFactory.DEFAULT_PARAMETERS);
		Request request = new Request(ConnectionFactory.RequestMethod.GET, sturl, getDefaultHeaders(), null, null);
		// Added after the Request is built, so it sits beside the defaults that were joined into
		// sturl.
		request.addQueryParam("application", mAppId);
		
		return request;
	}

	@Override
	protected SeatInfo handleSuccessfulResponse(SSOResponse response) {
		DLog.v("SSO|RestMethod", "Successful response for " + PATH_SEAT_INFO);
		return new SeatInfo(response.getResponseNode());
	}
}
