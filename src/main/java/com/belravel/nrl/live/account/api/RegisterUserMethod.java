/*
 * Registers a new account from an email and passphrase by posting a RegisterRequest whose
 * Credentials hold Identity and Passphrase directly. The body is built once in the constructor
 * from RegistrationData and includes a Profile section with optional entries. From a successful
 * response, the Ticket and ValidSpan child texts become an AuthTicketInfo with both boolean flags
 * set to true.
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

public class RegisterUserMethod extends AbstractSSORestMethod<AuthTicketInfo>{
	private static final String PATH_REGISTER = "/register";
		
	private AuthenticationType mAuthType;
	private String mBody;

	public RegisterUserMethod(AuthenticationType authType, RegistrationData regData) {
		mRequestType = AccountRequestType.REGISTER;
		mAuthType = authType;
		
		// The body is a String fixed here, so later changes to regData do not alter what
		// buildRequest sends.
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
		
		String ticket = responseNode.getTextForChild("Ticket");
		String validSpan = responseNode.getTextForChild("ValidSpan");
		
		// Ticket and ValidSpan are handed over as raw text; nothing here parses or validates them.
		return new AuthTicketInfo(ticket, validSpan, true, true);
	}
	
	private String getEmailRegistrationRequestXml(RegistrationData regData) {
		Node request = new Node("RegisterRequest");
		Node createNewAccountNode = new Node("CreateNewAccount", "true");
		Node credentialsNode = new Node("Credentials");
		// Identity and Passphrase sit directly under Credentials, with no provider element
		// wrapping them.
		Node idNode = new Node("Identity");
		Node pwNode = new Node("Passphrase");
		
		idNode.text = regData.getEmail();
		pwNode.text = regData.getPassword();
		
		DLog.v("YCAuth", "Attempting YC register/refresh with YC identity: " + idNode.text);
		
		credentialsNode.addChild(idNode);
		credentialsNode.addChild(pwNode);
		request.addChild(credentialsNode);
		// Resulting child order is Credentials, CreateNewAccount, then Profile.
		request.addChild(createNewAccountNode);
		
		Node profileNode = new Node("Profile");
		addProfileData(profileNode, regData);
		request.addChild(profileNode);
		
		return "<?xml version=\"1.0\"?>" + request.toNetworkString();
	}
	
	/**
	 * Maps raw keys to profile keys: EmailAddress to email, PhoneNumber to phone, FirstName to
	 * first_name, LastName to last_name, DOB to birth_date, Gender to gender. An entry is added
	 * only when regData.get returns non-null for its key, and entries follow this fixed order.
	 */
	private void addProfileData(Node profileNode, RegistrationData regData) {
		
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
