/*
 * Manages an OpenID Connect session with the AppAuth library. It builds PKCE authorization
 * requests and browser intents, exchanges returned authorization codes and refresh tokens for
 * tokens, and stores the resulting state as JSON in preferences under "open_id_state". The
 * in-memory authState is loaded lazily by getAuthState, and every other method shares it.
 * saveAuthState writes the state back and pushes the decoded user into stateFlow, which
 * authStateFlow maps into AdEntity values for observers. A login runs getLoginIntent, then
 * handleAuthIntent, which calls exchangeAuthCode, then updateAuthState, then saveAuthState.
 * resetAndFetchDiscovery wipes both stores and reloads the provider configuration from the
 * discovery document.
 */
package app.auth

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import app.auth.oidc.AuthRequestBuilder
import net.openid.appauth.AuthorizationResponse
import app.auth.oidc.AuthService
import app.auth.oidc.IdToken
import app.auth.oidc.IdTokenException
import net.openid.appauth.TokenResponse
import net.openid.appauth.TokenRequest
import app.store.StoreHolder
import app.entity.AdEntity
import app.entity.UserEntity
import app.json.JsonUtil
import app.log.ApiLog
import app.model.CacheableRequest
import app.auth.oidc.DiscoveryTask
import app.network.ApiUrlProvider
import app.network.DispatcherProvider
import app.notifications.NotificationSettingsRepository
import app.notifications.RepositoryHolder
import app.settings.PreferencesStore
import app.settings2.ScoreVisibilityPrefs
import app.auth.oidc.Checks
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock
import kotlinx.datetime.DatePeriod
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.plus
import kotlinx.datetime.toJavaLocalDate
import kotlinx.datetime.todayIn
import net.openid.appauth.AuthorizationException
import org.json.JSONException
import org.json.JSONObject
import java.io.UnsupportedEncodingException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import java.util.Collections
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * prefsRepository holds the persisted state and featureFlags supplies the logged-out over-18 value
 * and the live ladder flag. analytics is told of each user change, and the pendingLoads counter of
 * sessionState's repository is zeroed after each session change.
 */
