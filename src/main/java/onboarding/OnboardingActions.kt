/*
 * Zero-argument lambdas that each return a fixed onboarding effect or route chosen by caseIndex,
 * with ten shared instances kept in the companion. Indexes 0 and 1 give Empty, 2 and 4 give Links,
 * and 3 gives a new RequestPushPermission on each call. All other indexes return a step from
 * resolveAction.
 */
package onboarding

import kotlin.jvm.internal.Lambda

/** Lambdas returning onboarding effects and routes; [caseIndex] selects the value */
class OnboardingActions(
    val caseIndex: Int
) : Lambda<Any>(0), () -> Any {

    /**
     * Maps 6 to THIRD and 7 to FIRST. Indexes 5, 8 and 9, and any other value, fall to SECOND; for
     * example, ACTION_8() returns SECOND.
     */
    fun resolveAction(): OnboardingRoute = when (caseIndex) {
        6 -> OnboardingStep.THIRD
        7 -> OnboardingStep.FIRST
        else -> OnboardingStep.SECOND
    }

    override fun invoke(): Any = when (caseIndex) {
        0 -> Empty
        1 -> Empty
        2 -> Links
        3 -> RequestPushPermission()
        4 -> Links
        5 -> resolveAction()
        6 -> resolveAction()
        7 -> resolveAction()
        8 -> resolveAction()
        else -> resolveAction()
    }

    companion object {
        @JvmField
        val ACTION_0 = OnboardingActions(0)
        @JvmField
        val ACTION_1 = OnboardingActions(1)
        @JvmField
        val ACTION_2 = OnboardingActions(2)
        @JvmField
        val ACTION_3 = OnboardingActions(3)
        @JvmField
        val ACTION_4 = OnboardingActions(4)
        @JvmField
        val ACTION_5 = OnboardingActions(5)
        @JvmField
        val ACTION_6 = OnboardingActions(6)
        @JvmField
        val ACTION_7 = OnboardingActions(7)
        @JvmField
        val ACTION_8 = OnboardingActions(8)
        @JvmField
        val ACTION_9 = OnboardingActions(9)
    }
}
