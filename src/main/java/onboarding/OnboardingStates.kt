package onboarding

import paging.ScreenState

typealias OnboardingWelcomeState = WelcomeState

/**
 * The age step has no state of its own beyond being shown.
 */
sealed interface OnboardingAgeState : ScreenState {
    object Initial : OnboardingAgeState
}

/**
 * The notifications step has no state of its own beyond being shown.
 */
sealed interface OnboardingPushState : ScreenState {
    object Initial : OnboardingPushState
}
