package onboarding

/**
 * The activity component as the onboarding activity's injector (members injected by the base
 * activity).
 */
interface OnboardingComponent
