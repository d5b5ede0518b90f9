package com.belravel.common.android.onboarding;

/**
 * Handed to the onboarding config at init and kept there for the app; it marks the object that
 * provides the actions behind onboarding pages. The config only stores and returns it.
 */
public interface OnboardingPageActionFactory {
}
