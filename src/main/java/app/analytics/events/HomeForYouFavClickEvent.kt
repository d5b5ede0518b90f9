package app.analytics.events

/**
 * Path stays /home/for you; only name varies, always marked logged in.
 */
data class HomeForYouFavClickEvent(val teamName: String) : TrackedScreen(
    path = "/home/for you",
    name = "home:for you:logged in:$teamName",
    title = "Home"
) {
    override fun toString(): String = "HomeForYouFavClick(teamName=$teamName)"
}
