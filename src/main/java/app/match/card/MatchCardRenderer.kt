/*
 * Captures the arguments of ComposeSections.MatchCardBody and replays that call with the given
 * Composer; no modifier or click handler is involved.
 */
package app.match.card

import androidx.compose.runtime.Composer
import app.compose.ComposeSections
import app.compose.ComposeUtils

class MatchCardRenderer(
    val matchCard: MatchCardData,
    val enabled: Boolean,
    val hideScores: Boolean,
    val changedFlags: Int,
    val defaultFlags: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, ignored: Int) {
        // The lowest bit is forced on in the stored flags; the invoke argument is unused.
        val changed = changedFlags or 1
        ComposeSections.MatchCardBody(
            matchCard = matchCard,
            enabled = enabled,
            hideScores = hideScores,
            composer = composer,
            changed = ComposeUtils.updateChangedFlags(changed),
            default = defaultFlags
        )
    }
}
