package app.auth.oidc

import android.net.Uri
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationServiceConfiguration

/**
 * Collects an authorization request field by field (PKCE verifier, challenge and method set
 * apart) and builds AppAuth's AuthorizationRequest from them.
 */
class AuthRequestBuilder {
    private var configuration: AuthorizationServiceConfiguration? = null
    private var clientId: String? = null
    private var responseType: String? = null
    private var redirectUri: Uri? = null
    private var state: String? = null
    private var nonce: String? = null
    private var codeVerifier: String? = null
    private var codeChallenge: String? = null
    private var codeChallengeMethod: String? = null
    private var scopes: Iterable<String>? = null
    private var prompt: String? = null

    fun setConfiguration(configuration: AuthorizationServiceConfiguration) = apply { this.configuration = configuration }
    fun setClientId(clientId: String) = apply { this.clientId = clientId }
    fun setResponseType(responseType: String) = apply { this.responseType = responseType }
    fun setRedirectUri(redirectUri: Uri) = apply { this.redirectUri = redirectUri }
    fun setState(state: String?) = apply { this.state = state }
    fun setNonce(nonce: String?) = apply { this.nonce = nonce }
    fun setCodeVerifier(codeVerifier: String?) = apply { this.codeVerifier = codeVerifier }
    fun setCodeChallenge(codeChallenge: String?) = apply { this.codeChallenge = codeChallenge }
    fun setCodeChallengeMethod(method: String?) = apply { this.codeChallengeMethod = method }
    fun setScopes(scopes: Iterable<String>?) = apply { this.scopes = scopes }
    fun setPrompt(prompt: String?) = apply { this.prompt = prompt }

    fun build(): AuthorizationRequest {
        val builder = AuthorizationRequest.Builder(
            checkNotNull(configuration) { "configuration cannot be null" },
            checkNotNull(clientId) { "client ID cannot be null" },
            checkNotNull(responseType) { "expected response type cannot be null" },
            checkNotNull(redirectUri) { "redirect URI cannot be null" },
        )
        builder.setState(state).setNonce(nonce).setPrompt(prompt)
        if (codeVerifier != null) builder.setCodeVerifier(codeVerifier, codeChallenge, codeChallengeMethod)
        else builder.setCodeVerifier(null)
        scopes?.let { builder.setScopes(it) }
        return builder.build()
    }
}
