/*
 * Stores the arguments of one of three composables in a single function object and replays that
 * call when invoked with a Composer. Each public constructor fixes mode (0 match card, 1 ladder
 * entry, 2 team top bar) and places its arguments into shared generic fields. So styling, model,
 * content, action, enabled and hideScores mean different things per mode, and invoke casts them
 * back.
 */
package app.match.card

import androidx.compose.material3.t4_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.compose.ComposeSections
import app.compose.ComposeUtils
import app.layout.CardLayout
import app.model.DetailedMatch
import app.model.LadderTeam
import app.util2.AppUtils
import androidx.compose.runtime.MutableState

/**
 * Re-invokes one of three composables; [mode] selects which one.
 */
class MatchCardContent private constructor(
    val mode: Int,
    val styling: Any?,
    val model: Any?,
    val content: Any?,
    val action: Any?,
    val enabled: Boolean,
    val hideScores: Boolean,
    val changedFlags: Int,
    val defaultFlags: Int
) : Function2<Composer, Int, Unit> {

    /**
     * Mode 0: modifier goes to styling, matchCard to model, layout to content and onClick to
     * action.
     */
    constructor(
        matchCard: MatchCardData,
        modifier: Modifier,
        enabled: Boolean,
        hideScores: Boolean,
        layout: CardLayout,
        onClick: () -> Unit,
        changed: Int,
        default: Int
    ) : this(0, modifier, matchCard, layout, onClick, enabled, hideScores, changed, default)

    /**
     * Mode 1: outlined is kept in enabled, showBadgeOnly in hideScores and the nullable
     * MutableState in action.
     */
    constructor(
        modifier: Modifier,
        team: LadderTeam,
        colors: List<TeamColor>,
        outlined: Boolean,
        showBadgeOnly: Boolean,
        onClick: MutableState<Any?>?,
        changed: Int,
        default: Int
    ) : this(1, modifier, team, colors, onClick, outlined, showBadgeOnly, changed, default)

    /**
     * Mode 2: shape goes to styling, the away callback to content and the home callback to action;
     * both flags reuse enabled and hideScores.
     */
    constructor(
        detailedMatch: DetailedMatch,
        shape: t4_2,
        contentPadding: Boolean,
        tonalElevation: Boolean,
        onHomeClick: () -> Unit,
        onAwayClick: (String?) -> Unit,
        changed: Int,
        default: Int
    ) : this(
        mode = 2,
        styling = shape,
        model = detailedMatch,
        content = onAwayClick,
        action = onHomeClick,
        enabled = contentPadding,
        hideScores = tonalElevation,
        changedFlags = changed,
        defaultFlags = default
    )

    /**
     * The changed argument is ignored; only the flags captured at construction are passed on,
     * together with the saved default flags.
     */
    override fun invoke(composer: Composer, changed: Int) {
        // Sets the lowest bit of the stored flags before they go through updateChangedFlags, so 6
        // becomes 7 while 7 stays 7.
        val m = changedFlags or 1
        // The casts are unchecked and rely on each constructor pairing its mode with matching
        // field types; mode 2 lands in the else branch.
        when (mode) {
            0 -> ComposeSections.MatchCard(
                matchCard = model as MatchCardData,
                modifier = styling as Modifier,
                enabled = enabled,
                hideScores = hideScores,
                layout = content as CardLayout,
                onClick = action as () -> Unit,
                composer = composer,
                changed = ComposeUtils.updateChangedFlags(m),
                default = defaultFlags
            )

            1 -> AppUtils.drawLadderEntry(
                modifier = styling as Modifier,
                team = model as LadderTeam,
                colors = content as List<TeamColor>,
                outlined = enabled,
                showBadgeOnly = hideScores,
                onClick = action as MutableState<Any?>?,
                composer = composer,
                changed = ComposeUtils.updateChangedFlags(m),
                default = defaultFlags
            )

            else -> AppUtils.TeamTopBar(
                detailedMatch = model as DetailedMatch,
                shape = styling as t4_2,
                contentPadding = enabled,
                tonalElevation = hideScores,
                onHomeClick = action as () -> Unit,
                onAwayClick = content as (String?) -> Unit,
                composer = composer,
                changed = ComposeUtils.updateChangedFlags(m),
                default = defaultFlags
            )
        }
    }
}
