/*
 * Holds a token-based login as serializable SSOCredentials that reports the type the caller
 * picked. Because the constructor is private, newInstance is the only way to build one from
 * outside the class.
 */
package com.belravel.nrl.live.account.data;

import com.belravel.nrl.live.account.api.AuthenticationType;
import com.belravel.nrl.live.account.api.base.SSOCredentials;

import java.io.Serializable;

public class AccountCredentials implements Serializable, SSOCredentials {
	private static final long	serialVersionUID	= 4330129630224954389L;

	public String				accountId;

	public String				accountPass;

	public AuthenticationType	accountType;

	public String				token;

	public String				secret;

	public String				clientId;

	/**
	 * accountId, secret and accountPass all start null, so callers must set those public fields
	 * directly.
	 */
	public static AccountCredentials newInstance(final AuthenticationType type, final String tokenStr, final String clientIdStr) {
		final AccountCredentials newCreds = new AccountCredentials();
		newCreds.accountId = null;
		newCreds.accountType = type;
		newCreds.token = tokenStr;
		newCreds.secret = null;
		newCreds.clientId = clientIdStr;

		return newCreds;
	}

	private AccountCredentials() {

	}

	@Override
	public AuthenticationType getAuthenticationType() {
		return this.accountType;
	}
}
