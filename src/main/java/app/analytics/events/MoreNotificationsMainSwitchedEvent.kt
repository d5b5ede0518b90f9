/*
 * Records a main notification toggle on the More screen as a tracking event with no first or third
 * argument.
 */
package app.analytics.events

/**
 * For example, logged out, notification Goals and turned off give more logged out:notifications
 * Goals:off.
 */
data class MoreNotificationsMainSwitchedEvent(
    val isLoggedIn: Boolean,
    val notificationName: String,
    val isTurnOn: Boolean,
) : TrackingEvent(null, "more ${if (isLoggedIn) "logged in" else "logged out"}" +
        ":notifications $notificationName:${if (isTurnOn) "on" else "off"}", null) {
    override fun toString(): String =
        "MoreNotificationsMainSwitched(isLoggedIn=$isLoggedIn, notificationName=$notificationName, " +
            "isTurnOn=$isTurnOn)"
}
