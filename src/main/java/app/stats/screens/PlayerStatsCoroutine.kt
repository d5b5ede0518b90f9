package app.stats.screens

import androidx.compose.foundation.pager.PagerState

class PlayerStatsCoroutine(
    private val repo: PagerState,
    private val args: StatsPlayersState
) {
    public suspend fun load() {
        // The selected subtype comes from the state given at construction.
        this.repo.scrollToPage(this.args.selectedSubType)
    }
}
