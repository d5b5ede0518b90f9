package app.auth

import tg.c0_2
import x7.n_2

class TopicUrlBuilder(val segment: String, val variant: Int) : (c0_2, c0_2) -> Unit {
    fun buildUrl(url: c0_2, it: c0_2) {
        // Any variant other than 0 or 1, including negatives, falls through to the topic path.
        when (variant) {
            0 -> n_2.u0(url, arrayOf("config", "android30", segment))
            1 -> n_2.u0(url, arrayOf("news", "club", segment))
            else -> n_2.u0(url, arrayOf("news", "topic", segment))
        }
    }

   override operator fun invoke(p1: c0_2, p2: c0_2) {
        buildUrl(p1, p2)
    }
}
