/*
 * Builds the "for you" home screen name from login state and favourite teams. A null or empty list
 * gives "logged in:no favourites", and ["A","B"] gives "logged in:A, B".
 */
package app.analytics.events

data class HomeForYouTab(
    val isLoggedIn: Boolean,
    val favTeams: ArrayList<String>?
) :
    TrackedScreen(
        "/home/for you",
        "home:for you:${
            if (!isLoggedIn) {
                "logged out"
            } else if (favTeams?.isNotEmpty() == true) {
                "logged in:${favTeams.joinToString()}"
            } else {
                "logged in:no favourites"
            }
        }",
        "Home"
    )
