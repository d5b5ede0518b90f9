/*
 * Suspending call that hands the repo and the state's selectedSubType to i0_2.l.
 */
package app.stats.screens

import f0.i0_2

class PlayerStatsCoroutine(
    private val repo: i0_2,
    private val args: StatsPlayersState
) {
    public suspend fun load() {
        i0_2.l(this.repo, this.args.selectedSubType)
    }
}
