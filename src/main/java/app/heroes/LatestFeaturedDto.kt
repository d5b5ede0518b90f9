package app.heroes

import data.result.Result as Resource

/**
 * Bundles the news, start and all-competitions results of one load pass.
 */
data class LatestFeaturedDto(
    val news: Resource,
    val start: Resource,
    val allCompetitions: Resource,
)
