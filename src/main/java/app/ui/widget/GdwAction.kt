package app.ui.widget

import app.data.model.ColorPair
import app.model.SponsorEntity

/**
 * The game-day story button of a match card: its label and sponsor (the match's story action), whether it is new to
 * the user (the story of this match not completed yet) and the two teams' colours.
 */
data class GdwAction(
    val label: String,
    val imageUrl: SponsorEntity?,
    val showNew: Boolean,
    val homeColors: ColorPair,
    val awayColors: ColorPair,
)
