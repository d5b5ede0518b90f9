/*
 * Zero-argument callback that builds one stat or profile navigation event for a leader group and
 * hands it to the callback.
 */
package app.stats.screens

import app.model.StatLeaderEntity
import app.model.StatLeaderGroupEntity
import kotlin.jvm.internal.Lambda

/**
 * Sends the navigation event selected by [kind] for [state] to [callback].
 */
internal class NavigationLambda(
    private val kind: Int,
    private val state: StatLeaderGroupEntity,
    private val callback: Function1<Any?, Any?>,
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        when (kind) {
            0 -> callback(OpenStat2(state))
            // Uses the first leader, or null when the leader list is empty.
            1 -> callback(OnPlayerProfile(state.leaders.firstOrNull() as StatLeaderEntity?))
            2 -> callback(OpenStat3(state))
            else -> callback(OnTeamProfile2(state.leaders.firstOrNull() as StatLeaderEntity?))
        }
    }
}
