/*
 * Appends fixed menu paths chosen by variant; the companion holds one shared instance for each
 * variant from 0 to 5, ready to pass as a URL block.
 */
package app.auth

import io.ktor.http.URLBuilder
import io.ktor.http.appendPathSegments

class MainMenuUrlBuilder(val variant: Int) : (URLBuilder, URLBuilder) -> Unit {

    companion object {
        val latestNews = MainMenuUrlBuilder(0)
        val newsTeams = MainMenuUrlBuilder(1)
        val start = MainMenuUrlBuilder(2)
        val tv = MainMenuUrlBuilder(3)
        val tvMatches = MainMenuUrlBuilder(4)
        val tvMatchesVideos = MainMenuUrlBuilder(5)
    }

    fun buildUrl(url: URLBuilder, it: URLBuilder) {
        // Any variant outside 0 to 4, including negative values, falls through to
        // tv/matches/videos.
        when (variant) {
            0 -> url.appendPathSegments(*arrayOf("news", "latest"))
            1 -> url.appendPathSegments(*arrayOf("news", "teams"))
            2 -> url.appendPathSegments(*arrayOf("start"))
            3 -> url.appendPathSegments(*arrayOf("tv"))
            4 -> url.appendPathSegments(*arrayOf("tv", "matches"))
            else -> url.appendPathSegments(*arrayOf("tv", "matches", "videos"))
        }
    }

   override operator fun invoke(p1: URLBuilder, p2: URLBuilder) {
        buildUrl(p1, p2)
    }
}
