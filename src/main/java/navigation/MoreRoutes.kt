package navigation

import app.navigation.NavRoute

// The More screen's destinations that deep links and effects open (routes of its navigation graph).

/** The notifications screen. */
object NoOpEvent : NavRoute {
    override fun toRoute() = "notifications"
}

/** The notifications screen opened on a competition. */
data class NotificationEvent(val competitionId: Long) : NavRoute {
    override fun toRoute() = "notifications/competition/$competitionId"
}

/** The notifications screen opened on a team. */
data class NotificationIdEvent(val teamId: Long) : NavRoute {
    override fun toRoute() = "notifications/team/$teamId"
}

/** The hide-scores screen. */
object ScoresHiddenEvent : NavRoute {
    override fun toRoute() = "hide_scores"
}
