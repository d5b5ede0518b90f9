package app.scoring

import app.data.model.TextSpec
import common.ComposeSections

/**
 * Every field has a default, so a no-argument instance holds blank text, zero values and empty
 * player lists.
 */
data class ScoringAndDisciplineUiModel(
    val title: TextSpec = ComposeSections.plainText(""),
    val rightValue: Number = 0,
    val leftValue: Number = 0,
    val rightDisplayValue: String = "",
    val leftDisplayValue: String = "",
    val rightPlayers: List<Any?> = emptyList(),
    val leftPlayers: List<Any?> = emptyList(),
    val leftTotalsReadout: TextSpec = ComposeSections.plainText(""),
    val rightTotalsReadout: TextSpec = ComposeSections.plainText(""),
    val leftPlayersReadout: TextSpec = ComposeSections.plainText(""),
    val rightPlayersReadout: TextSpec = ComposeSections.plainText(""),
)
