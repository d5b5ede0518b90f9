package app.ui.actions

import com.pl.nrl.matches.screens.MatchesViewModel

/**
 * Core coroutine function for loadMatches.
 */
suspend fun loadMatches(viewModel: MatchesViewModel) {
    // Show the loading state and refresh the hidden-scores flag
    viewModel.setScreenState(MatchesStateLambda(viewModel, 0))
    // The hidden-scores flag is refreshed after loading is set, so the second reducer builds on
    // the loading state.
    viewModel.setScreenState(MatchesStateLambda(viewModel, 1))

    // Get selected competition
    val selectedCompetition = viewModel.getSelectedCompetition()

    // Without a selected competition, loading stops with StatsError.Unknown and no fetch is made.
    if (selectedCompetition == null) {
        viewModel.setScreenState(MatchesStateLambda(viewModel, 2))
    } else {
        // Fetching is left to fetchMatches, which receives the competition id.
        viewModel.fetchMatches(selectedCompetition.id, true)
    }
}
