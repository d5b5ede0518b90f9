package com.pl.nrl.stats.screens

import app.stats.screens.MatchUpsTeamsState
import paging.Action
import paging.BaseViewModel
import paging.ScreenState

/** The match-ups teams tab: its loading flag follows the loading requests. */
class MatchUpsTeamsViewModel : BaseViewModel() {
    override fun getUiState(): ScreenState = MatchUpsTeamsState(null, true)

    override suspend fun handleAction(action: Action) {
        launchTask { action }
    }
}
