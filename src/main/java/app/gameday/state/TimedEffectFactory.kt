/*
 * Builds a GoToVideo effect for the captured id whatever the kind.
 */
package app.gameday.state

internal class TimedEffectFactory(private val value: Long, private val kind: Int) : Function0<ViewEvent> {
    override fun invoke(): ViewEvent = when (kind) {
        0 -> GoToVideo(value)
        else -> GoToVideo(value)
    }
}
