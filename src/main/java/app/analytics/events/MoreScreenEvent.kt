/*
 * Records a More screen view whose colon path depends on the login state and favourite teams.
 */
package app.analytics.events

data class MoreScreenEvent(
    val isLoggedIn: Boolean,
    val favTeams: List<String>?,
): TrackedScreen("/more", when {
        !isLoggedIn -> "more:logged out"
        /**
         * Favourites are joined with a comma and a space, so A and B give more:logged in:A, B. A
         * null or empty list falls through to no favourites.
         */
        !favTeams.isNullOrEmpty() -> "more:logged in:${favTeams.joinToString()}"
        else -> "more:logged in:no favourites"
    }, "More") {
    override fun toString(): String = "MoreScreen(isLoggedIn=$isLoggedIn, favTeams=$favTeams)"
}
