/*
 * Holds one scoring or discipline stat row for a match: a title, numeric away and home scores,
 * their header text, detail lists for each side, and accessibility text.
 */
package app.scoring

import app.data.model.TextSpec
import common.ComposeSections

/**
 * Every field has an empty or zero default, so a blank row needs no arguments.
 */
data class ScoringAndDisciplineUiModel(
    val statTitle: TextSpec = ComposeSections.plainText(""),
    val awayScore: Number = 0,
    val homeScore: Number = 0,
    val headerAwayScore: String = "",
    val headerHomeScore: String = "",
    val detailsAway: List<Any?> = emptyList(),
    val detailsHome: List<Any?> = emptyList(),
    val accessibilityHomeDetail: TextSpec = ComposeSections.plainText(""),
    val accessibilityAwayDetail: TextSpec = ComposeSections.plainText(""),
    val accessibilityHomeSummaries: TextSpec = ComposeSections.plainText(""),
    val accessibilityAwaySummaries: TextSpec = ComposeSections.plainText(""),
)
