package app.ui.actions

import app.model.ByeEntity
import app.model.RecentMatch
import app.model.Round

/** Turns the draw's rounds into the rows of its list. */
class LeaderboardFilterMapper {
    /** A round's rows: its header when [name] is given (lists of several rounds), matches, then byes. */
    fun mapRound(
        roundId: Long,
        matches: List<RecentMatch>,
        byes: List<ByeEntity>,
        name: String?,
        onSelect: (Round) -> Unit,
    ): List<DrawItem> =
        listOfNotNull(name?.let { RoundHeader(roundId, it, onSelect) }) + matches.map(::DrawMatch) + byes.map(::DrawBye)

    /** The rows, under the draw's banner when [showStateBanner]. */
    fun buildRounds(rounds: List<DrawItem>, showStateBanner: Boolean): List<DrawItem> =
        if (showStateBanner) listOf(DrawBanner) + rounds else rounds

    companion object {
        /** State of Origin (men's and women's): written from the callers, to check against the feed. */
        val stateOfOriginIds = setOf(116L, 156L)
    }
}
