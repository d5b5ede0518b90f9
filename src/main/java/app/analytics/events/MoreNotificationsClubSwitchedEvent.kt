/*
 * Records a club notification toggle on the More screen as a tracking event with no first or third
 * argument. Its label is built from the login state, club, notification name and the on or off
 * state.
 */
package app.analytics.events

/**
 * For example, logged in, club Cats, notification Goals and turned on give more logged in:club
 * notifications:Cats Goals:on.
 */
data class MoreNotificationsClubSwitchedEvent(
    val clubName: String,
    val notificationName: String,
    val isLoggedIn: Boolean,
    val isTurnOn: Boolean,
) : TrackingEvent(null, "more ${if (isLoggedIn) "logged in" else "logged out"}" +
        ":club notifications:$clubName $notificationName:${if (isTurnOn) "on" else "off"}", null) {
    // Hashes in the order isLoggedIn, clubName, notificationName, isTurnOn
    override fun hashCode(): Int {
        // Every property is folded in with the 31 multiplier, so events that are equal as data
        // classes still hash the same.
        var result = isLoggedIn.hashCode()
        result = 31 * result + clubName.hashCode()
        result = 31 * result + notificationName.hashCode()
        return 31 * result + isTurnOn.hashCode()
    }

    override fun toString(): String =
        "MoreNotificationsClubSwitched(isLoggedIn=$isLoggedIn, clubName=$clubName, " +
            "notificationName=$notificationName, isTurnOn=$isTurnOn)"
}
