/*
 * Loads player or team details for a time range and a season, depending on variant. It casts the
 * shared view model to the matching type, reduces a loading state and runs the matching request
 * through AbstractEncoder.safeRequest, returning that result. The model must be the type the
 * variant expects, or the cast throws.
 */
package app.stats.screens

import app.coroutine.calls.FetchTeamsCompareContinuation
import app.coroutine.calls.StatsMappers
import app.coroutine.calls.TeamDetailLoader
import app.ui3.AbstractEncoder
import com.pl.nrl.stats.screens.StatsPlayerDetailsViewModel
import com.pl.nrl.stats.screens.StatsTeamDetailsViewModel
import paging.BaseViewModel
import paging.FilterParams

class StatsDetailsLoader(
    private val model: BaseViewModel,
    private val variant: Int,
) {
    public suspend fun loadDetails(
        params: FilterParams,
        startTimestamp: Long,
        endTimestamp: Long,
        seasonId: Long,
    ): Any? = when (variant) {
        0 -> {
            val args = this.model as StatsPlayerDetailsViewModel
            args.reduce(ShowPlayerLoading(args, 1))
            val user = params.isUser
            // The use case's repository must be a StatsMappers, or this cast throws before any
            // request starts.
            val repository = args.statsUseCase.repository as StatsMappers
            AbstractEncoder.safeRequest(TeamDetailLoader(repository, startTimestamp, endTimestamp, seasonId, user, null))
        }

        else -> {
            // Every variant other than 0 takes this team path.
            val args = this.model as StatsTeamDetailsViewModel
            args.reduce(ShowTeamLoading(args, 1))
            val user = params.isUser
            val repository = args.statsUseCase.repository as StatsMappers
            AbstractEncoder.safeRequest(FetchTeamsCompareContinuation(repository, startTimestamp, endTimestamp, seasonId, user, null))
        }
    }
}
