// Stand-in for the obfuscated Compose foundation PagerState (androidx.compose.foundation.pager.PagerState): wraps the
// real pager state that the screen remembers; only the members that the code calls.
package f0

import androidx.compose.foundation.pager.PagerState

class i0_2(@JvmField val real: PagerState) {
    /** animateScrollToPage(page): the pager moves to the page that the state selects */
    suspend fun l(page: Int) = real.animateScrollToPage(page)

    /** currentPage: the page shown */
    fun d(): Int = real.currentPage

    companion object {
        /** the static form of [l] */
        suspend fun l(state: i0_2, page: Int) = state.l(page)
    }
}
