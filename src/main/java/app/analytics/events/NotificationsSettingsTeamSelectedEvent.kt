/*
 * Records choosing a club in notification settings. The competition and club appear in both paths,
 * and the login state appears only in the colon path.
 */
package app.analytics.events

/**
 * For example, logged in, competition Comp and club X give /more/notifications/Comp/X.
 */
data class NotificationsSettingsTeamSelectedEvent(
    val isLoggedIn: Boolean,
    val competitionName: String,
    val clubName: String,
) : TrackedScreen("/more/notifications/$competitionName/$clubName", "more:${if (isLoggedIn) "logged in" else "logged out"}:notifications:$competitionName:$clubName", "Notifications") {
    override fun toString(): String =
        "NotificationsSettingsTeamSelected(isLoggedIn=$isLoggedIn, competitionName=$competitionName, " +
            "clubName=$clubName)"
}
