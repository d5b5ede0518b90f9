/*
 * Stats action choosing a team as a cacheable request, or none.
 */
package app.stats.screens

import app.model.CacheableRequest

data class SelectTeam(val team: CacheableRequest?): StatsAction()
