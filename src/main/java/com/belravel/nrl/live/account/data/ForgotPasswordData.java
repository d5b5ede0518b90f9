/*
 * Collects the email, PIN entry and new password of a password reset in a string map under three
 * fixed keys.
 */
package com.belravel.nrl.live.account.data;

import com.belravel.nrl.live.account.api.base.SSOResource;

import java.util.HashMap;

public class ForgotPasswordData extends HashMap<String, String> implements SSOResource {

	public static final String	KEY_EMAIL	= "email";
	public static final String	KEY_PIN		= "pin";
	public static final String	KEY_NEW_PW	= "new pw";

	public ForgotPasswordData() {
		super();
	}

	/**
	 * Each getter returns null until its setter has run, since HashMap.get gives null for a
	 * missing key.
	 */
	public String getEmail() {
		return super.get(KEY_EMAIL);
	}

	public void setEmail(final String email) {
		super.put(KEY_EMAIL, email);
	}
	
	public void setUserPinEntry(final String pinEntry) {
		super.put(KEY_PIN, pinEntry);
	}
	
	public String getUserPinEntry() {
		return super.get(KEY_PIN);
	}
	
	public void setNewPassword(final String newPw) {
		super.put(KEY_NEW_PW, newPw);
	}
	
	public String getNewPassword() {
		return super.get(KEY_NEW_PW);
	}
}
