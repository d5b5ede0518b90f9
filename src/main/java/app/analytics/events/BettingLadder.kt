/*
 * Tracks a ladder betting clickout, labelled with the competition name.
 */
package app.analytics.events

data class BettingLadder(val competitionName: String): TrackingEvent("sportsbet_clickout", "Betting:Ladder:" + competitionName)
