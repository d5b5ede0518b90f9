/*
 * Suspends on the view model's match-ups fetch with no scope or type.
 */
package app.stats.screens

import com.pl.nrl.stats.screens.StatsMatchUpsViewModel

private suspend fun fetchMatchUpsContinuation(model: StatsMatchUpsViewModel) =
  model.fetchMatchUps(null, null)
