/*
 * Turns a Uri into a cache key, appending the night-mode bits only for android.resource URIs.
 */
package app.cache

import android.content.res.Configuration
import android.net.Uri
import app.request.ImageOptions

class UriCacheKeyer : CacheKeyer {

    override fun generateKey(data: Any, options: ImageOptions): String {

        val uri = data as Uri

        return if (uri.scheme == "android.resource") {

            // Night mode gives the key "uri-32" and day mode gives "uri-16", so the two resource
            // variants never share an entry.
            uri.toString() + '-' + (options.context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK)

        } else {
            uri.toString()
        }
    }

}
