/*
 * Opens notifications with id and subId parsed from the first two path segments, each null when
 * missing or non-numeric; for example, notifications/5/abc gives id 5 and subId null.
 */
package app.uri

import android.net.Uri
import app.navigation.DeepLinkNavigator

internal class NotificationsDeepLink : UriCallback {
    override fun getName() = "notifications"

    override fun onUriResult(
        data: Uri,
        intentNavigator: DeepLinkNavigator
    ) {
        data.pathSegments?.run {
            intentNavigator.openNotifications(
                id = getOrNull(0)?.toLongOrNull(),
                subId = getOrNull(1)?.toLongOrNull()
            )
        } ?: intentNavigator.openNotifications()
    }
}
