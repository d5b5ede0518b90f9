package app.auth.oidc

import android.content.Context
import net.openid.appauth.AppAuthConfiguration
import net.openid.appauth.AuthorizationService

/** AppAuth's authorization service, with the context it was made with at hand. */
class AuthService(val context: Context, configuration: AppAuthConfiguration) :
    AuthorizationService(context, configuration)
