package videos

import app.mapper.CollectionMapper
import app.model.TvMatchesEntity
import app.request.safeRequest
import data.result.DataResult
import javax.inject.Inject
import service.DataService

/** The TV matches feed: its competitions and the videos of one competition (the feed's own when none is given). */
class MatchesStore @Inject constructor(private val api: DataService, private val mapper: CollectionMapper) {
    suspend fun fetch(competitionId: Long?, refresh: Boolean): DataResult<TvMatchesEntity> =
        safeRequest { mapper.toCollection(api.getTvMatches(competitionId, null, null, refresh)) }
}
