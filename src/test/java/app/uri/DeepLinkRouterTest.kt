package app.uri

import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Browser
import androidx.activity.ComponentActivity
import app.auth.AuthSessionManager
import app.auth.oidc.AuthService
import app.navigation.DeepLinkNavigator
import app.navigation.UrlLauncher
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
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A deep link URL resolved to the screen it opens; the links that open nothing or fall back. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DeepLinkRouterTest {
    // The router registers its sign-in launchers, so it is built on a created (not yet started) activity.
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).create().get()
    private val session = session()
    private val router = DeepLinkRouter(activity, DeepLinkNavigator(activity), UrlLauncher(activity), session, urls(), dispatchers())

    private fun prefs() = PreferencesStore(PrefsEditor(activity.getSharedPreferences("links_test", Context.MODE_PRIVATE)))
    private fun urls() = ApiUrlProvider(EnvironmentRepository(prefs().settings))
    private fun dispatchers() = DispatcherProvider(Dispatchers.Unconfined, Dispatchers.Unconfined, Dispatchers.Unconfined)

    /** A signed-out session (the game-day holder is not used by the links and is made without it). */
    private fun session(): AuthSessionManager {
        val store = StoreHolder { Success(emptyList<Any>()) }
        val unsafe = sun.misc.Unsafe::class.java.getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null) as sun.misc.Unsafe
        return AuthSessionManager(urls(), AuthService(activity, AppAuthConfiguration.DEFAULT), ScoreVisibilityPrefs(prefs()), store,
            prefs(), NotificationSettingsRepository(prefs(), object : tracking.Tracker {}), store, dispatchers(),
            unsafe.allocateInstance(RepositoryHolder::class.java) as RepositoryHolder)
    }

    private fun open(url: String?): Intent? {
        val handled = router.route(Intent(Intent.ACTION_VIEW, url?.let(Uri::parse)))
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(handled, started != null)
        return started
    }

    @Test
    fun aMatchLinkOpensTheMatchCentreOnItsTab() {
        val started = open("nrl://match/20250110/team-lists")!!
        assertEquals("com.pl.nrl.match_center.PeltaVioActivity", started.component!!.className)
        assertEquals(activity.packageName, started.`package`)
        assertEquals("nrl://match/20250110/team-lists", started.dataString)
    }

    @Test
    fun linksByHost() {
        assertEquals("nrl://match/7/summary", open("nrl://match/7/no-such-tab")!!.dataString)
        assertEquals(42L, open("nrl://article/news/42")!!.getLongExtra("article_id", 0))
        assertEquals(9L, open("nrl://video/9")!!.getLongExtra("video_id", 0))
        assertEquals("nrl://hide_scores", open("nrl://hide_scores/anything")!!.dataString)
        assertEquals("nrl://notifications/5/7", open("nrl://notifications/5/7")!!.dataString)
        assertEquals("nrl://notifications/5", open("nrl://notifications/5/x")!!.dataString)
        val more = open("nrl://notifications/x")!!
        assertEquals("nrl://notifications", more.dataString)
        assertEquals("com.pl.nrl.more.MoreActivity", more.component!!.className)
    }

    @Test
    fun theFavouritesPageOpensInACustomTabWithTheSignedInUsersToken() {
        val signedOut = open("nrl://account/edit-favourites")!!
        assertEquals("http://127.0.0.1:8180/account/edit-favourites", signedOut.dataString)
        assertNull(signedOut.getBundleExtra(Browser.EXTRA_HEADERS)!!.getString("Authorization"))
        val config = AuthorizationServiceConfiguration(Uri.parse("http://127.0.0.1:8180/auth"), Uri.parse("http://127.0.0.1:8180/token"))
        val request = TokenRequest.Builder(config, "client").setGrantType("refresh_token").setRefreshToken("r").build()
        prefs().settings.putString2("open_id_state", "{}") // a signed-out session as saved
        runBlocking { session.updateAuthState(TokenResponse.Builder(request).setTokenType("Bearer").setAccessToken("a1").build(), null) }
        val signedIn = open("nrl://account/edit-favourites")!!
        assertEquals("Bearer a1", signedIn.getBundleExtra(Browser.EXTRA_HEADERS)!!.getString("Authorization"))
    }

    @Test
    fun linksThatOpenNothing() {
        assertNull(open(null))
        assertNull(open("nrl://unknown/1"))
        assertFalse(router.route(null))
        // Handled, but an article link without id, links whose id is not a number, and a sign-in link of a
        // session without sign-on configuration, have nothing to open.
        for (url in listOf("nrl://article", "nrl://article/news/latest", "nrl://match/latest/summary", "nrl://video/latest", "nrl://account/login")) {
            assertTrue(router.route(Intent(Intent.ACTION_VIEW, Uri.parse(url))))
            assertNull(shadowOf(activity).nextStartedActivity)
        }
    }
}
