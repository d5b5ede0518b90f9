package com.pl.nrl.more.screens

import app.actions.ControlEvent
import app.actions.HideScoresDuration
import app.actions.HideScoresState
import app.actions.HideScoresStateReducer
import app.actions.OnHideScoresToggle
import app.settings2.ScoreVisibilityPrefs
import kotlinx.datetime.Clock
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.TimeZone
import kotlinx.datetime.plus
import kotlinx.datetime.toLocalDateTime
import paging.Action
import paging.BaseViewModel
import paging.ScreenState

/**
 * The hide-scores setting (the More screen's hide_scores route): whether scores are hidden and for how long, read from and
 * kept in the score visibility preferences (the Hilt map's only dependency of this model).
 */
class HideScoresViewModel(val scoreVisibilityPrefs: ScoreVisibilityPrefs) : BaseViewModel() {

    /** The state the reducers start from (HideScoresStateReducer reads it). */
    @get:JvmName("currentStateValue")
    val currentState: ScreenState get() = getCurrentState()

    override fun getUiState(): ScreenState = HideScoresState(scoreVisibilityPrefs.isScoresHidden(), HideScoresDuration.Forever)

    /**
     * A switch of the setting (OnHideScoresToggle, reducer 0) or a chosen duration (OnDurationChange, reducer 1): the new
     * state is kept under the key that isScoresHidden reads and, for a duration that runs out, the time it runs out.
     */
    fun onEvent(event: ControlEvent) {
        reduce { HideScoresStateReducer(this@HideScoresViewModel, event, if (event is OnHideScoresToggle) 0 else 1)(this as HideScoresState) }
        val state = getCurrentState() as HideScoresState
        scoreVisibilityPrefs.prefs.putBoolean2("hide_scores_on", state.isHideScores)
        if (state.isHideScores && state.duration.duration > 0) {
            val until = Clock.System.now().plus(state.duration.duration, DateTimeUnit.MILLISECOND)
            scoreVisibilityPrefs.setHideScoresUntil(until.toLocalDateTime(TimeZone.currentSystemDefault()))
        }
    }

    override suspend fun handleAction(action: Action) {}
}
