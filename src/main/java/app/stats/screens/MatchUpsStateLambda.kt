/*
 * Turns a stats intent into the next match-ups screen state, choosing its branch by kind. Each
 * branch copies the view model's currentState rather than the state passed to invoke, and removal
 * also records a deselect analytics event.
 */
package app.stats.screens

import app.analytics.events.EmptyEvent
import app.analytics.events.StatsMatchUpsDeselect
import com.pl.nrl.stats.screens.StatsMatchUpsViewModel

// kind 0 applies selected stats, 1 applies both players, any other kind removes one player
class MatchUpsStateLambda(
  private val model: StatsMatchUpsViewModel,
  private val action: StatsIntent,
  private val kind: Int,
) : Function1<StatsMatchUpsState, StatsMatchUpsState> {

  /**
   * Defaults kind to 2, so this constructor always takes the player-removal branch.
   */
  constructor(action: StatsIntent, model: StatsMatchUpsViewModel) : this(model, action, 2)

  private fun updateScreenState(state: StatsMatchUpsState):StatsMatchUpsState {
    return when (kind) {
      0 -> model.currentState.copy(
        selectedStats = (action as SelectStats).stats
      )
      1 -> {
        val select = action as SelectPlayerStats
        model.currentState.copy(
          homePlayer = select.first,
          awayPlayer = select.second,
        )
      }
      else -> {
        val remove = action as StatsIntent.RemovePlayer
        val currentState = model.currentState
        val targetPlayer = if (remove.isHome) currentState.homePlayer else currentState.awayPlayer
        // Analytics is tracked only when the side being removed actually holds a player.
        if (targetPlayer != null) {
          model.analytics.track(StatsMatchUpsDeselect(targetPlayer.fullName,
          targetPlayer.competitionName,
          state.type), EmptyEvent.EMPTY)

        }
        // With isHome true, the home player and stats become null and the away side is kept; with
        // false, the reverse happens.
        currentState.copy(
          homePlayer = if (remove.isHome) null else currentState.homePlayer,
          homeStats = if (remove.isHome) null else currentState.homeStats,
          awayPlayer = if (remove.isHome) currentState.awayPlayer else null,
          awayStats = if (remove.isHome) currentState.awayStats else null,
        )
      }
    }
  }

  override fun invoke(state: StatsMatchUpsState): StatsMatchUpsState {
    return updateScreenState(state)
  }
}
