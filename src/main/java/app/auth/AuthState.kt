package app.auth

import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.RegistrationResponse
import net.openid.appauth.TokenResponse
import org.json.JSONObject

/**
 * The sign-in session that AuthSessionManager keeps under "open_id_state": the discovered
 * configuration, the last authorization and token responses, the refresh token and scope, and the
 * last authorization error. fromJson reads the JSON that AuthSessionManager.saveAuthState writes.
 */
class AuthState() {
    var config: AuthorizationServiceConfiguration? = null
    var pendingResponse: AuthorizationResponse? = null
    var lastTokenResponse: TokenResponse? = null
    var lastRegistrationResponse: RegistrationResponse? = null
    var authException: AuthorizationException? = null
    var refreshToken: String? = null
    var scope: String? = null

    constructor(config: AuthorizationServiceConfiguration) : this() {
        this.config = config
    }

    /** The token response's access token, else the authorization response's. */
    val accessToken: String?
        get() = lastTokenResponse?.accessToken ?: pendingResponse?.accessToken

    /** The token response's ID token, else the authorization response's. */
    val idToken: String?
        get() = lastTokenResponse?.idToken ?: pendingResponse?.idToken

    companion object {
        /** Reads a saved session; malformed JSON (an empty string included) throws JSONException. */
        @JvmStatic
        fun fromJson(json: String): AuthState {
            val obj = JSONObject(json)
            val state = AuthState()
            state.refreshToken = obj.optString("refreshToken").takeIf { obj.has("refreshToken") }
            state.scope = obj.optString("scope").takeIf { obj.has("scope") }
            obj.optJSONObject("config")?.let { state.config = AuthorizationServiceConfiguration.fromJson(it) }
            obj.optJSONObject("mAuthorizationException")?.let { state.authException = AuthorizationException.fromJson(it) }
            obj.optJSONObject("lastAuthorizationResponse")?.let { state.pendingResponse = AuthorizationResponse.jsonDeserialize(it) }
            obj.optJSONObject("mLastTokenResponse")?.let { state.lastTokenResponse = TokenResponse.jsonDeserialize(it) }
            obj.optJSONObject("lastRegistrationResponse")?.let { state.lastRegistrationResponse = RegistrationResponse.jsonDeserialize(it) }
            return state
        }
    }
}
