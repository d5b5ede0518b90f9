/*
 * Appends a path that contains an id to a Ktor URL builder, with the path shape chosen by variant;
 * calling the object as a function passes both builders to buildUrl, which writes only into the
 * first.
 */
package app.auth

import io.ktor.http.URLBuilder
import io.ktor.http.appendPathSegments

class IdPathUrlBuilder(val id: Long, val variant: Int) : (URLBuilder, URLBuilder) -> Unit {
    fun buildUrl(url: URLBuilder, it: URLBuilder) {
        // Variants 0 to 7 each have a path of their own, and any other value, negatives included,
        // gives forms/poll; for example, id 42 with variant 3 appends match/42, and with variant 9
        // it appends forms/poll/42.
        when (variant) {
            0 -> url.appendPathSegments(*arrayOf("content", id.toString()))
            1 -> url.appendPathSegments(*arrayOf("draw", "competition", id.toString()))
            2 -> url.appendPathSegments(*arrayOf("match", id.toString(), "story"))
            3 -> url.appendPathSegments(*arrayOf("match", id.toString()))
            4 -> url.appendPathSegments(*arrayOf("statistics", "competition", id.toString(), "compare", "players"))
            5 -> url.appendPathSegments(*arrayOf("tv", "listings", id.toString(), "videos"))
            6 -> url.appendPathSegments(*arrayOf("tv", "shows", id.toString()))
            7 -> url.appendPathSegments(*arrayOf("players", "competition", id.toString()))
            else -> url.appendPathSegments(*arrayOf("forms", "poll", id.toString()))
        }
    }

    override operator fun invoke(p1: URLBuilder, p2: URLBuilder) {
        buildUrl(p1, p2)
    }
}
