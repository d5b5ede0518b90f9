/*
 * Composable lambda that draws one stat leader group, either as a section header or as a full
 * leader group section, depending on variant.
 */
package app.stats.screens

import androidx.compose.runtime.Composer
import app.compose.ChangedFlags
import app.compose.ComposeSections
import app.model.StatLeaderGroupEntity
import app.ui3.SectionHeader
import t0.compose
import t0.l_2

// Restarts the selected section composable with the caller's changed flags.
class StatsContentLambda(
    private val state: StatLeaderGroupEntity,
    private val changedFlags: Int,
    private val variant: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Only the non-zero branch uses the stored flags and sets their lowest bit first, so 4
        // becomes 5; the changed argument is unused.
        when (variant) {
        0 -> l_2.any(composer).compose { SectionHeader(state) }
        else -> ComposeSections.StatLeaderGroupSection(state, composer, ChangedFlags.updateChangedFlags(changedFlags or 1))
    }
    }

}
