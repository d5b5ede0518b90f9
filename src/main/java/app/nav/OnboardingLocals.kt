package app.nav

import android.app.Activity
import androidx.compose.runtime.staticCompositionLocalOf
import app.util.ContextHolder

// The onboarding code's names; those that Locals.kt also holds are the same locals.
/** The activity's navigation controller. */
object KeyHolderLocal {
    @JvmField val local = LocalNavController
}

/** The navigators that an activity provides to its screens. */
object Competition {
    @JvmField val localRouter = LocalNavRouter
    @JvmField val localDeepLinkNavigator = LocalDeepLinkNavigator
    @JvmField val localContextHolder = staticCompositionLocalOf<ContextHolder>(MissingLocalProvider.MODAL_NAV)
    @JvmField val localUrlLauncher = LocalUrlLauncher
}

object ActivityLocal {
    @JvmField val local = staticCompositionLocalOf<Activity>(MissingLocalProvider.PARENT_ACTIVITY)
}

object UrlProviderLocal {
    @JvmField val local = LocalUrlProvider
}

object UserProviderLocal {
    @JvmField val local = LocalUserProvider
}
