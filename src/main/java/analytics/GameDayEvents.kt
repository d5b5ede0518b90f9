package analytics

import app.analytics.AnalyticsEvent
import app.analytics.events.TrackedScreen
import app.analytics.events.TrackingEvent
import app.model.Summary2

/*
 * The match snaps (game day) screen's events under the names that GameDayViewModel reports them
 * by; the link clickout and its url already stand in app.analytics.events.
 */

typealias LinkEvent = app.analytics.events.GameDayUrl

typealias LinkParams = app.analytics.events.GameDayUrlEvent

/** An event or action that goes with no params. */
object NoParams : AnalyticsEvent() {
    override val contextMap: Map<String, Any?>
        get() = emptyMap()
}

/** The account tab's buttons, reported for a signed-in user (with [UserParams]). */
object AccountPrimaryEvent : TrackingEvent("login_event", null, null, 6)

object AccountSecondaryEvent : TrackingEvent("acme_id_signup", null, null, 6)

object AccountPrimaryAction : TrackedScreen(null, "ACME Account:Match Snaps:Login", null, 13)

object AccountSecondaryAction : TrackedScreen(null, "ACME Account:Match Snaps:Sign up", null, 13)

/** The footer's two links. */
object PrimaryLinkAction : TrackingEvent("link_clickout", "Match Snaps:Primary Link", null)

object SecondaryLinkAction : TrackingEvent("link_clickout", "Match Snaps:Secondary Link", null)

/** A match button on a snap, named like the GameDay screen: competition, round, teams, snap. */
data class MatchPrimaryAction(val match: Summary2, val screen: String) : TrackedScreen(null, matchName(match, screen, "primary"), null, 13)

data class MatchSecondaryAction(val match: Summary2, val screen: String) : TrackedScreen(null, matchName(match, screen, "secondary"), null, 13)

private fun matchName(match: Summary2, screen: String, button: String): String =
    "Match Snaps:" + match.competitionName + " - " + match.roundTitle + ":" +
        match.homeTeam?.name + " vs " + match.awayTeam?.name + ":" + screen + ":" + button

/** The signed-in user's details sent with the account buttons. A null value adds no key. */
data class UserParams(
    val id: String?,
    val segment: String?,
    val status: String?,
    val favouriteTeam: String?,
) : AnalyticsEvent() {
    override val contextMap: Map<String, Any?>
        get() = listOf(
            "user_id" to id,
            "user_segment" to segment,
            "user_status" to status,
            "favourite_team" to favouriteTeam,
        ).filter { it.second != null }.toMap()
}
