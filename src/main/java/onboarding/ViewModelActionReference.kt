/*
 * Adapts a view model's setAction into a one-argument function reference. The declaring class
 * named in the reference is the push view model for caseIndex 1 and the age view model otherwise.
 */
package onboarding

import com.pl.nrl.onboarding.screens.OnboardingAgeViewModel
import com.pl.nrl.onboarding.screens.OnboardingPushViewModel
import kotlin.jvm.internal.AdaptedFunctionReference
import paging.BaseViewModel

/** Function reference to setAction of the onboarding age or push view model */
class ViewModelActionReference(
    viewModel: BaseViewModel,
    val caseIndex: Int
) : AdaptedFunctionReference(
    1,
    viewModel,
    if (caseIndex != 1) OnboardingAgeViewModel::class.java else OnboardingPushViewModel::class.java,
    "setAction",
    "setAction(Lcom/pl/nrl/common/base/viewmodel/Action;)Lkotlinx/coroutines/Job;",
    8
), (Any) -> Any? {
    /**
     * Receiver and action are both cast at call time, so a view model or action of another type
     * throws ClassCastException.
     */
    override fun invoke(action: Any) {
        when (caseIndex) {
            0 -> (receiver as OnboardingAgeViewModel).setAction(action as OnboardingAgeAction)
            else -> (receiver as OnboardingPushViewModel).setAction(action as PersonalizedItem)
        }
    }
}
