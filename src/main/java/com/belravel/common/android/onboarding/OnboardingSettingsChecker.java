package com.belravel.common.android.onboarding;

/**
 * Tells the onboarding config whether the user has already opted into what a page asks for; such
 * pages are not listed again.
 */
public interface OnboardingSettingsChecker {
    boolean hasOptedIn(OnboardingPage.PageActionType actionType);
}
