package app.uri

import android.net.Uri
import app.navigation.DeepLinkNavigator

internal class NotificationsDeepLink : UriCallback {
    override val name: String
        get() = "notifications"

    override fun onUriResult(
        data: Uri,
        intentNavigator: DeepLinkNavigator
    ) {
        // Both segments are optional; missing or non-numeric values pass as null. The elvis
        // fallback covers a null segment list.
        data.pathSegments?.run {
            intentNavigator.openNotifications(
                categoryId = getOrNull(0)?.toLongOrNull(),
                notificationId = getOrNull(1)?.toLongOrNull()
            )
        } ?: intentNavigator.openNotifications()
    }
}
