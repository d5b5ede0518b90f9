/*
 * Sits between a flow of data results and a flow of teams-screen states, turning each result into
 * a state built on the view model's current state and emitting that state upstream. A success
 * fills the filters and leaderboards and clears loading and error. A failure only clears loading
 * and records the error.
 */
package app.stats.screens

import app.model.LeaderboardStatsCategoryEntity
import app.model.StatsModelEntity
import com.pl.nrl.stats.screens.StatsTeamsViewModel
import data.result.DataResult
import data.result.Failure
import data.result.Success
import kotlinx.coroutines.flow.FlowCollector

/** Intercepts a transformed [DataResult]
 * to convert the model data to a [StatsTeamsState] struct. */
class TeamsStateCollector(
    private val upstream: FlowCollector<StatsTeamsState>,
    private val viewModel: StatsTeamsViewModel,
) : FlowCollector<DataResult<StatsModelEntity>> {
    override suspend fun emit(value: DataResult<StatsModelEntity>) {
        val result = when (value) {
            is Success -> {
                value.data.run {
                    // Example: a selectedCompetitionId of 5 over [null, C(3), C(5)] picks C(5); a
                    // null entry never matches a non-null id, and no match gives null.
                    val selectedCompetition = filterCompetitions
                        .firstOrNull { it?.value == selectedCompetitionId }

                    val selectedSeason = filterSeasons
                        .firstOrNull { it?.value == selectedSeasonId }

                    // Publish the selected competition id to the view model.
                    viewModel.selectedCompetitionId.emit(selectedCompetition?.value)

                    // The sub type comes from the view model and not from the result, and only
                    // LeaderboardStatsCategoryEntity items are kept as leaderboards.
                    viewModel.currentState.copy(
                        selectedCompetition = selectedCompetition,
                        allCompetitions = filterCompetitions.filterNotNull(),
                        selectedSeason = selectedSeason,
                        allSeasons = filterSeasons.filterNotNull(),
                        selectedSubType = viewModel.selectedSubTypeId.value,
                        leaderboards = leaderboardStats.filterIsInstance<LeaderboardStatsCategoryEntity>(),
                        isLoading = false,
                        error = null,
                    )
                }
            }

            is Failure -> {
                // All other fields keep their values from the current state, so earlier filters
                // and leaderboards stay in place beside the error.
                viewModel.currentState.copy(isLoading = false, error = value.error)
            }
        }

        // On success this runs after the competition id was published, so the view model holds the
        // new id before the state arrives upstream.
        upstream.emit(result)
    }
}
