/*
 * Drives the welcome step of onboarding. It mirrors the store's flow into UI state for as long as
 * the view model lives, and it maps each WelcomeAction to analytics, the has_seen_onboarding
 * preference and an OnboardingEffect. Skip, Continue and Other mark onboarding as seen, while
 * Signup and Login only track a tap and request the next screen. Continue reports a completed
 * sign-up and Other a completed log-in; each sends the authorisation flag and, when user info
 * exists, the user's id, birth year, gender and team path.
 */
package com.pl.nrl.onboarding.screens

import app.analytics.events.Authenticate
import app.analytics.events.AuthenticateShort
import app.analytics.events.EmptyEvent
import analytics.EventReporter
import app.analytics.events.LogInSuccess
import analytics.LoginCompleted
import analytics.LoginTapped
import app.analytics.events.OnboardingWelcomeSkip
import analytics.SignupCompleted
import analytics.SignupSuccess
import analytics.SignupTapped
import analytics.WelcomeShown
import androidx.lifecycle.viewModelScope
import app.auth.AuthSessionManager
import app.network.DispatcherProvider
import javax.inject.Inject
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import onboarding.OnboardingEffect
import onboarding.OnboardingWelcomeState
import onboarding.WelcomeAction
import onboarding.WelcomeChoice
import onboarding.WelcomeOther
import paging.Action
import paging.BaseViewModel
import paging.ScreenState
import pm.f_2
import app.settings2.ScoreVisibilityPrefs
import store.StoreHolder

class WelcomeViewModel @Inject constructor(
    val userPrefs: ScoreVisibilityPrefs,
    val analytics: EventReporter,
    val userUseCase: AuthSessionManager,
    collector: StoreHolder,
    dispatcherProvider: DispatcherProvider,
) : BaseViewModel() {

    override fun getUiState(): ScreenState = OnboardingWelcomeState(true, null, null)

    init {
        // Each collection calls collector.flow() afresh, and the whole chain runs on the IO
        // dispatcher until viewModelScope is cancelled.
        val welcomeFlow = flow { emitAll(collector.flow()) }
        f_2.i1({ welcomeState -> updateState(welcomeState) }, welcomeFlow)
            .flowOn(dispatcherProvider.io)
            .launchIn(viewModelScope)
    }

    override suspend fun handleAction(action: Action) {
        val skip = action as WelcomeAction
        val answeredAge = skip == WelcomeChoice.Skip
        if (answeredAge) {
            userPrefs.prefs.putBoolean2("has_seen_onboarding", true)
            // Unlike the other branches, the effect is launched here before the skip event is
            // tracked.
            launchTask(OnboardingEffect.WelcomeSkipped)
            analytics.track(OnboardingWelcomeSkip.ONBOARDING_WELCOME_SKIP, EmptyEvent.EMPTY)
        } else if (skip == WelcomeChoice.Signup) {
            analytics.track(SignupTapped, EmptyEvent.EMPTY)
            launchTask(OnboardingEffect.SignupRequested)
        } else if (skip == WelcomeChoice.Login) {
            analytics.track(LoginTapped, EmptyEvent.EMPTY)
            launchTask(OnboardingEffect.LoginRequested)
        } else {
            val switchLogin = skip == WelcomeChoice.Continue
            if (switchLogin) {
                userPrefs.prefs.putBoolean2("has_seen_onboarding", true)
                analytics.track(SignupCompleted, AuthenticateShort(userUseCase.isAuthorized()))
                // Details are sent only when user info is present; a missing team gives a null
                // favouriteTeam rather than skipping the event.
                val loggedInUserDetails = userUseCase.getUserInfo()
                if (loggedInUserDetails != null) {
                    val yearOfBirth = loggedInUserDetails.birthYear
                    analytics.trackDetails(
                        SignupSuccess, Authenticate(
                            id = loggedInUserDetails.id,
                            birthYear = yearOfBirth,
                            gender = loggedInUserDetails.genderLabel,
                            favouriteTeam = loggedInUserDetails.nrlTeam?.getPath(),
                        ),
                    )
                }
                // getUserInfo is called again rather than reusing loggedInUserDetails, and its
                // result is passed on even when it is null.
                analytics.setUser(userUseCase.getUserInfo())
                launchTask(OnboardingEffect.SignedUp)
            } else if (skip == WelcomeChoice.Other) {
                userPrefs.prefs.putBoolean2("has_seen_onboarding", true)
                analytics.track(LoginCompleted, AuthenticateShort(userUseCase.isAuthorized()))
                val loggedInUserDetails = userUseCase.getUserInfo()
                if (loggedInUserDetails != null) {
                    val yearOfBirth = loggedInUserDetails.birthYear
                    analytics.trackDetails(
                        LogInSuccess.LOG_IN_SUCCESS, Authenticate(
                            id = loggedInUserDetails.id,
                            birthYear = yearOfBirth,
                            gender = loggedInUserDetails.genderLabel,
                            favouriteTeam = loggedInUserDetails.nrlTeam?.getPath(),
                        ),
                    )
                }
                // Follows the same sequence as the Continue branch, but with log-in events and
                // trackAuth in place of setUser.
                analytics.trackAuth(userUseCase.getUserInfo())
                launchTask(OnboardingEffect.LoggedIn)
            } else if (skip == WelcomeOther) {
                // Only records that the welcome screen was shown; no preference is written and no
                // effect is launched.
                analytics.track(WelcomeShown, EmptyEvent.EMPTY)
            }
        }
    }
}
