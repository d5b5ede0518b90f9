/*
 * Fetches TV matches with optional tag exclusion and limit, then maps them with tvMatchesMapper.
 */
package app.coroutine.calls

suspend fun fetchStandings(repository: TvRepository, id: Long?, excludeTagged: String?, limit: Int?, refresh: Boolean) = repository.tvMatchesMapper.map(repository.api.getTvMatches(id, excludeTagged, limit, refresh))
