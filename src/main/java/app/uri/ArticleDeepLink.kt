package app.uri

import android.net.Uri
import app.navigation.DeepLinkNavigator

internal class ArticleDeepLink : UriCallback {
    override fun getName() = "article"

    override fun onUriResult(
        data: Uri,
        intentNavigator: DeepLinkNavigator
    ) {
        // With no path segments or a non-numeric last segment nothing opens.
        data.lastPathSegment?.toLongOrNull()?.let {
            intentNavigator.openArticle(it)
        }
    }
}
