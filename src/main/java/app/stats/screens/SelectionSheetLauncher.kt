/*
 * Builds a click handler that opens one of three filter bottom sheets for the match-ups player
 * picker. Each handler marks the host session as shown, opens its sheet with content taken from
 * the given state, then sends an analytics event that names the opened filter. Choices made in a
 * sheet go back as actions through onChange. The state is captured when the handler is built, so
 * the sheet shows the options from that moment and not later updates.
 */
package app.stats.screens

import analytics.compose.EventSender
import androidx.activity.ComponentActivity
import androidx.compose.runtime.MutableState
import app.analytics.events.StatsMatchUpsSelectPlayerOpenCompetitionFilter
import app.analytics.events.StatsMatchUpsSelectPlayerOpenPositionFilter
import app.analytics.events.StatsMatchUpsSelectPlayerOpenTeamFilter
import com.symetia.nrl.R

/** Builds the handler that opens the position (0), team (1) or competition sheet. */
fun launchSelectionSheet(
    hostState: SessionStore,
    activity: ComponentActivity,
    sheetController: EventSender,
    state: MatchUpsPlayersState,
    onChange: (Action) -> Unit,
    extra: Any,
    index: Int,
): () -> Unit =
    when (index) {
        // The type of extra depends on index. For 0 and 1 it must be a (Boolean) -> Unit callback.
        // For any other index it must be a MutableState<Boolean>, or the cast throws when the handler
        // runs.
        0 -> {
            {
                hostState.markShown()
                // When a position is picked, it is sent as SelectPosition, the sheet dismisses
                // itself, and the extra callback receives false.
                showAsBottomSheet(
                    activity = activity,
                    titleRes = R.string.select_position,
                    content = {
                        PositionSheet(
                            selectedPosition = state.selectedPosition,
                            positions = state.positions,
                            click = { selection ->
                                onChange(
                                    SelectPosition(position = selection),
                                )
                                dismiss()
                                (extra as (Boolean) -> Unit)(false)
                            },
                        )
                    },
                )
                // Dispatched after showAsBottomSheet returns, once for each run of the handler.
                sheetController.dispatchEvent(
                    eventName = StatsMatchUpsSelectPlayerOpenPositionFilter,
                )
            }
        }

        // Team sheet, with the same flow as the position branch; its prompt is the selected
        // competition's name, or empty when no competition is selected.
        1 -> {
            {
                hostState.markShown()
                showAsBottomSheet(
                    activity = activity,
                    titleRes = R.string.cd_select_team,
                    content = {
                        TeamSheet(
                            selectedTeam = state.selectedTeam,
                            teams = state.teams,
                            cdPrompt = state.selectedCompetition?.name.orEmpty(),
                            click = { teamSelection ->
                                onChange(
                                    app.stats.screens.SelectTeam(team = teamSelection),
                                )
                                dismiss()
                                (extra as (Boolean) -> Unit)(false)
                            },
                        )
                    },
                )
                sheetController.dispatchEvent(
                    eventName = StatsMatchUpsSelectPlayerOpenTeamFilter,
                )
            }
        }

        else -> {
            {
                hostState.markShown()
                // The cast runs after markShown but before the sheet opens, so an extra of the
                // wrong type throws with the session already marked and no sheet shown.
                val showState = extra as MutableState<Boolean>
                // Unlike the other two sheets, this click only forwards the competition action;
                // the sheet is not dismissed here, and showState is handed to CompetitionSheet
                // instead.
                showAsBottomSheet(
                    activity = activity,
                    titleRes = R.string.matches_select_competition,
                    content = {
                        CompetitionSheet(
                            state = state,
                            click = { competitionChange ->
                                onChange(competitionChange)
                            },
                            showState = showState,
                        )
                    },
                )
                // Sent only when the cast above succeeded and the sheet call returned.
                sheetController.dispatchEvent(
                    eventName = StatsMatchUpsSelectPlayerOpenCompetitionFilter,
                )
            }
        }
    }
