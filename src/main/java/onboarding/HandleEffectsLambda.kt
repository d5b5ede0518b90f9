/*
 * Reacts to one screen effect by calling the navigator, and caseIndex fixes which effect counts.
 * Case 0 returns to main on Empty, case 2 opens articles or videos, and every other index opens
 * more on ApplyFiltersAction. Unmatched effects are ignored, and no state is kept between calls.
 */
package onboarding

import app.navigation.DeepLinkNavigator
import app.stats.screens.ApplyFiltersAction.INSTANCE as ApplyFiltersAction
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineScope
import videos.featured.OpenArticle
import videos.featured.OpenVideo

/** Effect handler that navigates on screen effects; [caseIndex] selects the screen. */
class HandleEffectsLambda(
    val navigator: DeepLinkNavigator,
    val caseIndex: Int
) : Lambda<Unit>(2), (CoroutineScope, Any) -> Unit {
    override fun invoke(scope: CoroutineScope, effect: Any) {
        when (caseIndex) {
            0 -> if (effect == Empty) {
                navigator.returnToMain()
            }
            // Case 1 and the default both open more on ApplyFiltersAction.
            1 -> if (effect == ApplyFiltersAction) {
                navigator.openMore()
            }
            // Only article and video effects navigate here, using the id each one carries; any
            // other effect does nothing.
            2 -> when (effect) {
                is OpenArticle -> navigator.openArticle(effect.id)
                is OpenVideo -> navigator.openVideo(effect.id)
                else -> {}
            }
            else -> if (effect == ApplyFiltersAction) {
                navigator.openMore()
            }
        }
    }
}
