package repository

import app.coroutine.calls.ConfigRepository
import app.model.Competition
import app.model.Config
import app.model.LadderEntity
import app.request.safeRequest
import data.result.Success
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import model.LadderRound
import app.coroutine.calls.LadderRepository as LadderApi

/**
 * The ladder of a competition from the ladder feed; the competitions with a ladder from the app's config.
 * A load that fails keeps the last ladder (the view model's flows don't catch); the current round has none to keep.
 */
class LadderRepository(private val api: LadderApi, private val config: ConfigRepository) {
    private val current = MutableStateFlow<LadderEntity?>(null)
    val ladder: StateFlow<LadderEntity?> get() = current

    private var competitionId: Long? = null

    suspend fun competitions(): Set<Competition> =
        ((config.loadConfig("app", false) as? Success<*>)?.data as? Config)?.competitions
            ?.filterIsInstance<Competition>()?.filter { it.hasLadder }?.toSet().orEmpty()

    /** The round that the ladder feed shows now (no competition: the feed's own choice). */
    suspend fun currentRound(): LadderRound = fetch(false).let { LadderRound(it.roundId, it.showLiveToggle) }

    suspend fun loadLadder(competitionId: Long) {
        this.competitionId = competitionId
        keep { fetch(false) }
    }

    suspend fun refreshLadder() {
        keep { fetch(true) }
    }

    suspend fun refreshLiveLadder() {
        keep { api.ladderMapper.map(api.api.getLiveLadder(null, null, competitionId, true, true).value) }
    }

    private suspend fun fetch(refresh: Boolean): LadderEntity =
        api.ladderMapper.map(api.api.getLadder(null, null, competitionId, refresh)).also { current.value = it }

    private suspend fun keep(load: suspend () -> LadderEntity) {
        (safeRequest(load) as? Success)?.let { current.value = it.data }
    }
}
