/*
 * Reducer that ignores the state it receives. It returns a copy of the view model's current state
 * with teamFacemask cleared.
 */
package app.article.screen

import com.pl.nrl.article.ArticleViewModel

class ScreenStateResetter(val viewModel: ArticleViewModel, val kind: Int) :
    (TokenExchangeCallback) -> TokenExchangeCallback {
    fun resetState(state: TokenExchangeCallback): TokenExchangeCallback {
        // Both branches are identical, so kind never changes the result.
        return when (kind) {
            0 -> {
                // The cast throws if the view model's current state is null or of another type.
                val current = viewModel.getCurrentState<TokenExchangeCallback>() as TokenExchangeCallback
                return current.copy(teamFacemask = null)
            }

            else -> {
                val current = viewModel.getCurrentState<TokenExchangeCallback>() as TokenExchangeCallback
                return current.copy(teamFacemask = null)
            }
        }
    }

    override fun invoke(p1: TokenExchangeCallback) = resetState(p1)
}
