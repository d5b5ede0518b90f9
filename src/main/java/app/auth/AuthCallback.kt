/*
 * Gets the result of a token request and passes the response and the exception, either of which
 * may be null, to the owner's updateAuthState on a GlobalScope coroutine that uses the owner's IO
 * dispatcher.
 */
package app.auth

import net.openid.appauth.AuthorizationService.TokenResponseCallback
import net.openid.appauth.TokenResponse
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import net.openid.appauth.AuthorizationException

class AuthCallback(val owner: AuthSessionManager) : TokenResponseCallback {

    override fun onTokenRequestCompleted(
        response: TokenResponse?,
        exception: AuthorizationException?,
    ) {
        GlobalScope.launch(owner.dispatcherProvider.io) { owner.updateAuthState(response, exception) }
    }
}
