/*
 * Acts by kind: kinds 0 to 2 send a resume, pause or Action event to the view model, and other
 * kinds return an OnPageChanged effect.
 */
package app.gameday.state

import com.pl.nrl.game_day.GameDayViewModel

internal class ScreenActionLambda(private val model: GameDayViewModel, private val kind: Int) : Function0<Any> {
    fun invoke2() {
        when (kind) {
            0 -> model.handleEvent(OnTimerToggled(paused = false))
            1 -> model.handleEvent(OnTimerToggled(paused = true))
            else -> model.handleEvent(Action)
        }
    }

    /**
     * Kind 4 moves back one page and any other kind moves forward, so from index 2 the result is
     * page 1 or 3.
     */
    fun nextStep(): ViewEvent = when (kind) {
        3 -> OnPageChanged(model.state.selectedPageIndex + 1)
        4 -> OnPageChanged(model.state.selectedPageIndex - 1)
        else -> OnPageChanged(model.state.selectedPageIndex + 1)
    }

    override fun invoke(): Any = when (kind) {
        0 -> invoke2()
        1 -> invoke2()
        2 -> invoke2()
        3 -> nextStep()
        4 -> nextStep()
        else -> nextStep()
    }
}
