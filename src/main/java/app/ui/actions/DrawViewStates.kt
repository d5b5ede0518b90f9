package app.ui.actions

import app.model.ByeEntity
import app.model.RecentMatch
import app.model.Round
import jb.PeltaVioViewState

/** No rounds to show. */
object EmptyState : PeltaVioViewState

/** State of Origin: all its matches in one list. */
data class LadderState(val rounds: List<DrawItem>) : PeltaVioViewState

/** One page a round. */
data class PeltaVioState(val pages: List<List<DrawItem>>) : PeltaVioViewState

/** The chosen team's matches and byes, round by round under their headers. */
data class RoundsState(val rounds: List<DrawItem>) : PeltaVioViewState

/** A row of the draw list. */
sealed interface DrawItem

object DrawBanner : DrawItem

data class RoundHeader(val roundId: Long, val title: String, val onSelect: (Round) -> Unit) : DrawItem

data class DrawMatch(val match: RecentMatch) : DrawItem

data class DrawBye(val team: ByeEntity) : DrawItem
