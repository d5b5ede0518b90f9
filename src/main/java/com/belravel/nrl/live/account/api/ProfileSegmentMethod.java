/*
 * Reads or updates one named profile segment at the segments path plus the segment name. The
 * constructor picks the mode. With no fields it is a GET with no body; with fields it is a POST of
 * a Profile2PostRequest built from key/value pairs, optionally marked as a merge. Both modes parse
 * the response node into ProfileData labelled with the segment name.
 */
package com.belravel.nrl.live.account.api;

import com.belravel.common.android.network.ConnectionFactory;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.KeyValuePair;
import com.belravel.common.android.xml.Node;
import com.belravel.nrl.live.account.BelravelAccountManager;
import com.belravel.nrl.live.account.api.base.AbstractSSORestMethod;
import com.belravel.nrl.live.account.api.base.Request;
import com.belravel.nrl.live.account.api.base.SSOResponse;
import com.belravel.nrl.live.account.data.ProfileData;

import java.util.ArrayList;
import java.util.Iterator;

public class ProfileSegmentMethod extends AbstractSSORestMethod<ProfileData> {
	private static final String PATH_GET_PROFILE_SEGMENT = "/profile2/user/segments/";

	/**
	 * Chosen in the constructor together with mRequestType and mBody; mBody stays null on the GET
	 * path.
	 */
	private ConnectionFactory.RequestMethod method;
	private String mBody;
	private String mSegment;
	private boolean isMerge;
	/**
	 * Chains through the two-argument form with null fields, which ends in a read with isMerge
	 * false.
	 */
	public ProfileSegmentMethod(String segment) {
		this(segment, null);
	}

	public ProfileSegmentMethod(String segment, ArrayList<KeyValuePair> fields, boolean isMerge) {
		// A null segment becomes an empty string, so the URL then ends in "/segments/" rather than
		// "null".
		mSegment = segment == null ? "" : segment;
		// Must be set before getSpecificFieldsRequestXml runs, because that method reads it.
		this.isMerge = isMerge;
		if(fields == null || fields.size() == 0) {			
			mRequestType = AccountRequestType.GET_PROFILE_SEGMENT;
			method = ConnectionFactory.RequestMethod.GET;
		}
		else	{
			mRequestType = AccountRequestType.UPDATE_PROFILE_SEGMENT;
			method = ConnectionFactory.RequestMethod.POST;
			mBody = getSpecificFieldsRequestXml(fields);
		}
	}

	public ProfileSegmentMethod(String segment, ArrayList<KeyValuePair> fields) {
		this(segment, fields, false);
	}

	@Override
	protected Request buildRequest() {
		String url = BelravelAccountManager.YC_AUTH_BASE_URL + PATH_GET_PROFILE_SEGMENT + mSegment;
		String sturl = ConnectionFactory.addQueryParameters(url, ConnectionFactory.DEFAULT_PARAMETERS);
		return new Request(method, sturl, getDefaultHeaders(), null, mBody);
	}

	@Override
	protected ProfileData handleSuccessfulResponse(SSOResponse response) {
		DLog.v("SSO|RestMethod", "Successful response for /profile2/user/" + mSegment);
		return new ProfileData(response.getResponseNode(), mSegment);
	}

	private String getSpecificFieldsRequestXml(ArrayList<KeyValuePair> fields) {

		Node request = new Node("Profile2PostRequest");

		Iterator<KeyValuePair> fieldIterator = fields.iterator();
		while(fieldIterator.hasNext()) {

			KeyValuePair field = fieldIterator.next();
			Node entry = new Node("Entry");
			Node fieldNode = new Node("Key", field.getKey());
			// Each value is cast to String, so a non-String value fails here. Key "first_name"
			// with value "Ann" yields an Entry holding Key first_name and Value Ann.
			Node valueNode = new Node("Value", (String) field.getValue());

			entry.addChild(fieldNode);
			entry.addChild(valueNode);
			request.addChild(entry);
		}
		
		// The Operation element is added after all entries, so it comes last in the body.
		if(isMerge) {
			request.addChild(new Node("Operation", "MERGE"));
		}
		
		DLog.v("YCAuth", "Profile xml: " + request.toNetworkString());

		return "<?xml version=\"1.0\"?>" + request.toNetworkString();
	}
}
