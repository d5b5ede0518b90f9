/*
 * Screen intent that carries a list of stat leader entries as its payload.
 */
package app.stats.screens

import app.model.StatLeaderEntity

data class SelectStats(val stats: List<StatLeaderEntity>) : StatsIntent()
