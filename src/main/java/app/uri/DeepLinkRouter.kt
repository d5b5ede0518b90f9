/*
 * Sends an incoming intent's URI to the first handler whose name equals the URI host, passing
 * along the navigator. AccountDeepLink is the only handler that gets the other dependencies.
 */
package app.uri

import android.content.Context
import android.content.Intent
import app.auth.AuthSessionManager
import app.navigation.DeepLinkNavigator
import app.navigation.UrlLauncher
import app.network.ApiUrlProvider
import app.network.DispatcherProvider

internal class DeepLinkRouter(
    context: Context,
    private val intentNavigator: DeepLinkNavigator,
    webViewNavigator: UrlLauncher,
    userProvider: AuthSessionManager,
    urlProvider: ApiUrlProvider,
    dispatcher: DispatcherProvider
) {
    
    private val deepLinks = listOf(
        MatchDeepLink(),
        ArticleDeepLink(),
        VideoDeepLink(),
        AccountDeepLink(context, webViewNavigator, userProvider, urlProvider, dispatcher),
        NotificationsDeepLink(),
        HideScoresDeepLink()
    )

    /**
     * Returns true once a handler matches, even if that handler opens nothing. Returns false for a
     * null intent, null data or an unmatched host; for example, host "video" matches and "videos"
     * does not.
     */
    fun route(intent: Intent?): Boolean {
        intent?.data?.let { data ->
            deepLinks.firstOrNull { it.name == data.host }?.let { deepLink ->
                deepLink.onUriResult(data, intentNavigator)
                return true
            }
        }
        return false
    }
}
