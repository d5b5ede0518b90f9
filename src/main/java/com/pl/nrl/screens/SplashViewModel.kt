/*
 * Starts the splash work as soon as the view model is built. An update check and a one-shot
 * authorisation flag that feeds UI state run in viewModelScope, while collectFlow and loadGameDays
 * run in GlobalScope, and a remote flag may send a match-ups event. Later, Start begins observing
 * whether onboarding was seen, and Continue records the splash event.
 */
package com.pl.nrl.screens

import app.analytics.events.EmptyEvent
import analytics.EventReporter
import analytics.MatchUpsShown
import app.analytics.events.Splash.SPLASH as Splash
import androidx.lifecycle.viewModelScope
import app.auth.AuthSessionManager
import app.betting.RemoteBettingConfig
import app.splash.checkUpdate
import app.splash.collectFlow
import app.splash.emitOnboardingSeen
import app.splash.loadGameDays
import kotlinx.coroutines.flow.FlowCollector
import app.network.DispatcherProvider
import javax.inject.Inject
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch
import app.notifications.RepositoryHolder
import paging.Action
import paging.BaseViewModel
import paging.ScreenState
import pm.f_2
import app.settings2.ScoreVisibilityPrefs
import splash.SplashAction
import splash.SplashActions
import splash.SplashState
import store.StoreHolder

class SplashViewModel @Inject constructor(
    val dataSource: StoreHolder,
    val userPrefs: ScoreVisibilityPrefs,
    val userUseCase: AuthSessionManager,
    val analytics: EventReporter,
    val remoteDataSource: StoreHolder,
    val sessionStore: RepositoryHolder,
    remoteConfig: RemoteBettingConfig,
    val dispatcherProvider: DispatcherProvider,
) : BaseViewModel() {

    override fun getUiState(): ScreenState = SplashState.Initial

    init {
        val dispatcher = dispatcherProvider.io
        viewModelScope.launch(dispatcher) { checkUpdate() }
        // The source flow emits isAuthorized() once and then completes, so authorisation is read a
        // single time per view model.
        f_2.c1({ session -> updateState(session) }, flow { emit(userUseCase.isAuthorized()) })
            .flowOn(dispatcher)
            .launchIn(viewModelScope)
        // GlobalScope jobs are not cancelled when the view model is cleared, and the no-op
        // collector discards any value collectFlow emits, so only its side effects matter.
        GlobalScope.launch(dispatcher) { collectFlow(FlowCollector { }) }
        // The flag is read synchronously during construction, and the event is sent at most once
        // per view model.
        if (remoteConfig.remoteConfig.getBoolean("match_ups_show")) {
            analytics.trackDetails(MatchUpsShown, EmptyEvent.EMPTY)
        }
        // Like collectFlow, loadGameDays runs on the IO dispatcher outside viewModelScope.
        GlobalScope.launch(dispatcher) { loadGameDays() }
    }

    override suspend fun handleAction(action: Action) {
        val auth = action as SplashAction
        if (auth == SplashActions.Start) {
            observeSession()
        } else if (auth == SplashActions.Continue) {
            analytics.trackEvent(Splash, EmptyEvent.EMPTY)
        }
    }

    /**
     * Each call launches a separate collection in viewModelScope; repeated Start actions do not
     * cancel the earlier ones.
     */
    fun observeSession() {
        val sessionFlow = f_2.i1({ destination -> updateState(destination) }, flow { emitOnboardingSeen(this) })
        sessionFlow
            .flowOn(dispatcherProvider.io)
            .launchIn(viewModelScope)
    }
}
