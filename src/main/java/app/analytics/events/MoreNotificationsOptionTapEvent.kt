/*
 * Records a tap on a notifications menu item. The slash path leaves out the login state, while the
 * colon path adds logged in or logged out.
 */
package app.analytics.events

data class MoreNotificationsOptionTapEvent(
    val isLoggedIn: Boolean,
    val menuItem: String,
) : TrackedScreen("/more/notifications/$menuItem", "more:${if (isLoggedIn) "logged in" else "logged out"}:notifications:$menuItem", "Notifications") {
    override fun toString(): String = "MoreNotificationsOptionTap(isLoggedIn=$isLoggedIn, menuItem=$menuItem)"
}
