/*
 * Maps a players-screen load action to a reducer that sets the selected competition or season from
 * the current option lists.
 */
package app.stats.screens

import com.pl.nrl.stats.screens.StatsPlayersViewModel

fun StatsPlayersViewModel.selectionUpdate(selection: LoadAction): (StatsPlayersState) -> StatsPlayersState {
    // The reducer ignores its input and copies currentState; an action other than
    // SelectPlayersCompetition must be a SelectSeason or the cast throws, and an id with no match
    // sets the selection to null.
    return when (selection) {
        is SelectPlayersCompetition -> {
            { _ ->
                currentState.copy(
                    selectedCompetition = currentState.allCompetitions.firstOrNull { it.value == selection.id },
                )
            }
        }

        else -> {
            { _ ->
                currentState.copy(
                    selectedSeason = currentState.allSeasons.firstOrNull { it.value == (selection as SelectSeason).id },
                )
            }
        }
    }
}