class AuthSessionManager(
    private val appConfig: ApiUrlProvider,
    internal val authService: AuthService,
    private val featureFlags: ScoreVisibilityPrefs,
    internal val stateStore: StoreHolder,
    private val prefsRepository: PreferencesStore,
    private val analytics: NotificationSettingsRepository,
    private val cacheStore: StoreHolder,
    internal val dispatcherProvider: DispatcherProvider,
    private val sessionState: RepositoryHolder,
) {
    /**
     * Loaded lazily by getAuthState, emptied by resetAndFetchDiscovery and replaced when discovery
     * returns a configuration.
     */
    private var authState: AuthState? = null
    /**
     * Holds the last decoded user, or null when signed out or when the ID token cannot be decoded.
     * saveAuthState, refreshTokens and resetAndFetchDiscovery emit into it.
     */
    internal val stateFlow = MutableStateFlow<UserEntity?>(null)
    /**
     * onStart gives each new collector the current user before any change arrives. map uses the
     * emitted user only to pick a branch and rebuilds the value from getLoginStatus, which reads
     * the auth state again. distinctUntilChanged drops consecutive equal values.
     */
    val authStateFlow: Flow<AdEntity> = stateFlow.onStart {
        emit(getUserInfo())
    }.map { currentState ->
        if (currentState != null)
            getLoginStatus()
        else {
            // Same values as the logged-out branch of getLoginStatus, in constructor order.
            AdEntity(featureFlags.getIsOver18(), false, "unknown", null, null, null, null)
        }
    }.distinctUntilChanged()

    /**
     * Lookup list that getUserInfo uses to turn team id claims into entries. An id that is not in
     * this list resolves to null, so the list must be filled before users are decoded for their
     * teams to appear.
     */
    var teams: List<CacheableRequest> = emptyList()

    /**
     * Prefers the configuration of a pending authorization response over the discovered one.
     * Returns null when neither exists, for example after resetAndFetchDiscovery and before its
     * discovery callback has run.
     */
    fun buildAuthRequest(): AuthRequestBuilder? {
        val authState = getAuthState()
        val pendingResponse = authState.pendingResponse
        val serviceConfig = if (pendingResponse != null) {
            pendingResponse.request.configuration
        } else {
            authState.config
        }
        if (serviceConfig == null) {
            return null
        }
        // exchangeAuthCode copies this redirect URI from the stored request into the code
        // exchange, so both steps send the same value.
        val mRedirectUri = Uri.parse("com.example.app://auth.example")
        return AuthRequestBuilder()
            .setConfiguration(serviceConfig).setClientId("YOUR_CLIENT_ID")
            .setResponseType("code").setRedirectUri(mRedirectUri)
            .setState(Checks.generateRandomState()).setNonce(Checks.generateRandomState())
            .also { authRequestBuilder ->
                // PKCE: random code verifier with an S256 challenge, plain when SHA-256 is unavailable
                val secureRandom = SecureRandom()
                // 64 random bytes encode to 86 URL-safe characters without padding, which is
                // inside PKCE's 43 to 128 character range for verifiers.
                val verifierBytes = ByteArray(64)
                secureRandom.nextBytes(verifierBytes)
                val codeVerifier: String? =
                    Base64.encodeToString(verifierBytes, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
                if (codeVerifier != null) {
                    authRequestBuilder.setCodeVerifier(codeVerifier)
                    var codeChallenge: String = codeVerifier
                    try {
                        val messageDigest = MessageDigest.getInstance("SHA-256")
                        // The verifier holds only Base64 URL-safe characters, so its ISO-8859-1
                        // bytes equal its ASCII bytes. The challenge is the URL-safe Base64 form
                        // of their SHA-256 digest.
                        messageDigest.update(codeVerifier.toByteArray(Charsets.ISO_8859_1))
                        codeChallenge = Base64.encodeToString(
                            messageDigest.digest(),
                            Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP
                        )
                    } catch (e: NoSuchAlgorithmException) {
                        // On this path codeChallenge keeps the verifier itself, which matches the
                        // "plain" method chosen below.
                        ApiLog.warn("SHA-256 is not supported on this device! Using plain challenge", e)
                    } catch (e: UnsupportedEncodingException) {
                        ApiLog.getInstance().log(Log.ERROR, null, "ISO-8859-1 encoding not supported on this device!", e)
                        throw IllegalStateException("ISO-8859-1 encoding not supported", e)
                    }
                    authRequestBuilder.setCodeChallenge(codeChallenge)
                    // A second algorithm lookup picks the method label. It depends on the same
                    // SHA-256 availability as the digest above, so label and challenge agree.
                    val challengeMethod: String = try {
                        MessageDigest.getInstance("SHA-256")
                        "S256"
                    } catch (e2: NoSuchAlgorithmException) {
                        "plain"
                    }
                    authRequestBuilder.setCodeChallengeMethod(challengeMethod)
                } else {
                    authRequestBuilder.setCodeVerifier(null)
                    authRequestBuilder.setCodeChallenge(null)
                    authRequestBuilder.setCodeChallengeMethod(null)
                }
                // Splitting on runs of spaces yields four scopes: openid, email, profile and
                // offline_access.
                val scopeString = "openid email profile offline_access"

                val list = if (TextUtils.isEmpty(scopeString)) null else {
                    scopeString.split(" +".toRegex())
                }
                authRequestBuilder.setScopes(list)
            }
    }

    /**
     * Any exception while building the request or creating the intent becomes null. Callers
     * therefore see null both for a missing configuration and for a failure here.
     */
    fun createAuthIntent(request: AuthRequestBuilder): Intent? = try {
        val service = authService

        val request2 = request.build()
        // AppAuth's getAuthorizationRequestIntent is the browser's intent already wrapped in
        // AuthorizationManagementActivity, which sends the authorization result back through that activity.
        val intent = service.getAuthorizationRequestIntent(
            request2,
            service.createCustomTabsIntentBuilder().build()
        )
        intent
    } catch (ignored: Exception) {
        null
    }

    /**
     * Returns the cached state when present; otherwise parses the JSON that saveAuthState stored.
     * Every other method reads and mutates the state through this call.
     */
    fun getAuthState(): AuthState {
        var current = this.authState
        if (current == null) {
            try {
                val authStateString = prefsRepository.settings.prefs.getString("open_id_state", "")
                current = AuthState.fromJson(authStateString ?: "")
                this.authState = current
            } catch (e: Exception) {
                // Stored state is unreadable: start over in the background
                GlobalScope.launch(dispatcherProvider.io) {
                    resetAndFetchDiscovery()
                }
                // The fresh state is not cached in this.authState, so later calls read preferences
                // again until a parse succeeds or the reset sets a state.
                current = AuthState()
            }
        }
        return current
    }

    /**
     * A user counts as over 18 only when birthdate plus 18 years is strictly before today. On the
     * 18th birthday itself isBefore is false, so the flag turns true the next day. A birthdate
     * that fell back to today in getUserInfo always gives false.
     */
    fun getLoginStatus(): AdEntity {
        val userInfo = getUserInfo()
        return if (userInfo != null) {
            val adultFrom = userInfo.birthdate.plus(DatePeriod(years = 18))
            // java.time.LocalDate.now() uses the system default time zone.
            val current = java.time.LocalDate.now()
            AdEntity(
                isUserOver18 = adultFrom.toJavaLocalDate().isBefore(current),
                isUserLoggedIn = true,
                gender = userInfo.genderLabel,
                birthYear = userInfo.birthYear,
                clubTeam = userInfo.nrlTeam?.path,
                stateTeam = userInfo.stateTeam?.path,
                nationalTeam = userInfo.nationalTeam?.path
            )
        } else {
            AdEntity(
                isUserOver18 = featureFlags.getIsOver18(),
                isUserLoggedIn = false,
                gender = "unknown",
                birthYear = null,
                clubTeam = null,
                stateTeam = null,
                nationalTeam = null
            )
        }
    }

    /**
     * Returns null when not authorized, when there is no ID token, when it fails to parse, or when
     * it has no claims. A claim missing from the map becomes the text "null" through
     * Any?.toString().
     */
    fun getUserInfo(): UserEntity? {
        if (!isAuthorized()) {
            return null
        }
        val idTokenString = getAuthState().idToken
        return (if (idTokenString != null) {
            try {
                IdToken.parse(idTokenString)
            } catch (e: JSONException) {
                null
            } catch (e: IdTokenException) {
                null
            }
        } else null).let { parsedToken ->
            val list: List<CacheableRequest> = this.teams
            parsedToken?.let { idToken ->
                val claims = idToken.claims ?: return@let null
                val subject = idToken.subject
                val email = claims["email"].toString()
                UserEntity(
                    id = subject,
                    email = email,
                    name = claims["name"].toString(),
                    givenName = claims["given_name"].toString(),
                    familyName = claims["family_name"].toString(),
                    birthdate = try {
                        // LocalDate.parse expects ISO text such as year-month-day. A missing or
                        // differently formatted claim falls back to today's date in the system
                        // zone.
                        LocalDate.parse(claims["birthdate"].toString())
                    } catch (e: IllegalArgumentException) {
                        Clock.System.todayIn(TimeZone.currentSystemDefault())
                    },
                    gender = claims["gender"].toString(),
                    nrlTeam = claims["nrl_team"]?.toString()?.toLongOrNull()?.let { teamId ->
                        list.firstOrNull { it.id == teamId }
                    },
                    stateTeam = claims["state_team"]?.toString()?.toLongOrNull()?.let { teamId ->
                        list.firstOrNull { it.id == teamId }
                    },
                    nationalTeam = claims["national_team"]?.toString()?.toLongOrNull()?.let { teamId ->
                        list.firstOrNull { it.id == teamId }
                    }
                )
            }
        }
    }


    /**
     * True when no authorization error is recorded and at least one of the access token or ID
     * token is present.
     */
    fun isAuthorized(): Boolean {
        val authState = getAuthState()
        return authState.authException == null && (authState.accessToken != null || authState.idToken != null)
    }


    /**
     * A null preference reads as false.
     */
    fun isFeatureEnabled(): Boolean {
        val value = featureFlags.getIsOver18()
        return value ?: false
    }

    /**
     * Null when buildAuthRequest has no configuration or when createAuthIntent fails.
     */
    fun getLoginIntent(): Intent? {
        val authRequest = buildAuthRequest()
        return authRequest?.let { createAuthIntent(it) }
    }

    /**
     * refreshTokens returns before its token request completes, so pendingLoads is zeroed before
     * the refreshed tokens are saved.
     */
    suspend fun finishRefresh() {
        refreshTokens()
        sessionState.repository.pendingLoads = 0
    }

    /**
     * Once the code exchange finishes, reads an identifier claim from the new ID token. The
     * identifier is null when the exchange left no parsable token or the claim is absent. It is
     * still reported with true.
     */
    suspend fun handleAuthIntent(intent: Intent?) {
        exchangeAuthCode(intent)
        val idTokenString = getAuthState().idToken
        val brazeId = (if (idTokenString != null) {
            try {
                IdToken.parse(idTokenString)
            } catch (ignored: JSONException) {
                null
            } catch (ignored: IdTokenException) {
                null
            }
        } else null)?.let {
            it.claims?.get("braze_id")?.toString()
        }
        this.analytics.onUserChanged(brazeId, true)
        sessionState.repository.pendingLoads = 0
    }

    /**
     * Resetting first clears stored and in-memory state and emits null before analytics hears of
     * the sign-out.
     */
    suspend fun clearSession() {
        resetAndFetchDiscovery()
        this.analytics.onUserChanged(null, false)
        sessionState.repository.pendingLoads = 0
        // Signing out also turns off the live ladder preference.
        featureFlags.prefs.putBoolean2("live_ladder_enabled", false)
    }

    /**
     * Same steps as handleAuthIntent. Only the intent that produced the result differs.
     */
    suspend fun handleSignupIntent(intent: Intent?) {
        exchangeAuthCode(intent)
        val idTokenString = getAuthState().idToken
        val brazeId = (if (idTokenString != null) {
            try {
                IdToken.parse(idTokenString)
            } catch (ignored: JSONException) {
                null
            } catch (ignored: IdTokenException) {
                null
            }
        } else null)?.let {
            it.claims?.get("braze_id")?.toString()
        }
        this.analytics.onUserChanged(brazeId, true)
        sessionState.repository.pendingLoads = 0
    }

    /**
     * Refreshes only when stored JSON is non-blank and isAuthorized holds; otherwise it resets the
     * session. It throws IllegalStateException when there is no refresh token or no pending
     * authorization response, whose configuration and client id the token request reuses.
     */
    suspend fun refreshTokens() {
        val storedState = prefsRepository.settings.prefs.getString("open_id_state", "")
        if (!(storedState ?: "").isBlank() && isAuthorized()) {
            val authState2 = getAuthState()
            val emptyMap = Collections.emptyMap<String, String>()
            if (authState2.refreshToken == null) {
                throw IllegalStateException("No refresh token available for refresh request")
            }
            val lastResponse = authState2.pendingResponse
                ?: throw IllegalStateException("No authorization configuration available for refresh request")
            val authRequest = lastResponse.request
            val tokenRequest = TokenRequest.Builder(
                authRequest.configuration,
                authRequest.clientId
            ).setGrantType("refresh_token").setScope(null).setRefreshToken(authState2.refreshToken)
                .setAdditionalParameters(emptyMap)
                .build()
            // AppAuth invokes this callback later, and the result is applied in a separate
            // coroutine. This method therefore returns before the new tokens are stored.
            authService.performTokenRequest(tokenRequest) { response, exception ->
                GlobalScope.launch(dispatcherProvider.io) {
                    updateAuthState(response, exception)
                }
            }
        } else {
            resetAndFetchDiscovery()
        }
        // Emitted without waiting for the refresh, so this value reflects the state before the
        // token response arrives.
        GlobalScope.launch(dispatcherProvider.io) {
            stateFlow.emit(getUserInfo())
        }
    }

    /**
     * Order matters: stored JSON is removed and memory is replaced with an empty state before null
     * is emitted. A later getAuthState therefore cannot reload the old session.
     */
    suspend fun resetAndFetchDiscovery() {
        clearSessionState()
        authState = AuthState()
        stateFlow.emit(null)
        val authConfig = Uri.parse(appConfig.apiUrl())
        // Appends the segments .well-known and openid-configuration to the path of the API URL.
        val discoveryUri = authConfig.buildUpon().appendPath(".well-known").appendPath("openid-configuration").build()
        Checks.checkNotNull(discoveryUri, "openIDConnectDiscoveryUri cannot be null")
        // Replaces the state only when discovery returns a configuration; on failure the empty
        // state stays and buildAuthRequest returns null. The discovered state is not written to
        // preferences here, only on the next saveAuthState.
        DiscoveryTask(discoveryUri) { configuration, _ ->
            if (configuration != null) {
                authState = AuthState(configuration)
            }
        }.execute()
    }

    /**
     * Same request as getLoginIntent, with prompt set to "signup".
     */
    fun getSignupIntent(): Intent? {
        val authRequest = buildAuthRequest()
        authRequest?.let {
            it.setPrompt("signup")
            return createAuthIntent(it)
        }
        return null
    }

    /**
     * Serializes refresh token, scope, configuration, error, pending authorization response, last
     * token response and last registration response, each only when present. It stores the JSON
     * under the key that getAuthState parses and refreshTokens checks for blankness, then
     * publishes the current user.
     */
    suspend fun saveAuthState() {
        val authState = getAuthState()
        val output = JSONObject()
        JsonUtil.putStringIfNotNull("refreshToken", output, authState.refreshToken)
        JsonUtil.putStringIfNotNull("scope", output, authState.scope)
        authState.config?.let {
            JsonUtil.putObject(output, "config", it.toJson())
        }
        authState.authException?.let {
            JsonUtil.putObject(output, "mAuthorizationException", it.toJson())
        }
        authState.pendingResponse?.let {
            JsonUtil.putObject(output, "lastAuthorizationResponse", it.jsonSerialize())
        }
        // The token response is written together with its request, including code verifier and
        // refresh token. The expiry goes under "expires_at" from accessTokenExpirationTime.
        authState.lastTokenResponse?.let { tokenResponse ->
            val responseJson = JSONObject()
            val request = tokenResponse.request
            val requestJson = JSONObject()
            JsonUtil.putObject(requestJson, "configuration", request.configuration.toJson())
            JsonUtil.putString("clientId", requestJson, request.clientId)
            JsonUtil.putStringIfNotNull("nonce", requestJson, request.nonce)
            JsonUtil.putString("grantType", requestJson, request.grantType)
            JsonUtil.putUriIfNotNull(requestJson, "redirectUri", request.redirectUri)
            JsonUtil.putStringIfNotNull("scope", requestJson, request.scope)
            JsonUtil.putStringIfNotNull("authorizationCode", requestJson, request.authorizationCode)
            JsonUtil.putStringIfNotNull("refreshToken", requestJson, request.refreshToken)
            JsonUtil.putStringIfNotNull("codeVerifier", requestJson, request.codeVerifier)
            JsonUtil.putObject(requestJson, "additionalParameters", JsonUtil.mapToJsonObject(request.additionalParameters))
            JsonUtil.putObject(responseJson, "request", requestJson)
            JsonUtil.putStringIfNotNull("token_type", responseJson, tokenResponse.tokenType)
            JsonUtil.putStringIfNotNull("access_token", responseJson, tokenResponse.accessToken)
            JsonUtil.putLongIfNotNull(responseJson, "expires_at", tokenResponse.accessTokenExpirationTime)
            JsonUtil.putStringIfNotNull("id_token", responseJson, tokenResponse.idToken)
            JsonUtil.putStringIfNotNull("refresh_token", responseJson, tokenResponse.refreshToken)
            JsonUtil.putStringIfNotNull("scope", responseJson, tokenResponse.scope)
            JsonUtil.putObject(responseJson, "additionalParameters", JsonUtil.mapToJsonObject(tokenResponse.additionalParameters))
            JsonUtil.putObject(output, "mLastTokenResponse", responseJson)
        }
        authState.lastRegistrationResponse?.let { registrationResponse ->
            val responseJson = JSONObject()
            val request = registrationResponse.request
            val requestJson = JSONObject()
            // application_type is always written as "native", whatever the request held.
            JsonUtil.putArray(requestJson, "redirect_uris", JsonUtil.toJsonArray(request.redirectUris))
            JsonUtil.putString("application_type", requestJson, "native")
            request.responseTypes?.let {
                JsonUtil.putArray(requestJson, "response_types", JsonUtil.toJsonArray(it))
            }
            request.grantTypes?.let {
                JsonUtil.putArray(requestJson, "grant_types", JsonUtil.toJsonArray(it))
            }
            JsonUtil.putStringIfNotNull("subject_type", requestJson, request.subjectType)
            JsonUtil.putUriIfNotNull(requestJson, "jwks_uri", request.jwksUri)
            request.jwks?.let {
                try {
                    requestJson.put("jwks", it)
                } catch (e: JSONException) {
                    // put can declare JSONException for a non-null value; it is rethrown
                    // unchecked.
                    throw IllegalStateException("JSONException thrown in violation of contract", e)
                }
            }
            JsonUtil.putStringIfNotNull("token_endpoint_auth_method", requestJson, request.tokenEndpointAuthenticationMethod)
            JsonUtil.putObject(requestJson, "configuration", request.configuration.toJson())
            JsonUtil.putObject(requestJson, "additionalParameters", JsonUtil.mapToJsonObject(request.additionalParameters))
            JsonUtil.putObject(responseJson, "request", requestJson)
            JsonUtil.putString("client_id", responseJson, registrationResponse.clientId)
            JsonUtil.putLongIfNotNull(responseJson, "client_id_issued_at", registrationResponse.clientIdIssuedAt)
            JsonUtil.putStringIfNotNull("client_secret", responseJson, registrationResponse.clientSecret)
            JsonUtil.putLongIfNotNull(responseJson, "client_secret_expires_at", registrationResponse.clientSecretExpiresAt)
            JsonUtil.putStringIfNotNull("registration_access_token", responseJson, registrationResponse.registrationAccessToken)
            JsonUtil.putUriIfNotNull(responseJson, "registration_client_uri", registrationResponse.registrationClientUri)
            JsonUtil.putStringIfNotNull("token_endpoint_auth_method", responseJson, registrationResponse.tokenEndpointAuthMethod)
            JsonUtil.putObject(responseJson, "additionalParameters", JsonUtil.mapToJsonObject(registrationResponse.additionalParameters))
            JsonUtil.putObject(output, "lastRegistrationResponse", responseJson)
        }
        prefsRepository.settings.putString2("open_id_state", output.toString())
        stateFlow.emit(getUserInfo())
    }

    /**
     * Reads the result extras that AppAuth puts on the redirect intent. It does nothing for a null
     * intent or one carrying neither extra. Malformed JSON in either extra throws
     * IllegalArgumentException.
     */
    suspend fun exchangeAuthCode(intent: Intent?) {
        if (intent == null) {
            return
        }
        val authResponse: AuthorizationResponse? = if (!intent.hasExtra("net.openid.appauth.AuthorizationResponse")) {
            null
        } else {
            try {
                val stringExtra = intent.getStringExtra("net.openid.appauth.AuthorizationResponse")
                AuthorizationResponse.jsonDeserialize(JSONObject(stringExtra))
            } catch (e2: JSONException) {
                throw IllegalArgumentException("Intent contains malformed auth response", e2)
            }
        }
        val authException: AuthorizationException? = if (!intent.hasExtra("net.openid.appauth.AuthorizationException")) {
            null
        } else {
            try {
                val stringExtra = intent.getStringExtra("net.openid.appauth.AuthorizationException")
                Checks.checkNotEmpty(stringExtra, "jsonStr cannot be null or empty")
                AuthorizationException.fromJson(JSONObject(stringExtra))
            } catch (e2: JSONException) {
                throw IllegalArgumentException("Intent contains malformed exception data", e2)
            }
        }
        if (authResponse == null && authException == null) {
            return
        }
        val authState = getAuthState()
        // Throws when both extras are present.
        Checks.checkArgument(
            (authException != null) xor (authResponse != null),
            "exactly one of authResponse or authException should be non-null"
        )
        if (authException != null) {
            // Only exceptions of type 1 are recorded. Others leave the fields unchanged, though
            // the state is still saved below.
            if (authException.type == 1) {
                authState.authException = authException
            }
        } else {
            // A successful response starts a new session: config, token response, refresh token
            // and error are cleared. buildAuthRequest then takes its configuration from this
            // response. Scope comes from the response, or from the request when the response has
            // none.
            authState.pendingResponse = authResponse
            authState.config = null
            authState.lastTokenResponse = null
            authState.refreshToken = null
            authState.authException = null
            authState.scope = authResponse!!.scope ?: authResponse.request.scope
        }
        // Saved before the exchange, so the authorization response persists even if the token
        // request fails.
        saveAuthState()
        if (authResponse == null) {
            return
        }
        // Suspends until AppAuth's callback delivers the response or exception. A missing
        // authorization code throws from inside the block and propagates to the caller.
        val (tokenResponse, tokenException) = suspendCoroutine<Pair<TokenResponse?, AuthorizationException?>> { continuation ->
            val additionalParameters = Collections.emptyMap<String, String>()
            Checks.checkNotNull(additionalParameters, "additionalExchangeParameters cannot be null")
            val authorizationCode = authResponse.authorizationCode
                ?: throw IllegalStateException("authorizationCode not available for exchange request")
            val request = authResponse.request
            // Redirect URI, code verifier and nonce come from the original authorization request,
            // so the server can match the exchange to the PKCE challenge sent earlier.
            val tokenRequest = TokenRequest.Builder(request.configuration, request.clientId)
                .setGrantType("authorization_code")
                .setRedirectUri(request.redirectUri)
                .setCodeVerifier(request.codeVerifier)
                .setAuthorizationCode(authorizationCode)
                .setAdditionalParameters(additionalParameters)
                .setNonce(request.nonce)
                .build()
            authService.performTokenRequest(tokenRequest) { response, exception ->
                continuation.resume(Pair(response, exception))
            }
        }
        updateAuthState(tokenResponse, tokenException)
    }


    /**
     * Shared by the code exchange and the refresh path. A previously recorded error is logged and
     * cleared first.
     */
    suspend fun updateAuthState(
        tokenResponse: TokenResponse?,
        authException: AuthorizationException?
    ) {
        if (tokenResponse == null && authException == null) {
            return
        }
        val authState = getAuthState()
        Checks.checkArgument(
            (authException != null) xor (tokenResponse != null),
            "exactly one of tokenResponse or authException should be non-null"
        )
        val currentException = authState.authException
        if (currentException != null) {
            ApiLog.warn(
                "AuthState.update should not be called in an error state (%s), call updatewith the result of the fresh authorization response first",
                currentException
            )
            authState.authException = null
        }
        if (authException != null) {
            // Only exceptions of type 2 are recorded; any other type leaves the state without an
            // error.
            if (authException.type == 2) {
                authState.authException = authException
            }
        } else {
            authState.lastTokenResponse = tokenResponse
            // Scope and refresh token are overwritten only when the response carries them. A
            // refresh whose response has no new refresh token keeps the old one.
            tokenResponse!!.scope?.let { authState.scope = it }
            tokenResponse.refreshToken?.let { authState.refreshToken = it }
        }
        this.saveAuthState()
    }

    /**
     * commit writes synchronously and apply writes in the background; the useCommit setting of the
     * store picks which one.
     */
    private fun clearSessionState() {
        val prefs = prefsRepository.settings
        val editor = prefs.prefs.edit().remove("open_id_state")
        if (prefs.useCommit) {
            editor.commit()
        } else {
            editor.apply()
        }
    }
}
