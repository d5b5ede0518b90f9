package com.pl.nrl.onboarding.screens

import data.result.Failure
import data.result.Success
import onboarding.OnboardingWelcomeState

/** The store's answer read at the start: loaded, with its data or its error. */
internal fun WelcomeViewModel.updateState(result: Any?) = reduce {
    when (result) {
        is Success<*> -> OnboardingWelcomeState(false, null, result.data)
        is Failure -> OnboardingWelcomeState(false, result.error, null)
        else -> OnboardingWelcomeState(false, null, result)
    }
}
