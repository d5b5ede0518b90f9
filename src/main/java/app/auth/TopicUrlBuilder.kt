/*
 * Appends a path that ends in the given segment, under config/android30 for variant 0, news/club
 * for 1 and news/topic for any other variant.
 */
package app.auth

import io.ktor.http.URLBuilder
import io.ktor.http.appendPathSegments

class TopicUrlBuilder(val segment: String, val variant: Int) : (URLBuilder, URLBuilder) -> Unit {
    fun buildUrl(url: URLBuilder, it: URLBuilder) {
        when (variant) {
            0 -> url.appendPathSegments(*arrayOf("config", "android30", segment))
            1 -> url.appendPathSegments(*arrayOf("news", "club", segment))
            else -> url.appendPathSegments(*arrayOf("news", "topic", segment))
        }
    }

   override operator fun invoke(p1: URLBuilder, p2: URLBuilder) {
        buildUrl(p1, p2)
    }
}
