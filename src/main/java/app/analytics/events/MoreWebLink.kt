/*
 * Logs a click-out from the more menu, labelled by login state and menu item.
 */
package app.analytics.events

data class MoreWebLink(
    val isLoggedIn: Boolean,
    val menuItem: String
) : TrackingEvent(
    "link_clickout", "more ${if (isLoggedIn) "logged in" else "logged out"}:$menuItem"
)
