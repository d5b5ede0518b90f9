/*
 * Supplier that turns a screen action into a ButtonItem. The kind decides which action subtype the
 * source is cast to and which continuation is built from it.
 */
package app.article.screen

import app.model.MatchTab
import app.model.PlayerSummary
import di.ComposableLambdas

class StateFactory(val source: ScreenAction, val kind: Int) : () -> Any? {
    fun createState(): ButtonItem {
        // Kind 3 and any unlisted kind expect a PlayerHolder whose player is a PlayerSummary. Its
        // url is formatted first.
        return when (kind) {
            0 -> RefreshContinuation((source as Competition2).id, MatchTab.Summary)
            1 -> HandleAuthIntentContinuation((source as Links).url)
            2 -> HandleAuthIntentContinuation((source as InformationSummaryPressed).url)
            else -> HandleAuthIntentContinuation(
                ComposableLambdas.formatUrl(((source as PlayerHolder).player as PlayerSummary).url)
            )
        }
    }

    override fun invoke() = createState()
}
