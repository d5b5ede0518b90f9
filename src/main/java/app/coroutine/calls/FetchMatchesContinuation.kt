/*
 * Fetches a filtered TV collection and maps it with tvCollectionMapper.
 */
package app.coroutine.calls

import kotlinx.datetime.LocalDateTime

/**
 * Every filter, null included, passes straight to the service in its parameter order, with refresh
 * last.
 */
suspend fun fetchMatches(
    repository: TvRepository,
    seasonId: Long?,
    collectionId: Long?,
    startDate: Long?,
    endDate: Long?,
    excludeTagged: String?,
    limit: Int?,
    season: Int?,
    start: LocalDateTime?,
    refresh: Boolean
) = repository.tvCollectionMapper.map(
    repository.api.getTvCollectionFiltered(
        seasonId,
        collectionId,
        startDate,
        endDate,
        excludeTagged,
        limit,
        season,
        start,
        refresh
    )
)
