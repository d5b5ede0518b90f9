package app.auth

import io.ktor.http.URLBuilder as c0_2
import io.ktor.http.appendPathSegments

class TopicUrlBuilder(val segment: String, val variant: Int) : (c0_2, c0_2) -> Unit {
    fun buildUrl(url: c0_2, it: c0_2) {
        // Any variant other than 0 or 1, including negatives, falls through to the topic path.
        when (variant) {
            0 -> url.appendPathSegments(*arrayOf("config", "android30", segment))
            1 -> url.appendPathSegments(*arrayOf("news", "club", segment))
            else -> url.appendPathSegments(*arrayOf("news", "topic", segment))
        }
    }

   override operator fun invoke(p1: c0_2, p2: c0_2) {
        buildUrl(p1, p2)
    }
}
