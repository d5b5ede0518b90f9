package onboarding

import paging.Action

/**
 * Actions of the welcome screen, handled by the welcome view model.
 */
interface WelcomeAction : Action

/**
 * The welcome screen's answers. Continue and Other come back from the sign-up and log-in
 * screens (see [UpdatePushPermission]); Skip, Signup and Login are the screen's buttons.
 */
enum class WelcomeChoice : WelcomeAction {
    Continue,
    Other,
    Skip,
    Signup,
    Login,
}

/**
 * The welcome screen was shown: only reported.
 */
object WelcomeOther : WelcomeAction {
    override fun toString(): String = "WelcomeShown"
}

/**
 * The welcome answers by position, as the click lambdas name them.
 */
object OnboardingAnswer {
    @JvmField
    val FIRST: WelcomeChoice = WelcomeChoice.Continue

    @JvmField
    val SECOND: WelcomeChoice = WelcomeChoice.Other

    @JvmField
    val THIRD: WelcomeChoice = WelcomeChoice.Skip

    @JvmField
    val FOURTH: WelcomeChoice = WelcomeChoice.Signup

    @JvmField
    val FIFTH: WelcomeChoice = WelcomeChoice.Login
}

/**
 * The actions that the welcome screen sets when the sign-up (ACTION) or log-in (AUTH_CODE_ACTION)
 * screen returns RESULT_OK.
 */
object UpdatePushPermission {
    @JvmField
    val ACTION: WelcomeAction = WelcomeChoice.Continue

    @JvmField
    val AUTH_CODE_ACTION: WelcomeAction = WelcomeChoice.Other
}
