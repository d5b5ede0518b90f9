/*
 * Runs the page timer until its coroutine is cancelled, writing each new progress value through a
 * TimeStateLambda reducer and sending PageTimerFinished once the selected page's limit is reached.
 */
package app.gameday.state

import com.pl.nrl.game_day.GameDayViewModel
import kotlinx.coroutines.delay

internal class TimeTickerCoroutine(private val model: GameDayViewModel) {
    // Advances the page progress every 100 ms while the timer is not paused.
    suspend fun run() {
        delay(100)
        while (true) {
            if (!model.state.timerPaused) {
                val nextTime = model.state.pageProgressMillis + 100
                model.setScreenState(TimeStateLambda(nextTime, 0))
                val max = model.state.pageProgressMaxMillis[model.state.selectedPage] ?: 0L
                // A missing limit counts as 0, and -1 means the page has no limit.
                if (nextTime >= max && max != -1L) {
                    model.sendEvent(PageTimerFinished)
                }
            }
            delay(100)
        }
    }
}
