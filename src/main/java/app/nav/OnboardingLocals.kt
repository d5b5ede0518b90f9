package app.nav

import android.app.Activity
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.navigation.NavHostController
import app.auth.AuthSessionManager
import app.navigation.DeepLinkNavigator
import app.navigation.NavRouter
import app.navigation.UrlLauncher
import app.network.ApiUrlProvider
import app.util.ContextHolder

/** The activity's navigation controller. */
object KeyHolderLocal {
    @JvmField val local = staticCompositionLocalOf<NavHostController>(MissingLocalProvider.MAIN_NAV)
}

/** The navigators that an activity provides to its screens. */
object Competition {
    @JvmField val localRouter = staticCompositionLocalOf<NavRouter>(MissingLocalProvider.FEATURE_NAV)
    @JvmField val localDeepLinkNavigator = staticCompositionLocalOf<DeepLinkNavigator>(MissingLocalProvider.INTENT_NAV)
    @JvmField val localContextHolder = staticCompositionLocalOf<ContextHolder>(MissingLocalProvider.MODAL_NAV)
    @JvmField val localUrlLauncher = staticCompositionLocalOf<UrlLauncher>(MissingLocalProvider.WEBVIEW_NAV)
}

object ActivityLocal {
    @JvmField val local = staticCompositionLocalOf<Activity>(MissingLocalProvider.PARENT_ACTIVITY)
}

object UrlProviderLocal {
    @JvmField val local = staticCompositionLocalOf<ApiUrlProvider>(MissingLocalProvider.URL_PROVIDER)
}

object UserProviderLocal {
    @JvmField val local = staticCompositionLocalOf<AuthSessionManager>(MissingLocalProvider.USER_PROVIDER)
}
