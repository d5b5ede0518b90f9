/*
 * Draw screen view: a slash path, a colon label and Draw, per team.
 */
package app.analytics.events

data class DrawTeam(val teamName: String): TrackedScreen("/draw/" + teamName, "draw:"+ teamName, "Draw")
