/*
 * Picks the page composable for a pager index: 0 gives expanding video, 1 gives up-next, and any
 * other index gives the dynamic featured section with StatsError.Unknown.
 */
package app.heroes

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import app.compose.ComposeSections
import app.util2.AppUtils
import data.result.StatsError

@Composable fun PagerScope.invoke(index: Int) {
    when (index) {
        0 -> ComposeSections.ExpandingVideoSection()
        1 -> AppUtils.UpNextSection()
        else -> ComposeSections.DynamicFeaturedSection(
            StatsError.Unknown
        )
    }
}
