package app.analytics.events

/** The draw's competition filter opened; only the name is kept, as for the round and team filters. */
object DrawFilterCompetition : TrackedScreen(null, "draw:competition filter", null, 13)
