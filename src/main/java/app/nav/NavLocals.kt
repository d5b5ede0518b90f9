package app.nav

import android.app.Activity
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.navigation.NavHostController
import app.auth.AuthSessionManager
import app.common.ContextLauncher
import app.navigation.DeepLinkNavigator
import app.navigation.NavRouter
import app.navigation.UrlLauncher
import app.network.ApiUrlProvider

/*
 * The navigation locals that the screens' content provides from its activity (main screen, game day, match centre).
 * Read without a provider, each throws the message that MissingLocalProvider keeps for it.
 */
val LocalNavController = staticCompositionLocalOf<NavHostController> { MissingLocalProvider.MAIN_NAV() }
val LocalNavRouter = staticCompositionLocalOf<NavRouter> { MissingLocalProvider.FEATURE_NAV() }
val LocalDeepLinkNavigator = staticCompositionLocalOf<DeepLinkNavigator> { MissingLocalProvider.INTENT_NAV() }
val LocalContextLauncher = staticCompositionLocalOf<ContextLauncher> { MissingLocalProvider.MODAL_NAV() }
val LocalUrlLauncher = staticCompositionLocalOf<UrlLauncher> { MissingLocalProvider.WEBVIEW_NAV() }
val LocalHostActivity = staticCompositionLocalOf<Activity> { MissingLocalProvider.PARENT_ACTIVITY() }
val LocalUrlProvider = staticCompositionLocalOf<ApiUrlProvider> { MissingLocalProvider.URL_PROVIDER() }
val LocalUserProvider = staticCompositionLocalOf<AuthSessionManager> { MissingLocalProvider.USER_PROVIDER() }
