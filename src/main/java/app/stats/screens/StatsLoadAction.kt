/*
 * Loads data for three stats view models through one suspendable lambda. Invoke copies its three
 * arguments into fields on a fresh instance and runs invokeSuspend, a two-step state machine keyed
 * by label. Step 0 reads the fields, sets label to 1 and calls safeApiCall; if that suspends, the
 * later resume re-enters at step 1 with the result. The match-ups case turns the result into a
 * copied view state, while the other cases hand the view model a reducer first and return the
 * fetch result unchanged.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.stats.screens

import app.coroutine.calls.FetchStatsDetailContinuation
import app.coroutine.calls.FetchStatsModelContinuation
import app.coroutine.calls.PlayerListLoader
import com.pl.nrl.stats.screens.MatchUpsPlayersViewModel
import com.pl.nrl.stats.screens.StatsPlayersViewModel
import com.pl.nrl.stats.screens.StatsTeamsViewModel
import common.dataOrNull
import common.safeApiCall
import app.model.CacheableRequest
import app.model.Competition
import results.RequestResult
import kotlin.coroutines.Continuation
import kotlin.jvm.functions.Function4
import paging.BaseViewModel
import paging.FilterParams
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.Unit
import kotlin.Result

/**
 * Loads the data of a stats screen; [caseId] selects the match-ups players screen (0),
 * the stats players screen (1) or the stats teams screen (any other value).
 */
internal class StatsLoadAction(
    val viewModel: BaseViewModel,
    completion: Continuation<Any?>?,
    val caseId: Int,
) : SuspendLambda(4, completion), Function4<Any?, Any?, Any?, Any?, Any?> {
    /**
     * player, statsSource and teamId hold the first, second and third invoke arguments. For case 0
     * these are a Competition, a Pair and a CacheableRequest; otherwise they are FilterParams and
     * two Longs.
     */
    var player: Any? = null
    var statsSource: Any? = null
    var teamId: Any? = null
    /**
     * label is the resume point: 0 on the first run, 1 once safeApiCall has been started. Any
     * other value makes invokeSuspend throw.
     */
    var label: Int = 0

    /**
     * Case 1 keeps caseId 1 and every other id becomes 2, each on a new instance that runs its
     * first step at once. The view-model cast throws on a mismatch.
     */
    fun invokeLoad(filter: FilterParams, caseIdVal: Long?, seasonId: Long?, completion: Continuation<Any?>?): Any? = when (caseId) {
        1 -> StatsLoadAction(viewModel as StatsPlayersViewModel, completion, 1).also {
            it.player = filter
            it.statsSource = caseIdVal
            it.teamId = seasonId
        }.invokeSuspend(Result.success(Unit))
        else -> StatsLoadAction(viewModel as StatsTeamsViewModel, completion, 2).also {
            it.player = filter
            it.statsSource = caseIdVal
            it.teamId = seasonId
        }.invokeSuspend(Result.success(Unit))
    }

    /**
     * Every call starts on a new instance with label 0, so this instance's fields are never
     * reused. Case 0 is handled inline; the other cases go through invokeLoad.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(filter: Any?, caseIdVal: Any?, seasonId: Any?, completion: Any?): Any? = when (caseId) {
        0 -> StatsLoadAction(viewModel as MatchUpsPlayersViewModel, completion as Continuation<Any?>?, 0).also {
            it.player = filter as Competition?
            it.statsSource = caseIdVal as kotlin.Pair<*, *>?
            it.teamId = seasonId as CacheableRequest?
        }.invokeSuspend(Result.success(Unit))
        1 -> invokeLoad(filter as FilterParams, caseIdVal as Long?, seasonId as Long?, completion as Continuation<Any?>?)
        else -> invokeLoad(filter as FilterParams, caseIdVal as Long?, seasonId as Long?, completion as Continuation<Any?>?)
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // safeApiCall returns this marker when it suspends. Passing it back up tells the caller
        // that the result will come later through this continuation.
        val coroutineState = COROUTINE_SUSPENDED
        when (caseId) {
            0 -> {
                val vm = viewModel as MatchUpsPlayersViewModel
                when (this.label) {
                    0 -> {
                        result.getOrThrow()
                        val competition = player as Competition
                        val team = statsSource as kotlin.Pair<*, *>?
                        val player = teamId as CacheableRequest?
                        if (player == null && team == null) {
                            return vm.state().copy(
                                isLoading = false,
                            )
                        }
                        val pageState = vm.pageState
                        val caseIdVal = competition.id
                        // Each of these values is null when its source is null. The pair's h
                        // becomes the loader's query.
                        val seasonId = player?.maxAgeMillis
                        val query = team?.h as String?
                        this.player = null
                        this.statsSource = null
                        // label must be 1 before safeApiCall, so that a resume lands in the
                        // finishing branch.
                        this.label = 1
                        val repository = pageState.repository
                        val loader = PlayerListLoader(repository, caseIdVal, null, seasonId, query, false, null)
                        val loaded = safeApiCall(loader, this)
                        // If safeApiCall completed without suspending, its result is finished
                        // right away.
                        if (loaded === coroutineState) return coroutineState
                        return finish0(loaded)
                    }
                    1 -> {
                        // On resume, the value from safeApiCall arrives in result, and a failure
                        // is rethrown here.
                        return finish0(result.getOrThrow())
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }
            1 -> {
                val vm = viewModel as StatsPlayersViewModel
                when (this.label) {
                    0 -> {
                        result.getOrThrow()
                        val loadFilter = player as FilterParams
                        val caseIdVal = statsSource as Long?
                        val seasonId = teamId as Long?
                        vm.reduce(StatsPlayersReducer(vm, 1))
                        val scopeType = loadFilter.isActive
                        this.player = null
                        this.statsSource = null
                        this.label = 1
                        val repository = vm.pageState.repository
                        val fetch = FetchStatsModelContinuation(repository, caseIdVal, seasonId, scopeType, null)
                        val loaded = safeApiCall(fetch, this)
                        if (loaded === coroutineState) return coroutineState
                        return loaded
                    }
                    1 -> {
                        return result.getOrThrow()
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }
            else -> {
                // Same flow as the players case, using LoadAction and
                // FetchStatsDetailContinuation.
                val vm = viewModel as StatsTeamsViewModel
                when (this.label) {
                    0 -> {
                        result.getOrThrow()
                        val loadFilter = player as FilterParams
                        val caseIdVal = statsSource as Long?
                        val seasonId = teamId as Long?
                        vm.reduce(LoadAction(vm, 1))
                        val scopeType = loadFilter.isActive
                        this.player = null
                        this.statsSource = null
                        this.label = 1
                        val repository = vm.pageState.repository
                        val fetch = FetchStatsDetailContinuation(repository, caseIdVal, seasonId, scopeType, null)
                        val loaded = safeApiCall(fetch, this)
                        if (loaded === coroutineState) return coroutineState
                        return loaded
                    }
                    1 -> {
                        return result.getOrThrow()
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }
        }
    }

    /**
     * Copies the match-ups state with the result's data as competitions and isLoading false. When
     * dataOrNull gives null, competitions becomes an empty list.
     */
    private fun finish0(loaded: Any?): Any {
        val list = dataOrNull(loaded as RequestResult<*>) as List<*>?
        return (viewModel as MatchUpsPlayersViewModel).state().copy(
            competitions = list ?: emptyList<Any?>(),
            isLoading = false,
        )
    }
}
