package app.gameday.state

/**
 * Carries a URL together with its text as a view event.
 */
data class GoToUrl(
  val url: String,
  val text: String
) : ViewEvent()
