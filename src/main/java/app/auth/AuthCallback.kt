package app.auth

import il.j_2
import il.z_2
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import net.openid.appauth.AuthorizationException

class AuthCallback(val owner: TimelineContent) : j_2 {

    override fun b(
        response: z_2?,
        exception: AuthorizationException?,
    ) {
        // Either argument may be null; both go unchanged to updateAuthState on the IO dispatcher.
        GlobalScope.launch(owner.dispatcherProvider.io) { owner.updateAuthState(response, exception) }
    }
}
