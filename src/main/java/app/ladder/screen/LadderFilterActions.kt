package app.ladder.screen

import app.model.Competition
import app.stats.display.StatType

/** A competition chosen in the ladder's filter (null: none). */
data class SelectCompetition(val competition: Competition?) : LadderAction()

/** The filter sheet closed with these columns and live ladder setting. */
data class ApplyFilters(val stats: Collection<StatType>, val liveLadderEnabled: Boolean) : LadderAction()

/** The ladder screen shown to the user, or hidden. */
data class ScreenShownToUser(val isShown: Boolean) : LadderAction()
