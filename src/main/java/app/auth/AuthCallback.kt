package app.auth

import app.auth.AuthSessionManager as TimelineContent

import net.openid.appauth.AuthorizationService.TokenResponseCallback as j_2
import net.openid.appauth.TokenResponse as z_2
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import net.openid.appauth.AuthorizationException

class AuthCallback(val owner: TimelineContent) : j_2 {

    override fun onTokenRequestCompleted(
        response: z_2?,
        exception: AuthorizationException?,
    ) {
        // Either argument may be null; both go unchanged to updateAuthState on the IO dispatcher.
        GlobalScope.launch(owner.dispatcherProvider.io) { owner.updateAuthState(response, exception) }
    }
}
