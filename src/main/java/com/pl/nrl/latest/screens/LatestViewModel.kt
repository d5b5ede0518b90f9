package com.pl.nrl.latest.screens

import app.dto.ConfigResponseCompanion
import app.heroes.LatestState
import kotlinx.coroutines.flow.Flow
import paging.Action
import paging.BaseViewModel
import paging.FilterParams
import paging.ScreenState

/**
 * The latest tab's container, around its featured and For You pages: its state is loading and an error. Each loading
 * request on [refreshFlow] runs LatestRefreshJob, which sets the state back to loading (the Hilt map starts that).
 */
class LatestViewModel : BaseViewModel() {

    /** The loading requests. */
    val refreshFlow: Flow<FilterParams> get() = loadingState

    /** Sets the state to what [update] makes of it (ViewModelStateUpdater's reducers). */
    fun updateState(update: (Any) -> Any) = reduce { update(this) as ScreenState }

    /**
     * The config that ViewModelStateUpdater's kind 0 hands on. Nothing in the tree says what the container does with
     * it (its state holds no config, no action wraps one), so it is not kept.
     */
    fun dispatch(config: ConfigResponseCompanion) {}

    override fun getUiState(): ScreenState = LatestState(null, true)

    override suspend fun handleAction(action: Action) {}
}
