/*
 * Records a Match Centre tab view. It builds a slash-separated path from the team names and a
 * colon-separated label from the team paths.
 */
package app.analytics.events

import app.model.CacheableRequest

/**
 * Both elements of teams are cast to CacheableRequest while the constructor runs, so a pair
 * holding any other type throws ClassCastException.
 */
data class GarreMexTab(val competitionName: String,
                          val roundName: String,
                          val teams: Pair<*, *>,
                          val state: String,
                          val tab: String) : TrackedScreen("/MC/$competitionName/$roundName/${(teams.first as CacheableRequest).name} vs ${(teams.second as CacheableRequest).name}/$state/$tab", "match centre:$competitionName:$roundName:${(teams.first as CacheableRequest).path} vs ${(teams.second as CacheableRequest).path}:$state:$tab", "Match Centre")
