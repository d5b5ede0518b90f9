/*
 * When invoked, sends one of four profile actions to onSelect, each built from the same leader
 * entry and picked by a fixed index.
 */
package app.stats.screens

import app.model.StatLeaderEntity

class DispatchWithStats(
    private val onSelect: (paging.Action) -> Unit,
    private val stats: StatLeaderEntity,
    private val index: Int
) : Function0<Unit> {
    override fun invoke() {
        // Every index other than 0, 1 or 2, including a negative one, sends OnTeamProfile2.
        when (index) {
            0 -> onSelect(OnPlayerProfile(stats))
            1 -> onSelect(OnPlayerProfile2(stats))
            2 -> onSelect(OnTeamProfile(stats))
            else -> onSelect(OnTeamProfile2(stats))
        }
    }
}
