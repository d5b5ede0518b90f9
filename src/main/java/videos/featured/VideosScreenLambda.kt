/*
 * Chooses by kind between dispatching its argument and producing a reset screen state.
 */
package videos.featured

import com.pl.nrl.videos.screens.VideosMatchesViewModel
import kotlin.jvm.internal.Lambda

class VideosScreenLambda(private val model: VideosMatchesViewModel, private val kind: Int) : Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(item: Any?): Any? {
        // Kind 0 dispatches the item and returns Unit. Any other kind ignores the item and returns
        // an idle state with no heroes and no error.
        return when (kind) {
            0 -> {
                model.dispatch(item as SurveyData)
                Unit
            }
            else -> model.currentState.copy(isLoading = false, isRefreshing = false, heroList = emptyList(), error = null)
        }
    }
}
