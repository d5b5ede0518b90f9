/*
 * Bundles the news, start and all-competitions results so they can be loaded and passed to the
 * screen state together.
 */
package app.heroes

import data.result.Result

data class LatestFeaturedDto(
    val news: Result,
    val start: Result,
    val allCompetitions: Result,
)
