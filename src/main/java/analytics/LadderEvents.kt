package analytics

import app.analytics.AnalyticsEvent
import app.analytics.events.TrackingEvent

/*
 * The ladder screen's events under the names that LadderViewModel reports them by. The login
 * prompts, live toggle and column choice already stand in app.analytics.events.
 */

typealias LadderAuthPrompt = app.analytics.events.LadderLogin

typealias LadderAuthSuccess = app.analytics.events.LadderLoginSuccess

typealias LiveToggleParams = app.analytics.events.LadderLiveToggle

typealias ColumnsParams = app.analytics.events.LadderSelectColumns

typealias LoginPromptParams = app.analytics.events.LoginPromptParams

/** The sign-up event with the user's details, as LogInSuccess is for a login. */
typealias SignUpSuccess = SignupSuccess

/** A click on the ladder: the params (live toggle, login prompt, columns) say which. */
object LadderInteraction : TrackingEvent("click", null, null, 6)

/** The screen that a click happened on, sent with it as "component_name". */
sealed class AnalyticsContext(val componentName: String) : AnalyticsEvent() {
    override val contextMap: Map<String, Any?>
        get() = mapOf("component_name" to componentName)

    object Ladder : AnalyticsContext("Ladder")
}

/*
 * Taps that carry only a label; EventReporter.trackClick sends them under "click".
 */

data class LadderFilterSelected(val filter: String) : TrackingEvent(null, "Ladder:Filter:$filter", null, 5)

data class LiveLadderFilterClick(val filter: String, val liveLadderEnabled: Boolean) :
    TrackingEvent(null, "Live Ladder:" + (if (liveLadderEnabled) "on" else "off") + ":Filter:" + filter, null, 5)

data class StaticLadderFilterClick(val filter: String) : TrackingEvent(null, "Ladder:Static:Filter:$filter", null, 5)

object CompetitionFilterClick : TrackingEvent(null, "Ladder:Competition Filter", null, 5)

object StatsFilterClick : TrackingEvent(null, "Ladder:Stats Filter", null, 5)

data class TeamClick(val teamName: String, val section: String) : TrackingEvent(null, "$section:Team:$teamName", null, 5)

/** The signed-in user's details that go with a login or sign-up event. A null value adds no key. */
data class UserProperties(
    val id: String?,
    val membershipType: String?,
    val postcode: String?,
    val favouriteTeam: String?,
) : AnalyticsEvent() {
    override val contextMap: Map<String, Any?>
        get() = listOf(
            "user_id" to id,
            "membership_type" to membershipType,
            "postcode" to postcode,
            "favourite_team" to favouriteTeam,
        ).filter { it.second != null }.toMap()
}
