package app.match.card

import app.match.card.MatchPhase as MatchMode
import app.model.BroadcastChannel as Channel
import app.model.MatchStatus
import app.ui.widget.GdwAction

/**
 * All information needed to render a match card.
 */
data class MatchCardData(
    val matchId: Long,
    val homeTeam: Team,
    val awayTeam: Team,
    val matchMode: MatchMode,
    val matchState: MatchStatus,
    val homeTeamScore: Int?,
    val awayTeamScore: Int?,
    val bet: Bet?,
    val location: String?,
    val startTimeAndRoundText: String?,
    val broadcasters: List<Channel>?,
    val imageUrl: String,
    val lastUpdatedTime: String,
    val lastUpdatedDate: String,
    val primaryCta: Cta?,
    val secondaryCta: Cta?,
    val storyAction: GdwAction?,
    val enabled: Boolean,
    val hideScores: Boolean,
)
