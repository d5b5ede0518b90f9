/*
 * Records a Get Tickets click-out event, labelled with the screen it came from.
 */
package app.analytics.events

data class GameDayUrl private constructor(val screen: String, val button: String) :
    TrackingEvent("link_clickout", "Match Snaps:$screen:Get Tickets", null) {
    /**
     * Only this constructor is public, so the button is always Get Tickets and only the screen
     * varies.
     */
    constructor(screen: String) : this(screen, "Get Tickets")
}
