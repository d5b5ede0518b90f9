/*
 * Captures the arguments of ComposeSections.SizedMatchCard, including a cardHeight besides the
 * match card and its enabled and hideScores flags, and replays that call when invoked with a
 * Composer.
 */
package app.match.card

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.compose.ComposeSections
import app.compose.ComposeUtils

class MatchCardFloatRenderer(
    val modifier: Modifier,
    val cardHeight: Float,
    val matchCard: MatchCardData,
    val enabled: Boolean,
    val hideScores: Boolean,
    val onClick: () -> Unit,
    val changedFlags: Int,
    val defaultFlags: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, ignored: Int) {
        // The incoming int is ignored; the stored flags get their lowest bit set, then pass
        // through updateChangedFlags.
        val changed = changedFlags or 1
        ComposeSections.SizedMatchCard(
            modifier = modifier,
            cardHeight = cardHeight,
            matchCard = matchCard,
            enabled = enabled,
            hideScores = hideScores,
            onClick = onClick,
            composer = composer,
            changed = ComposeUtils.updateChangedFlags(changed),
            default = defaultFlags
        )
    }
}
