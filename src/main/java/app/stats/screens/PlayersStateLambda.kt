package app.stats.screens

import com.pl.nrl.stats.screens.StatsPlayersViewModel

// kind 0 dispatches the given action, any other kind builds the screen state with loading switched on
class PlayersStateLambda(
  private val model: StatsPlayersViewModel,
  private val kind: Int,
) : Function1<Any, Any> {

  /**
   * The argument is only used, and must be a LoadAction, when kind is 0.
   */
  override fun invoke(arg: Any): Any = when (kind) {
    0 -> {
      model.dispatch(arg as LoadAction)
      Unit
    }
    else -> (model.currentState as StatsPlayersState).copy(isLoading = true)
  }
}
