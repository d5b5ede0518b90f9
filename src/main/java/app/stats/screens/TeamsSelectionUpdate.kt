/*
 * Maps a teams-screen filter action to a reducer that sets the selected competition or season from
 * the current option lists.
 */
package app.stats.screens

import com.pl.nrl.stats.screens.StatsTeamsViewModel

fun StatsTeamsViewModel.selectionUpdate(selection: FilterSelectionAction): (StatsTeamsState) -> StatsTeamsState {
    // The reducer ignores its input and copies currentState; an action other than
    // SelectTeamsCompetition must be a SelectTeamsSeason or the cast throws, and an id with no
    // match sets the selection to null.
    return when (selection) {
        is SelectTeamsCompetition -> {
            { _ ->
                currentState.copy(
                    selectedCompetition = currentState.allCompetitions.firstOrNull { it.value == selection.id },
                )
            }
        }

        else -> {
            { _ ->
                currentState.copy(
                    selectedSeason = currentState.allSeasons.firstOrNull { it.value == (selection as SelectTeamsSeason).id },
                )
            }
        }
    }
}
