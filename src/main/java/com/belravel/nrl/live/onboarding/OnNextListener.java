/*
 * Lets a fragment tell its host activity to move on to the next onboarding step.
 */
package com.belravel.nrl.live.onboarding;

public interface OnNextListener {
    public void onNext();
}
