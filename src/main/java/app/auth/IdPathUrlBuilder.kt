package app.auth

import tg.c0_2
import x7.n_2

class IdPathUrlBuilder(val id: Long, val variant: Int) : (c0_2, c0_2) -> Unit {
    fun buildUrl(url: c0_2, it: c0_2) {
        // Variants 0 to 7 each pick a fixed path; every other value, negatives included, falls to
        // the poll path. The id always goes in as its decimal string.
        when (variant) {
            0 -> n_2.u0(url, arrayOf("content", id.toString()))
            1 -> n_2.u0(url, arrayOf("draw", "competition", id.toString()))
            2 -> n_2.u0(url, arrayOf("match", id.toString(), "story"))
            3 -> n_2.u0(url, arrayOf("match", id.toString()))
            4 -> n_2.u0(url, arrayOf("statistics", "competition", id.toString(), "compare", "players"))
            5 -> n_2.u0(url, arrayOf("tv", "listings", id.toString(), "videos"))
            6 -> n_2.u0(url, arrayOf("tv", "shows", id.toString()))
            7 -> n_2.u0(url, arrayOf("players", "competition", id.toString()))
            else -> n_2.u0(url, arrayOf("forms", "poll", id.toString()))
        }
    }

    override operator fun invoke(p1: c0_2, p2: c0_2) {
        buildUrl(p1, p2)
    }
}
