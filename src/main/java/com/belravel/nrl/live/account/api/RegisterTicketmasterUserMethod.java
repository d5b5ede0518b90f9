/*
 * Registers a new account by posting a RegisterRequest. Its credentials hold the user's email as
 * AccountId, the password as Pin and the configured app id, all inside a provider-specific
 * identity element. The body is built once in the constructor from RegistrationData and includes a
 * Profile section with optional entries. From a successful response, the Ticket and ValidSpan
 * child texts become an AuthTicketInfo with both boolean flags set to true.
 */
package com.belravel.nrl.live.account.api;

import com.belravel.common.android.network.ConnectionFactory;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.xml.Node;
import com.belravel.nrl.live.account.BelravelAccountManager;
import com.belravel.nrl.live.account.api.base.AbstractSSORestMethod;
import com.belravel.nrl.live.account.api.base.Request;
import com.belravel.nrl.live.account.api.base.SSOResponse;
import com.belravel.nrl.live.account.data.AuthTicketInfo;
import com.belravel.nrl.live.account.data.RegistrationData;
import com.belravel.nrl.live.util.config.Config;

public class RegisterTicketmasterUserMethod extends AbstractSSORestMethod<AuthTicketInfo>{
	private static final String PATH_REGISTER = "/register";
		
	private String mBody;

	public RegisterTicketmasterUserMethod(RegistrationData regData) {
		mRequestType = AccountRequestType.REGISTER;
		// The body is a String fixed now, so changes made to regData after construction do not
		// reach the request.
		mBody = getEmailRegistrationRequestXml(regData);
	}
	
	@Override
	protected Request buildRequest() {
		String url = BelravelAccountManager.YC_AUTH_BASE_URL + PATH_REGISTER;
		String sturl = ConnectionFactory.addQueryParameters(url, ConnectionFactory.DEFAULT_PARAMETERS);
		return new Request(ConnectionFactory.RequestMethod.POST, sturl, getDefaultHeaders(), null, mBody);
	}

	@Override
	protected AuthTicketInfo handleSuccessfulResponse(SSOResponse response) {
		DLog.v("SSO|RestMethod", "Successful response for " + PATH_REGISTER);
		Node responseNode = response.getResponseNode();
		
		// Both texts are passed on as read; ValidSpan is not parsed or checked here.
		String ticket = responseNode.getTextForChild("Ticket");
		String validSpan = responseNode.getTextForChild("ValidSpan");
		
		return new AuthTicketInfo(ticket, validSpan, true, true);
	}
	
	private String getEmailRegistrationRequestXml(RegistrationData regData) {
		Node request = new Node("RegisterRequest");
		Node createNewAccountNode = new Node("CreateNewAccount", "true");
		Node credentialsNode = new Node("Credentials");
		Node idNode = new Node("Ticketmaster");
		Node usernameNode = new Node("AccountId");
		Node pinNode = new Node("Pin");
		Node appIdNode = new Node("AppId");
		
		// AccountId and the Profile email entry both come from getEmail, so the same address
		// appears twice in the body.
		usernameNode.text = regData.getEmail();
		pinNode.text = regData.getPassword();
		appIdNode.text = Config.APP_ID;
		
		DLog.v("YCAuth", "Attempting YC register/refresh with Ticketmaster identity: " + usernameNode.text);
		
		idNode.addChild(usernameNode);
		idNode.addChild(pinNode);
		idNode.addChild(appIdNode);
		credentialsNode.addChild(idNode);
		request.addChild(credentialsNode);
		// Resulting child order is Credentials, CreateNewAccount, then Profile (added below).
		request.addChild(createNewAccountNode);
		
		
		Node profileNode = new Node("Profile");
		addProfileData(profileNode, regData);
		
		request.addChild(profileNode);
		
		return "<?xml version=\"1.0\"?>" + request.toNetworkString();
	}
	
	/**
	 * Each of the six keys adds an Entry only when regData.get returns non-null for it, always in
	 * the fixed order shown. For example, if only FirstName and Gender are present, Profile gets
	 * two entries, first_name then gender.
	 */
	private void addProfileData(Node profileNode, RegistrationData regData) {
		
		 // Presence is tested on the raw key "EmailAddress", but the value written comes from
		 // getEmail; each block below pairs a key test with a getter in the same way.
		 if(regData.get("EmailAddress") != null) {
			 	Node entryNode = new Node("Entry");
				Node keyNode = new Node("Key", "email");
				Node valueNode = new Node("Value", regData.getEmail());
				entryNode.addChild(keyNode);
				entryNode.addChild(valueNode);
				profileNode.addChild(entryNode);
				
		}
		 
		 if(regData.get("PhoneNumber") != null) {
			 	Node entryNode = new Node("Entry");
				Node keyNode = new Node("Key", "phone");
				Node valueNode = new Node("Value", regData.getPhoneNo());
				entryNode.addChild(keyNode);
				entryNode.addChild(valueNode);
				profileNode.addChild(entryNode);
				
		}
		 
		 if(regData.get("FirstName") != null) {
			 	Node entryNode = new Node("Entry");
				Node keyNode = new Node("Key", "first_name");
				Node valueNode = new Node("Value", regData.getFirst());
				entryNode.addChild(keyNode);
				entryNode.addChild(valueNode);
				profileNode.addChild(entryNode);
				
		}
		 
		 if(regData.get("LastName") != null) {
			 	Node entryNode = new Node("Entry");
				Node keyNode = new Node("Key", "last_name");
				Node valueNode = new Node("Value", regData.getLast());
				entryNode.addChild(keyNode);
				entryNode.addChild(valueNode);
				profileNode.addChild(entryNode);
				
		}
		 
		 if(regData.get("DOB") != null) {
			 	Node entryNode = new Node("Entry");
				Node keyNode = new Node("Key", "birth_date");
				Node valueNode = new Node("Value", regData.getDob());
				entryNode.addChild(keyNode);
				entryNode.addChild(valueNode);
				profileNode.addChild(entryNode);
				
		}
		 
		 if(regData.get("Gender") != null) {
			 	Node entryNode = new Node("Entry");
				Node keyNode = new Node("Key", "gender");
				Node valueNode = new Node("Value", regData.getGender());
				entryNode.addChild(keyNode);
				entryNode.addChild(valueNode);
				profileNode.addChild(entryNode);
				
		}
	}
}
