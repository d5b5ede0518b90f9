/*
 * Lazy-list item that passes the stored match and hideBetting flag to LogCgmPreview.
 */
package app.lazylist

import androidx.compose.foundation.lazy.LazyItemScope
import app.model.DetailedMatch
import app.util2.AppUtils
import kotlin.jvm.internal.Lambda
import app.article.ui.l_2
import app.article.ui.z_2

class MatchStatsItem(
    val match: DetailedMatch?,
    val hideBetting: Boolean,
    val type: Int
) : Lambda<Unit>(3), Function3<LazyItemScope, l_2, Int, Unit> {
    override fun invoke(p1: LazyItemScope, p2: l_2, p3: Int) {
        // The early return happens only when both tests pass: p3 masked with 81 is 16 and C()
        // returns true, so V() runs instead of the preview.
        if ((p3 and 81) == 16) {
            val composerImpl = p2 as z_2
            if (composerImpl.C()) {
                composerImpl.V()
                return
            }
        }
        AppUtils.LogCgmPreview(match, hideBetting, p2, 8)
    }
}
