package app.uri

import android.net.Uri
import app.navigation.DeepLinkNavigator

internal class ArticleDeepLink : UriCallback {
    override fun getName() = "article"

    override fun onUriResult(
        data: Uri,
        intentNavigator: DeepLinkNavigator
    ) {
        // With no path segments nothing opens; a non-numeric last segment makes toLong throw.
        data.lastPathSegment?.let {
            intentNavigator.openArticle(it.toLong())
        }
    }
}
