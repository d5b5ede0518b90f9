/*
 * Watch matches screen view joining competition, season, team filter and category; a null team
 * filter becomes all teams in both path and label.
 */
package app.analytics.events

data class WatchMatches(val competitionName: String, val season: String, val categoryFilter: String, val teamFilter: String?):TrackedScreen(
    "/watch/matches/" + competitionName + "/" + season + "/" + ( teamFilter ?: "all teams") + "/" +categoryFilter,
    "watch:matches:" +competitionName + ":"+season+":"+(teamFilter ?: "all teams")+":"+categoryFilter, "Watch")
