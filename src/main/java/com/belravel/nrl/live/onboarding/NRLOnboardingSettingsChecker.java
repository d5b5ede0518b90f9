/*
 * Reports that the user has not opted in for any action type: hasOptedIn returns false whatever
 * argument it gets, including null.
 */
package com.belravel.nrl.live.onboarding;

import com.belravel.common.android.onboarding.OnboardingPage;
import com.belravel.common.android.onboarding.OnboardingSettingsChecker;

public class NRLOnboardingSettingsChecker implements OnboardingSettingsChecker {

    @Override
    public boolean hasOptedIn(OnboardingPage.PageActionType actionType) {
        return false;
    }
}
