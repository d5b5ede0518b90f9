package app.ui.actions

import app.model.CacheableRequest
import app.model.Competition
import app.model.Round
import app.model.TitledItem
import paging.Action

/** What the draw screen asks of MatchesViewModel. */
sealed interface MatchesAction : Action

object RefreshClick : MatchesAction

object BackClick : MatchesAction

object ScreenLoaded : MatchesAction

data class CompetitionSelected(val competition: Competition?) : MatchesAction

data class RoundSelected(val round: Round?) : MatchesAction

data class TeamSelected(val value: CacheableRequest?) : MatchesAction

/** A match's button (the match, a video, a broadcaster, tickets) tapped in its row. */
data class ItemClicked(val item: TitledItem, val summary: DrawSummary) : MatchesAction

data class HeaderClicked(val roundId: Long) : MatchesAction

/** A match row's betting link tapped. */
data class DrawSelected(val summary: DrawSummary) : MatchesAction

/** The row of a match as the analytics of a tap name it. */
data class DrawSummary(
    val competitionName: String,
    val roundTitle: String,
    val homeTeam: CacheableRequest?,
    val awayTeam: CacheableRequest?,
)
