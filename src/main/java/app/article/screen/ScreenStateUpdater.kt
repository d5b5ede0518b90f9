/*
 * Reducer bound to one screen action. Kind 0 applies a config value to the matching item. Any
 * other kind copies the view model's current state with the player component's teamFacemask.
 */
package app.article.screen

import com.pl.nrl.article.ArticleViewModel

class ScreenStateUpdater(
    val viewModel: ArticleViewModel,
    val target: ScreenAction,
    val kind: Int,
) : (TokenExchangeCallback) -> TokenExchangeCallback {
    fun reduce(state: TokenExchangeCallback): TokenExchangeCallback {
        when (kind) {
            0 -> {
                // Items are read from the view model, but every other field comes from the state
                // passed in.
                val items =
                    (viewModel.getCurrentState<TokenExchangeCallback>() as TokenExchangeCallback).items
                // Kind 0 requires the target to be a ConfigResponseCompanion, or this cast throws.
                val config = target as ConfigResponseCompanion
                // Example: an item whose content.id equals config.id gets config.value and
                // isUpdating false. Every other item stays as is, and no match leaves all items
                // unchanged.
                return state.copy(
                    items = items.map { item ->
                        if (item.content.id == config.id) item.copy(value = config.value, isUpdating = false)
                        else item
                    }
                )
            }

            else -> {
                // Any non-zero kind requires a PlayerComponent target.
                val component = target as PlayerComponent
                // Copies the view model's current state rather than the receiver
                return (viewModel.getCurrentState<TokenExchangeCallback>() as TokenExchangeCallback)
                    .copy(teamFacemask = component.teamFacemask)
            }
        }
    }

    override fun invoke(p1: TokenExchangeCallback) = reduce(p1)
}
