package com.belravel.nrl.live.account.data;

import com.belravel.nrl.live.account.api.AuthenticationType;
import com.belravel.nrl.live.account.api.base.SSOCredentials;

import java.util.HashMap;

/**
 * A {@link HashMap<String, String>} with useful helper methods unique to
 * BelraVel SSO authentication. The {@link AuthenticationType} of the {@link RegistrationData} is
 * defaulted to {@link AuthenticationType#BELRAVEL}
 * 
 */
public class RegistrationData extends HashMap<String, String> implements SSOCredentials {

	/**
	 * The no-argument constructor sets this to BELRAVEL. The typed constructor stores whatever it
	 * is given, null included.
	 */
	private AuthenticationType mAuthType;

	/** Default constructor */
	public RegistrationData() {
		this.mAuthType = AuthenticationType.BELRAVEL;
	}
	
	public RegistrationData (AuthenticationType type) {
		this.mAuthType = type;
	}

	@Override
	public AuthenticationType getAuthenticationType() {
		return this.mAuthType;
	}

	/*
	 * Helper methods for the fields used in Belravel authentication
	 */
	public String getEmail() {
		// These helpers only fix key names such as "EmailAddress". A plain put with the same
		// string is equivalent. Each getter returns null if its field was never set.
		return super.get("EmailAddress");
	}

	public void setEmail(final String email) {
		super.put("EmailAddress", email);
	}

    public String getPhoneNo() {
        return super.get("PhoneNumber");
    }

    public void setPhoneNo(final String phoneNo) {
        super.put("PhoneNumber", phoneNo);
    }

	public String getFirst() {
		return super.get("FirstName");
	}

	public void setFirst(final String first) {
		super.put("FirstName", first);
	}

	public String getLast() {
		return super.get("LastName");
	}

	public void setLast(final String last) {
		super.put("LastName", last);
	}

	/**
	 * The password is held as an ordinary map entry alongside the other fields.
	 */
	public String getPassword() {
		return super.get("Password");
	}

	public void setPassword(final String password) {
		super.put("Password", password);
	}

    public String getDob() { return super.get("DOB");
    }

    public void setDob(final String dob) {
        super.put("DOB", dob);
    }

    public String getGender() {
        return super.get("Gender");
    }

    public void setGender(final String gender) {
        super.put("Gender", gender);
    }

}
