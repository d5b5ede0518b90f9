package onboarding

import app.navigation.DeepLinkNavigator
import app.stats.screens.ApplyFiltersAction.INSTANCE as ApplyFiltersAction
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineScope
import videos.featured.OpenArticle
import videos.featured.OpenVideo
import app.stats.screens.ApplyFiltersAction.INSTANCE as VideoAction

/** Effect handler that navigates on screen effects; [caseIndex] selects the screen. */
class HandleEffectsLambda(
    val viewModel: DeepLinkNavigator,
    val caseIndex: Int
) : Lambda<Unit>(2), (CoroutineScope, Any) -> Unit {
    /**
     * scope is unused. Any effect that does not match the case is silently ignored.
     */
    override fun invoke(scope: CoroutineScope, effect: Any) {
        when (caseIndex) {
            0 -> if (effect == Empty) {
                viewModel.returnToMain()
            }
            // Cases 1 and the default both compare against ApplyFiltersAction, imported twice,
            // once under the alias VideoAction. So both open more.
            1 -> if (effect == ApplyFiltersAction) {
                viewModel.openMore()
            }
            2 -> when (effect) {
                is OpenArticle -> viewModel.openArticle(effect.id)
                is OpenVideo -> viewModel.openVideo(effect.id)
                else -> {}
            }
            else -> if (effect == VideoAction) {
                viewModel.openMore()
            }
        }
    }
}
