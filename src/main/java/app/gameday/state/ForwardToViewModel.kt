/*
 * Wraps the view model's handleEvent as a function value, passing each BaseEvent through
 * unchanged.
 */
package app.gameday.state

import com.pl.nrl.game_day.GameDayViewModel

internal class ForwardToViewModel(private val model: GameDayViewModel) : Function1<BaseEvent, Unit> {
    override fun invoke(event: BaseEvent) {
        model.handleEvent(event)
    }
}
