/*
 * Records a favourite-team tap on the home For You screen, and only the colon path names the team.
 */
package app.analytics.events

data class HomeForYouFavClickEvent(val teamName: String) : TrackedScreen("/home/for you", "home:for you:logged in:$teamName", "Home") {
    override fun toString(): String = "HomeForYouFavClick(teamName=$teamName)"
}
