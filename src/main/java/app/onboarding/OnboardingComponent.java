package app.onboarding;

/**
 * Hilt's members injector of OnboardingActivity: the activity component implements it, and
 * BaseHiltActivity.inject sets the activity's fields through the component.
 */
public interface OnboardingComponent {
}
