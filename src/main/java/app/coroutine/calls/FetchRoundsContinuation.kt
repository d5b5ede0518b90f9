/*
 * Fetches a TV collection by id, passing limit, offset and start through, and maps it with
 * tvCollectionMapper.
 */
package app.coroutine.calls

import kotlinx.datetime.LocalDateTime

suspend fun fetchRounds(repository: TvRepository, id: Long, limit: Int?, offset: Int?, start: LocalDateTime?, refresh: Boolean) = repository.tvCollectionMapper.map(repository.api.getTvCollection(id, limit, offset, start, refresh))
