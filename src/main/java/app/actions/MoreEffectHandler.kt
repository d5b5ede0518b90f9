/*
 * Performs the side effect for each navigation action of the More screen. It finishes the
 * activity, launches login, signup or end-session intents through separate launchers, opens
 * account pages in custom tabs, opens entity links, or routes inside the app. Login and signup
 * intents come ready-made from the session manager, so their results come back through the
 * launcher each one used. The logout intent is built here from the stored auth state. Actions with
 * no matching branch do nothing.
 */
package app.actions

import android.content.Context
import android.net.Uri
import androidx.activity.ComponentActivity
import app.auth.AuthSessionManager
import app.callbacks.ActivityLauncher
import app.navigation.DeepLinkNavigator
import app.navigation.NavRouter
import app.navigation.UrlLauncher
import app.network.ApiUrlProvider
import di.ComposableLambdas
import kotlinx.coroutines.CoroutineScope
import navigation.NoOpEvent
import navigation.ScoresHiddenEvent
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.EndSessionRequest

class MoreEffectHandler(
    val activity: ComponentActivity,
    val primaryLauncher: ActivityLauncher,
    val context: Context,
    val viewModel: AuthSessionManager,
    val secondaryLauncher: ActivityLauncher,
    val logoutLauncher: ActivityLauncher,
    val webLauncher: ActivityLauncher,
    val urlBuilder: UrlLauncher,
    val config: ApiUrlProvider,
    val router: NavRouter,
    deepLinkNavigator: DeepLinkNavigator
) : (CoroutineScope, NavigationAction) -> Unit {
    override fun invoke(scope: CoroutineScope, action: NavigationAction) {
        // Singleton actions are compared with ==, while NavigateTo is matched by type because each
        // instance carries its own entity.
        when {
            action == GoBack.instance -> activity.finish()
            action == GoToLogin.instance -> {
                val intent = viewModel.loginIntent
                ComposableLambdas.launchIntent(primaryLauncher, context, intent)
            }
            action == GoToRegister.instance -> {
                val intent = viewModel.signupIntent
                ComposableLambdas.launchIntent(secondaryLauncher, context, intent)
            }
            action == GoToLogout.instance -> {
                val authState = viewModel.authState
                // A configuration from the last authorization response's request is preferred; the
                // stored configuration in authState.c is the fallback when no response exists.
                val lastResponse = authState.d as AuthorizationResponse?
                val configuration = if (lastResponse != null) {
                    lastResponse.request.configuration
                } else {
                    authState.c as AuthorizationServiceConfiguration?
                }
                // End-session request with a fresh random state; any failure leaves the intent null
                val intent = if (configuration != null) {
                    try {
                        val authService = viewModel.authService
                        // The post-logout redirect is a fixed custom-scheme URI, so the
                        // end-session result returns to this app and reaches logoutLauncher's
                        // callback.
                        val request = EndSessionRequest.Builder(configuration)
                            .setPostLogoutRedirectUri(Uri.parse("com.example.app://logout"))
                            .build()
                        authService.getEndSessionRequestIntent(request)
                    } catch (e: Exception) { null }
                } else null
                // intent is null when no configuration was found or building the request threw,
                // and it is still passed on to launchIntent unchanged.
                ComposableLambdas.launchIntent(logoutLauncher, context, intent)
            }
            action == GoToEditAccount.instance -> {
                // The page URL is the API base URL plus /account, opened with the value from
                // authState.c() as the second argument.
                val intent = urlBuilder.buildCustomTabIntent(
                    config.baseUrl() + "/account",
                    viewModel.authState.c()
                )
                // The custom tab goes through webLauncher, so closing it produces an activity
                // result for that launcher.
                webLauncher.launch(intent.intent)
            }
            action == GoToEditFavourites.instance -> {
                val intent = urlBuilder.buildCustomTabIntent(
                    config.baseUrl() + "/account/edit-favourites",
                    viewModel.authState.c()
                )
                webLauncher.launch(intent.intent)
            }
            action is NavigateTo -> {
                val entity = action.navigationEntity
                // When the check on the entity's deep-link value returns true, the URL opens in
                // the external browser; otherwise it opens in a custom tab.
                if (lk.m_2.J2(entity.deepLink.value)) {
                    urlBuilder.openInBrowser(entity.url)
                } else {
                    urlBuilder.openUrlInCustomTab(entity.url)
                }
            }
            // Notifications and hide-scores navigate in-app through the router with fixed events
            // instead of launching intents.
            action == GoToNotifications.instance -> router.navigateToRoute(NoOpEvent)
            action == GoToHideScores.instance -> router.navigateToRoute(ScoresHiddenEvent)
            else -> {}
        }
    }
}
