package app.match.card

import app.model.BroadcastChannel
import app.model.MatchStatus
import app.ui.widget.GdwAction

/**
 * All information needed to render a match card.
 */
data class MatchCardData(
    val matchId: Long,
    val homeTeam: Team,
    val awayTeam: Team,
    val matchMode: MatchPhase,
    val matchState: MatchStatus,
    val homeTeamScore: Int?,
    val awayTeamScore: Int?,
    val bet: Bet?,
    val location: String?,
    val startTimeAndRoundText: String?,
    val broadcasters: List<BroadcastChannel>?,
    val imageUrl: String,
    val lastUpdatedTime: String,
    val lastUpdatedDate: String,
    val primaryCta: Cta?,
    val secondaryCta: Cta?,
    val storyAction: GdwAction?,
    val enabled: Boolean,
    val hideScores: Boolean,
)
