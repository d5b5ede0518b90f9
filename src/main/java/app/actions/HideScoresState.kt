/*
 * Screen state holding whether scores are hidden and for which duration.
 */
package app.actions

import paging.ScreenState

data class HideScoresState(
    val isHideScores: Boolean,
    val duration: HideScoresDuration
) : ScreenState
