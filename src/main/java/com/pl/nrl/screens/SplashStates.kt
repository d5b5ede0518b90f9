package com.pl.nrl.screens

import app.splash.StartDestinationProvider
import splash.SplashState

/** Signed in or not, read once at the start. */
internal fun SplashViewModel.updateState(authorized: Boolean) =
    reduce { (this as SplashState).copy(authorized = authorized) }

/** Onboarding seen or not (null: never stored): the start goes to the main screen, else to onboarding. */
internal fun SplashViewModel.updateState(onboardingSeen: Boolean?) = reduce {
    val destination = if (onboardingSeen == true) StartDestinationProvider.DEFAULT else StartDestinationProvider.ALTERNATIVE
    (this as SplashState).copy(destination = destination())
}
