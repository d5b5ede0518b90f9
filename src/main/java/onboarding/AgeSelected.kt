package onboarding

import paging.Action

/**
 * Actions of the age screen, handled by the age view model.
 */
interface AgeSelected : Action

typealias OnboardingAgeAction = AgeSelected

enum class AgeChoice : AgeSelected {
    Over18,
    Under18,
}

/**
 * The age question was skipped: only reported, nothing is saved.
 */
object AgeSkipAction : AgeSelected {
    override fun toString(): String = "AgeSkipped"
}

/**
 * The age answers by position, as the click lambdas name them.
 */
object OnboardingChoice {
    @JvmField
    val FIRST: AgeChoice = AgeChoice.Over18

    @JvmField
    val SECOND: AgeChoice = AgeChoice.Under18
}
