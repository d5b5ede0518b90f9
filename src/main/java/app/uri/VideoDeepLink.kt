/*
 * Opens a video whose id is the numeric last path segment, so video/77 opens 77. A missing or
 * non-numeric segment opens nothing.
 */
package app.uri

import android.net.Uri
import app.navigation.DeepLinkNavigator

internal class VideoDeepLink : UriCallback {
    override fun getName() = "video"

    override fun onUriResult(
        data: Uri,
        intentNavigator: DeepLinkNavigator
    ) {
        data.lastPathSegment?.let {
            it.toLongOrNull()?.let { id -> intentNavigator.openVideo(id) }
        }
    }
}
