/*
 * Draw screen view: a slash path, a colon label and Draw, per competition.
 */
package app.analytics.events

data class DrawStateOfOrigin(val competitionName: String): TrackedScreen("/draw/" + competitionName, "draw:"+competitionName, "Draw")
