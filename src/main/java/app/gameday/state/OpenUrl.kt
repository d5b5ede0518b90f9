/*
 * Event asking to open a URL, carrying button text that defaults to Get Tickets.
 */
package app.gameday.state

internal data class OpenUrl(
    val url: String,
    override val text: String = "Get Tickets"
) : BaseEvent(), NavigationEvent
