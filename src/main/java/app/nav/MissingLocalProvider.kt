/*
 * Holds zero-argument functions that never return: each invocation throws IllegalStateException
 * with a message naming the missing item chosen by type, and the companion keeps one shared
 * instance per type.
 */
package app.nav

import kotlin.jvm.internal.Lambda

class MissingLocalProvider(@JvmField val type: Int) : Lambda<Nothing>(0), Function0<Nothing> {

    /**
     * Types 0 to 6 each have their own message; 7 and any other value, negative ones included,
     * fall through to the UserProvider message.
     */
    override fun invoke(): Nothing = when (type) {

        0 -> error("No LocalMainNavController provided")
        1 -> error("No LocalFeatureNavigator provided")
        2 -> error("No LocalIntentNavigator provided")
        3 -> error("No LocalModalNavigator provided")
        4 -> error("No LocalWebViewNavigator provided")
        5 -> error("No LocalParentActivity provided")
        6 -> error("No UrlProvider provided")
        else -> error("No UserProvider provided")
    }

    companion object {

        @JvmField val MAIN_NAV = MissingLocalProvider(0)
        @JvmField val FEATURE_NAV = MissingLocalProvider(1)
        @JvmField val INTENT_NAV = MissingLocalProvider(2)
        @JvmField val MODAL_NAV = MissingLocalProvider(3)
        @JvmField val WEBVIEW_NAV = MissingLocalProvider(4)
        @JvmField val PARENT_ACTIVITY = MissingLocalProvider(5)
        @JvmField val URL_PROVIDER = MissingLocalProvider(6)
        @JvmField val USER_PROVIDER = MissingLocalProvider(7)
    }
}
