package app.analytics.events

/**
 * Yields e.g. "Betting:Tips:NRL:Round 1:A vs B", all values inserted unescaped.
 */
data class BettingClickout(val context: String, val competitionName: String, val roundName: String, val homeTeam: String, val awayTeam: String): TrackingEvent("sportsbet_clickout", "Betting:"+ context + ":" + competitionName + ":" + roundName + ":" + homeTeam + " vs "+awayTeam)
