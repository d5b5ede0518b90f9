package repository

import app.coroutine.calls.DetailedMatchLoader
import app.coroutine.calls.GameDayRepository
import app.model.DetailedMatch
import app.model.MatchDetailBundle
import app.request.safeRequest
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import result.dataOrNull

/** The match centre's match, from the match details feed of the game day repository. */
class MatchRepository(val repository: GameDayRepository) {
    /** The match [id] (null: -1), fetched afresh for each collector; null when the request fails. */
    fun observeMatch(id: Long?): Flow<DetailedMatch?> = flow {
        val bundle = safeRequest { DetailedMatchLoader(id ?: -1L, repository, true)() }.dataOrNull()
        emit((bundle as MatchDetailBundle?)?.match)
    }
}
