package app.analytics.events

/** The draw shown for a competition and round, named like DrawTeam: "draw:<competition>:<round>". */
data class LinkEvent(val competitionName: String, val roundName: String) :
    TrackedScreen("/draw/$competitionName/$roundName", "draw:$competitionName:$roundName", "Draw")
