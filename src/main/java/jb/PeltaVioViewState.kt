package jb

import app.model.MatchPhase
import app.model.RecentMatch

/** What the draw list shows: nothing, one page a round, a team's rounds, or State of Origin's. */
interface PeltaVioViewState

/** True while a match of the list is still to be played (the draw then shows its banner). */
fun List<RecentMatch>.hasDrawBreaks(): Boolean = any { it.matchMode == MatchPhase.Pre }
