package com.pl.nrl.stats.screens

import app.stats.screens.StatsState
import paging.Action
import paging.BaseViewModel
import paging.ScreenState

/** The stats home: whether the match-ups section shows; its navigation actions go to the screen. */
class StatsViewModel : BaseViewModel() {
    override fun getUiState(): ScreenState = StatsState(null, false)

    override suspend fun handleAction(action: Action) {
        launchTask { action }
    }
}
