package app.stats.screens

import app.wellelix.WelleLixDto

/** The two players picked on the selection screen (either may be absent): home first, away second. */
data class SelectPlayerStats(val first: WelleLixDto?, val second: WelleLixDto?) : StatsIntent()
