/*
 * A one-argument state reducer that ignores its input and returns a copy of the view model's
 * current state with loading cleared and the given error set.
 */
package videos.featured

import com.pl.nrl.videos.screens.VideosMatchesViewModel
import kotlin.jvm.internal.Lambda
import data.result.StatsError

class SetErrorState(private val model: VideosMatchesViewModel, private val error: StatsError, private val kind: Int) : Lambda<TokenExchangeCallback>(1), Function1<TokenExchangeCallback, TokenExchangeCallback> {
    override fun invoke(state: TokenExchangeCallback): TokenExchangeCallback = when (kind) {
        0 -> model.currentState.copy(isLoading = false, error = error)
        else -> model.currentState.copy(isLoading = false, error = error)
    }
}
