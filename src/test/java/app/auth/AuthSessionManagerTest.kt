package app.auth

import android.app.Application
import android.content.Context
import android.net.Uri
import app.auth.oidc.AuthService
import app.network.ApiUrlProvider
import app.network.DispatcherProvider
import app.notifications.NotificationSettingsRepository
import app.notifications.RepositoryHolder
import app.prefs.PrefsEditor
import app.settings.EnvironmentRepository
import app.settings.PreferencesStore
import app.settings2.ScoreVisibilityPrefs
import app.store.StoreHolder
import data.result.Success
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import net.openid.appauth.AppAuthConfiguration
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.TokenRequest
import net.openid.appauth.TokenResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The sign-in session keeps its tokens: a token response is saved to the preferences, a refresh
 * response without a refresh token keeps the old one, and a new session reads the saved state back.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AuthSessionManagerTest {
    private val context: Application = RuntimeEnvironment.getApplication()
    private val prefs = PreferencesStore(PrefsEditor(context.getSharedPreferences("auth_test", Context.MODE_PRIVATE)))
    private val config = AuthorizationServiceConfiguration(
        Uri.parse("http://127.0.0.1:8180/auth"), Uri.parse("http://127.0.0.1:8180/token"))

    private fun newSession(): AuthSessionManager {
        val store = StoreHolder { Success(emptyList<Any>()) }
        // The game-day repository is not used by the token path; the holder is made without it.
        val unsafe = sun.misc.Unsafe::class.java.getDeclaredField("theUnsafe")
            .apply { isAccessible = true }.get(null) as sun.misc.Unsafe
        val holder = unsafe.allocateInstance(RepositoryHolder::class.java) as RepositoryHolder
        return AuthSessionManager(
            ApiUrlProvider(EnvironmentRepository(prefs.settings)),
            AuthService(context, AppAuthConfiguration.DEFAULT),
            ScoreVisibilityPrefs(prefs),
            store,
            prefs,
            NotificationSettingsRepository(prefs, object : tracking.Tracker {}),
            store,
            DispatcherProvider(Dispatchers.Unconfined, Dispatchers.Unconfined, Dispatchers.Unconfined),
            holder,
        )
    }

    private fun response(access: String, refresh: String?): TokenResponse {
        val request = TokenRequest.Builder(config, "client").setGrantType("refresh_token")
            .setRefreshToken("old").build()
        return TokenResponse.Builder(request).setTokenType("Bearer").setAccessToken(access)
            .setRefreshToken(refresh).build()
    }

    @Test
    fun tokensAreSavedAndARefreshWithoutRefreshTokenKeepsTheOldOne() = runBlocking {
        // A signed-out session as saveAuthState stores it (with nothing stored, getAuthState hands
        // out a fresh, uncached state on each call until discovery sets one).
        prefs.settings.putString2("open_id_state", "{}")
        val session = newSession()
        assertFalse(session.isAuthorized())

        session.updateAuthState(response("a1", "r1"), null)
        session.updateAuthState(response("a2", null), null)

        assertTrue(session.isAuthorized())
        assertEquals("a2", session.getAuthState().accessToken)
        assertEquals("r1", session.getAuthState().refreshToken)
        // A new session (the next start of the app) reads the same tokens from the preferences.
        val restored = newSession().getAuthState()
        assertEquals("a2", restored.accessToken)
        assertEquals("r1", restored.refreshToken)
    }

    @Test
    fun signingOutWhileDiscoveryFailsForgetsTheTokens() = runBlocking {
        prefs.settings.putString2("open_id_state", "{}")
        val session = newSession()
        session.updateAuthState(response("a1", "r1"), null)
        assertTrue(session.isAuthorized())

        // Nothing answers the discovery request here, as when the phone is offline.
        session.resetAndFetchDiscovery()

        assertFalse(session.isAuthorized())
    }
}
