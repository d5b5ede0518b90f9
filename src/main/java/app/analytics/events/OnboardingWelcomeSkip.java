/*
 * Screen event whose shared ONBOARDING_WELCOME_SKIP instance names the onboarding skip action. Any
 * two instances are equal.
 */
package app.analytics.events;

public final class OnboardingWelcomeSkip extends TrackedScreen {
    /**
     * Mask 13 is 1+4+8, so path and title become null and only name is kept.
     */
    public static final OnboardingWelcomeSkip ONBOARDING_WELCOME_SKIP = new OnboardingWelcomeSkip(null, "ACME Account:Onboarding:Skip", null, 13);

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        return o instanceof OnboardingWelcomeSkip;
    }

    @Override
    public int hashCode() {
        return -978753993;
    }

    @Override
    public String toString() {
        return "OnboardingWelcomeSkip";
    }

    public OnboardingWelcomeSkip(String path, String name, String title, int mask) {
        super(path, name, title, mask);
    }
}
