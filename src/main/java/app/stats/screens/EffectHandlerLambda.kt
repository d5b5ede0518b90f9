/*
 * Turns a screen effect into an action: a back effect closes the screen through the close handler,
 * and a URL effect opens its URL in a custom tab. The kind value picks which of two effect types
 * is expected.
 */
package app.stats.screens

import navigation.CloseHandler
import app.navigation.UrlLauncher
import kotlin.jvm.internal.Lambda
import kotlin.jvm.functions.Function2
import kotlinx.coroutines.CoroutineScope

/**
 * Handles one-off screen effects: closing the screen and opening URLs.
 */
internal class EffectHandlerLambda(
    private val onClose: CloseHandler,
    private val effectsHandler: UrlLauncher,
    private val kind: Int,
) : Lambda<Unit>(2), Function2<CoroutineScope, Any?, Unit> {
    override fun invoke(scope: CoroutineScope, effect: Any?) {
        when (kind) {
            0 -> {
                // A null effect, or any effect that is not a PlayerAction, fails this cast and
                // throws. Actions that match neither branch below are ignored.
                val pageEffect = effect as PlayerAction
                if (pageEffect == GoBack2.INSTANCE) {
                    onClose.close()
                } else if (pageEffect is GoToUrl2) {
                    effectsHandler.openUrlInCustomTab(pageEffect.url)
                }
            }
            else -> {
                val pageEffect = effect as NavigationAction
                if (pageEffect == GoBack.INSTANCE) {
                    onClose.close()
                } else if (pageEffect is GoToUrl2) {
                    effectsHandler.openUrlInCustomTab(pageEffect.url)
                }
            }
        }
    }
}
