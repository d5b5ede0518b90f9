/*
 * Credential contract that exposes only the authentication type it belongs to.
 */
package com.belravel.nrl.live.account.api.base;

import com.belravel.nrl.live.account.api.AuthenticationType;

public interface SSOCredentials {
    AuthenticationType getAuthenticationType();
}
