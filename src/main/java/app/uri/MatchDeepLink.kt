/*
 * Opens a match whose id is the numeric first path segment, with the tab parsed from the second
 * segment. For example, match/123/x passes parseSummaryType("x"), match/123 passes null, and a
 * non-numeric id opens nothing.
 */
package app.uri

import android.net.Uri
import app.model.MatchTab
import app.navigation.DeepLinkNavigator

internal class MatchDeepLink : UriCallback {
    override fun getName() = "match"

    override fun onUriResult(
        data: Uri,
        intentNavigator: DeepLinkNavigator
    ) {
        data.pathSegments?.run {
            firstOrNull()?.toLongOrNull()?.let {
                intentNavigator.openPeltaVio(
                    matchId = it,
                    matchTab = MatchTab.parseSummaryType(getOrNull(1))
                )
            }
        }
    }
}
