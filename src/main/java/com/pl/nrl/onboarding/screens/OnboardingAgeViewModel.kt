/*
 * Turns the user's age answer into three outcomes: an analytics event, a stored is_over_18
 * preference and an onboarding effect for the screen to act on, while the UI state stays at
 * Initial.
 */
package com.pl.nrl.onboarding.screens

import analytics.AgeAnswered
import analytics.AgeSkipped
import app.analytics.events.EmptyEvent
import analytics.EventReporter
import javax.inject.Inject
import onboarding.AgeChoice
import onboarding.AgeSelected
import onboarding.AgeSkipAction
import onboarding.OnboardingAgeState
import onboarding.OnboardingEffect
import paging.Action
import paging.BaseViewModel
import paging.ScreenState
import app.settings2.ScoreVisibilityPrefs

class OnboardingAgeViewModel @Inject constructor(
    val analytics: EventReporter,
    val userPrefs: ScoreVisibilityPrefs,
) : BaseViewModel() {

    override fun getUiState(): ScreenState = OnboardingAgeState.Initial

    override suspend fun handleAction(action: Action): Unit {
        // Any action that is not an AgeSelected throws ClassCastException here, before anything is
        // tracked or stored.
        val authed = action as AgeSelected
        val answeredAge = authed == AgeChoice.Over18
        if (answeredAge) {
            analytics.track(AgeAnswered(true), EmptyEvent.EMPTY)
            // The preference is written before the effect is launched, so the stored answer is
            // already in place when Over18Selected goes out.
            userPrefs.prefs.putBoolean2("is_over_18", true)
            launchTask(OnboardingEffect.Over18Selected)
        } else if (authed == AgeChoice.Under18) {
            analytics.track(AgeAnswered(false), EmptyEvent.EMPTY)
            userPrefs.prefs.putBoolean2("is_over_18", false)
            launchTask(OnboardingEffect.Under18Selected)
        } else if (authed == AgeSkipAction) {
            // A skip is only tracked: is_over_18 keeps whatever value it had before, and no effect
            // is launched.
            analytics.track(AgeSkipped, EmptyEvent.EMPTY)
        }
    }
}
