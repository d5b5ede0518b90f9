/*
 * Fetches featured TV data for an optional id and maps it.
 */
package app.coroutine.calls

suspend fun fetchSeason(repository: TvRepository, id: Int?, refresh: Boolean) = repository.tvFeaturedMapper.map(repository.api.getTvFeatured(id, refresh))
