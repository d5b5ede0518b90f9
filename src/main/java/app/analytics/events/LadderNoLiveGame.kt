/*
 * Ladder view with no live game, sending a label with null path and section.
 */
package app.analytics.events

data class LadderNoLiveGame(val competitionName: String): TrackedScreen(null, "ladder:"+competitionName+":no live game", null)
