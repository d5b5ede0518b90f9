/*
 * Moves the match-ups players screen to a new competition. It first reduces state with reducer
 * variant 6, then emits null on the first and then the second player refresh flow.
 */
package app.stats.screens

import app.model.Competition
import app.screens.ScreenStateReducer
import com.pl.nrl.stats.screens.MatchUpsPlayersViewModel

class MatchUpsPlayersUpdate(
    private val model: MatchUpsPlayersViewModel
) {
    public suspend fun update(competition: Competition) {
        this.model.reduce(ScreenStateReducer(6, this.model, competition))
        this.model.firstPlayerRefresh.emit(null)
        this.model.secondPlayerRefresh.emit(null)
    }
}
