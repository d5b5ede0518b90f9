/*
 * Applies one captured Long by kind: 0 sets page progress in a state copy, 1 writes it as a
 * keyframes durationMillis, 2 and 3 compare it with an entity's teamId, and others return it.
 */
package app.gameday.state

import androidx.compose.animation.core.KeyframesSpec
import app.model.TeamNotificationsEntity

internal class TimeStateLambda(private val time: Long, private val kind: Int) : Function1<Any?, Any?> {
    fun matchesTime(entity: TeamNotificationsEntity): Boolean = entity.teamId == time

    override fun invoke(value: Any?): Any = when (kind) {
        0 -> (value as GameDayState).copy(pageProgressMillis = time)
        1 -> {
            (value as KeyframesSpec.KeyframesSpecConfig<*>).durationMillis = time.toInt()
            Unit
        }
        2 -> matchesTime(value as TeamNotificationsEntity)
        3 -> matchesTime(value as TeamNotificationsEntity)
        else -> time
    }
}
