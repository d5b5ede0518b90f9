/*
 * Fetches a segmentation token with a GET to the segmentation-token path and wraps the response
 * node in SegmentationToken. Unlike its sibling methods, it leaves the URL bare and passes the
 * configured app id as the only "application" entry in the query map given to Request. Its
 * constructor sets no request type.
 */
package com.belravel.nrl.live.account.api;

import com.belravel.common.android.network.ConnectionFactory;
import com.belravel.nrl.live.account.BelravelAccountManager;
import com.belravel.nrl.live.account.api.base.AbstractSSORestMethod;
import com.belravel.nrl.live.account.api.base.Request;
import com.belravel.nrl.live.account.api.base.SSOResponse;
import com.belravel.nrl.live.account.data.SegmentationToken;
import com.belravel.nrl.live.util.config.Config;

import java.util.HashMap;

public class SegmentationTokenMethod extends AbstractSSORestMethod<SegmentationToken> {
	private static final String PATH_SEGMENTATION_TOKEN = "/segmentation/token";

	public SegmentationTokenMethod()	{}

	@Override
	protected Request buildRequest() {
		String url = BelravelAccountManager.YC_AUTH_BASE_URL + PATH_SEGMENTATION_TOKEN;
		// Sized for the single entry added on the next line.
		HashMap<String, String> queryParams = new HashMap<String, String>(1);
		queryParams.put("application", Config.APP_ID);
		
		return new Request(ConnectionFactory.RequestMethod.GET, url, getDefaultHeaders(), queryParams, null);
	}

	@Override
	protected SegmentationToken handleSuccessfulResponse(SSOResponse response) {
		// The node is wrapped directly, with no logging step before it.
		return new SegmentationToken(response.getResponseNode());
	}
}
