/*
 * Opens the hide-scores screen for any "hide_scores" URI and ignores its path.
 */
package app.uri

import android.net.Uri
import app.navigation.DeepLinkNavigator

internal class HideScoresDeepLink : UriCallback {
    override fun getName() = "hide_scores"

    override fun onUriResult(
        data: Uri,
        intentNavigator: DeepLinkNavigator
    ) = intentNavigator.openHideScores()
}
