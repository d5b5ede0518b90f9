/*
 * Opens URLs either with a plain ACTION_VIEW intent or as Custom Tabs intents built by
 * ComposableLambdas.createCustomTabsIntent, optionally with an Authorization header bundle.
 */
package app.navigation

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.os.bundleOf
import shared.ComposableLambdas

class UrlLauncher(private val context: Context) {

    fun openInBrowser(url: String) {
        val intent = Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse(url)
        }
        // startActivity throws if no installed app can handle the URI.
        context.startActivity(intent)
    }

    fun openUrlInCustomTab(url: String) {
        // An empty map gives an empty pair array, so the bundle carries no headers.
        val headers = emptyMap<String, Any?>().toList().toTypedArray()
        val bundle = bundleOf(*headers)
        val builder = ComposableLambdas.createCustomTabsIntent(context, url, bundle)
        // Any exception from reading the data or launching is caught and discarded, and a null
        // data URI skips the launch.
        runCatching {
            val uri = builder.intent.data
            if (uri != null) {
                builder.launchUrl(context, uri)
            }
        }
    }

    fun buildCustomTabIntent(url: String, token: String?): CustomTabsIntent {
        val headers = if (token != null) {
            // For the token abc, the header value becomes Bearer abc; a null token passes no
            // header bundle.
            val authHeader = "Bearer " + token
            bundleOf(Pair("Authorization", authHeader))
        } else {
            null
        }
        return ComposableLambdas.createCustomTabsIntent(context, url, headers)
    }
}
