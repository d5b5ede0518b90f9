/*
 * Builds and runs one POST query for a user's combined profile. The constructor fixes the XML body
 * once. If the caller passes null or an empty list, the body holds a built-in set of field names;
 * otherwise it holds one Field element per name the caller supplied. buildRequest posts that
 * stored body to the combined-query path with the default query parameters appended. A successful
 * response node is wrapped as ProfileData under the "COMBINED" label.
 */
package com.belravel.nrl.live.account.api;

import android.util.Log;

import com.belravel.common.android.network.ConnectionFactory;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.xml.Node;
import com.belravel.nrl.live.account.BelravelAccountManager;
import com.belravel.nrl.live.account.api.base.AbstractSSORestMethod;
import com.belravel.nrl.live.account.api.base.Request;
import com.belravel.nrl.live.account.api.base.SSOResponse;
import com.belravel.nrl.live.account.data.ProfileData;

import java.util.ArrayList;
import java.util.Iterator;

public class GetCombinedProfileMethod extends AbstractSSORestMethod<ProfileData> {
	private static final String PATH_GET_COMBINED_PROFILE = "/profile2/user/combined/query";

	/**
	 * Request XML, set in the constructor and reused unchanged every time buildRequest runs.
	 */
	private String mBody;

	public GetCombinedProfileMethod(ArrayList<String> fields) {
		mRequestType = AccountRequestType.GET_COMBINED_PROFILE;
		
		// Null and empty lists both fall back to the basic field set, so a
		// Profile2CombinedQueryRequest with no Field children is never built here.
		if(null == fields || fields.size() == 0)
			mBody = getBasicProfileRequestXml();
		else
			mBody = getSpecificFieldsRequestXml(fields);
	}
	
	@Override
	protected Request buildRequest() {
		String url = BelravelAccountManager.YC_AUTH_BASE_URL + PATH_GET_COMBINED_PROFILE;
		Log.d("ACCESS_TICKET_CHECK", "buildRequest() called url = [" + url + "]");
		String sturl = ConnectionFactory.addQueryParameters(url, ConnectionFactory.DEFAULT_PARAMETERS);
		
		return new Request(ConnectionFactory.RequestMethod.POST, sturl, getDefaultHeaders(), null, mBody);
	}

	@Override
	protected ProfileData handleSuccessfulResponse(SSOResponse response) {
		DLog.v("SSO|RestMethod", "Successful response for " + PATH_GET_COMBINED_PROFILE);
		return new ProfileData(response.getResponseNode(), "COMBINED");
	}
	
	/**
	 * Produces eighteen Field children, in the order of the addChild calls below, under a single
	 * Profile2CombinedQueryRequest root.
	 */
	private String getBasicProfileRequestXml() {

		Node request = new Node("Profile2CombinedQueryRequest");
		
		request.addChild(new Node("Field", "first_name"));
		request.addChild(new Node("Field", "last_name"));
		
		request.addChild(new Node("Field", "email"));
		
		request.addChild(new Node("Field", "yinzid"));
		request.addChild(new Node("Field", "profile_pic"));
		
		request.addChild(new Node("Field", "gender"));
		request.addChild(new Node("Field", "birth_date"));
		request.addChild(new Node("Field", "phone"));
		
		request.addChild(new Node("Field", "address_street_1"));
		request.addChild(new Node("Field", "address_street_2"));
		request.addChild(new Node("Field", "address_city"));
		request.addChild(new Node("Field", "profile_postal"));
		request.addChild(new Node("Field", "profile_division_1"));
		
		request.addChild(new Node("Field", "birth_year"));
		request.addChild(new Node("Field", "nrl_id"));
		request.addChild(new Node("Field", "nrl_favorite_nrl_team"));
		request.addChild(new Node("Field", "nrl_favorite_state_team"));
		request.addChild(new Node("Field", "nrl_favorite_national_team"));
		
		DLog.v("YCAuth", "Profile xml: " + request.toNetworkString());

		// The XML declaration is joined by hand in front of the serialized node; both body
		// builders return this same shape.
		return "<?xml version=\"1.0\"?>" + request.toNetworkString();
	}

	private String getSpecificFieldsRequestXml(ArrayList<String> fields) {

		Node request = new Node("Profile2CombinedQueryRequest");
		
		Iterator<String> fieldIterator = fields.iterator();
		// Names go in list order and duplicates are kept, so ["email", "phone"] yields two Field
		// children, email then phone.
		while(fieldIterator.hasNext()) {
			
			Node fieldNode = new Node("Field", fieldIterator.next());
			request.addChild(fieldNode);
		}		
		DLog.v("YCAuth", "Profile xml: " + request.toNetworkString());

		return "<?xml version=\"1.0\"?>" + request.toNetworkString();
	}
}
