/*
 * Enum of state reducers: CLEAR zeroes page progress, SHOW pauses the timer and DEFAULT resumes
 * it, with other fields copied unchanged.
 */
package app.gameday.state

internal enum class ScreenStateReducer2(private val kind: Int) : Function1<GameDayState, GameDayState> {
    CLEAR(0),
    SHOW(1),
    DEFAULT(2);

    override fun invoke(value: GameDayState): GameDayState = when (kind) {
        0 -> value.copy(pageProgressMillis = 0L)
        1 -> value.copy(timerPaused = true)
        else -> value.copy(timerPaused = false)
    }
}
