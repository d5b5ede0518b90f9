package app.auth

import tg.c0_2
import x7.n_2

class MainMenuUrlBuilder(val variant: Int) : (c0_2, c0_2) -> Unit {

    /**
     * One shared instance per variant 0 to 5, so callers need not pass raw numbers.
     */
    companion object {
        val latestNews = MainMenuUrlBuilder(0)
        val newsTeams = MainMenuUrlBuilder(1)
        val start = MainMenuUrlBuilder(2)
        val tv = MainMenuUrlBuilder(3)
        val tvMatches = MainMenuUrlBuilder(4)
        val tvMatchesVideos = MainMenuUrlBuilder(5)
    }

    fun buildUrl(url: c0_2, it: c0_2) {
        // Values above 4 or below 0 all resolve to the videos path.
        when (variant) {
            0 -> n_2.u0(url, arrayOf("news", "latest"))
            1 -> n_2.u0(url, arrayOf("news", "teams"))
            2 -> n_2.u0(url, arrayOf("start"))
            3 -> n_2.u0(url, arrayOf("tv"))
            4 -> n_2.u0(url, arrayOf("tv", "matches"))
            else -> n_2.u0(url, arrayOf("tv", "matches", "videos"))
        }
    }

   override operator fun invoke(p1: c0_2, p2: c0_2) {
        buildUrl(p1, p2)
    }
}
