/*
 * Pairs an install id with an advertising id as login credentials that always report ANONYMOUS,
 * whatever the two ids hold, null included.
 */
package com.belravel.nrl.live.account.data;

import com.belravel.nrl.live.account.api.AuthenticationType;
import com.belravel.nrl.live.account.api.base.SSOCredentials;

import java.io.Serializable;

public class AnonymousLoginCredentials implements Serializable, SSOCredentials {
	public String	installId;
	public String	advertisingId;

	public AnonymousLoginCredentials(final String aInstallId, final String aAdVerId) {
		this.installId = aInstallId;
		this.advertisingId = aAdVerId;
	}

	@Override
	public AuthenticationType getAuthenticationType() {
		return AuthenticationType.ANONYMOUS;
	}
}
