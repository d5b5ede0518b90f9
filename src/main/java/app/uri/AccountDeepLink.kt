/*
 * Routes "account" deep links by their last path segment to one of two activity-result launchers.
 * A "login" segment starts the session manager's login intent and passes the returned data to
 * handleAuthIntent on the IO dispatcher. An "edit-favourites" segment opens a custom tab and calls
 * finishRefresh when the tab returns. Both launchers are registered while the object is built, so
 * the context must be a ComponentActivity and the object must be created before that activity is
 * started.
 */
package app.uri

import android.content.Context
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import app.auth.AuthSessionManager
import app.navigation.DeepLinkNavigator
import app.navigation.UrlLauncher
import app.network.ApiUrlProvider
import app.network.DispatcherProvider
import app.util.startActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal data class AccountDeepLink(
    private val context: Context,
    private val webViewNavigator: UrlLauncher,
    private val userProvider: AuthSessionManager,
    private val urlProvider: ApiUrlProvider,
    private val dispatcher: DispatcherProvider
) : UriCallback {
    private val loginLauncher =
        (context as ComponentActivity).registerForActivityResult(StartActivityForResult()) { result ->
            CoroutineScope(dispatcher.io).launch {
                userProvider.handleAuthIntent(result.data)
            }
        }

    /**
     * The result is ignored, so the refresh runs however the tab was closed.
     */
    private val favouritesLauncher =
        (context as ComponentActivity).registerForActivityResult(StartActivityForResult()) { _ ->
            CoroutineScope(dispatcher.io).launch {
                userProvider.finishRefresh()
            }
        }

    override fun getName() = "account"

    override fun onUriResult(
        data: Uri,
        intentNavigator: DeepLinkNavigator
    ) {
        // A null or unrecognised last segment does nothing.
        when (data.lastPathSegment) {
            "login" -> {
                loginLauncher.startActivity(context, userProvider.getLoginIntent())
            }
            "edit-favourites" -> {
                val url = "${urlProvider.baseUrl()}/account/edit-favourites"
                val scheme = userProvider.getAuthState().accessToken
                val customTabIntent = webViewNavigator.buildCustomTabIntent(url, scheme)
                favouritesLauncher.launch(customTabIntent.intent)
            }
        }
    }
}
