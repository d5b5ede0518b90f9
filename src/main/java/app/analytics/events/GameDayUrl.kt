package app.analytics.events

/**
 * The private constructor keeps button at "Get Tickets", which matches the hard-coded label.
 */
data class GameDayUrl private constructor(val screen: String, val button: String) :
    TrackingEvent(action = "link_clickout", label = "Match Snaps:$screen:Get Tickets") {
    constructor(screen: String) : this(screen, "Get Tickets")
}
