package onboarding

/**
 * What the onboarding view models launch after an answer: each is a lambda giving the effect
 * that the screen acts on ([Empty] ends onboarding, [Links] opens the sign-up or log-in page,
 * [RequestPushPermission] asks the system, an [OnboardingStep] moves to that step).
 */
object OnboardingEffect {
    @JvmField
    val PushDenied: () -> Any = OnboardingActions.ACTION_0

    @JvmField
    val TopicsChosen: () -> Any = OnboardingActions.ACTION_1

    @JvmField
    val SignupRequested: () -> Any = OnboardingActions.ACTION_2

    @JvmField
    val PushAllowed: () -> Any = OnboardingActions.ACTION_3

    @JvmField
    val LoginRequested: () -> Any = OnboardingActions.ACTION_4

    @JvmField
    val WelcomeSkipped: () -> Any = OnboardingActions.ACTION_5

    @JvmField
    val Over18Selected: () -> Any = OnboardingActions.ACTION_6

    @JvmField
    val Under18Selected: () -> Any = OnboardingActions.ACTION_7

    @JvmField
    val SignedUp: () -> Any = OnboardingActions.ACTION_8

    @JvmField
    val LoggedIn: () -> Any = OnboardingActions.ACTION_9
}

/**
 * Onboarding is over: back to the main screen.
 */
object Empty {
    override fun toString(): String = "Finish"
}

/**
 * Open the account pages (sign up or log in).
 */
object Links {
    override fun toString(): String = "OpenAccountLinks"
}

/**
 * Effects of the notifications step.
 */
abstract class OnboardingPushEffect

/**
 * A step of onboarding to move to.
 */
interface OnboardingRoute

enum class OnboardingStep : OnboardingRoute {
    FIRST,
    SECOND,
    THIRD,
}
