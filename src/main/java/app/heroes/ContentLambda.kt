/*
 * A Compose content callback that renders the placeholder section unless the composer may skip it.
 */
package app.heroes

import androidx.compose.runtime.Composer
import app.compose.lambdas.ComposeSections

class ContentLambda(private val variant: Int) : (Any?, Int) -> Unit {

    override fun invoke(p1: Any?, p2: Int) {
        invoke(p1 as Composer, p2)
    }

    fun invoke(composer: Composer, flags: Int) {
        // Skips when the flags masked with 0xb equal 2 and the composer is skipping. For example,
        // flags 2 and flags 6 (6 and 0xb = 2) both allow a skip, while flags 0 renders.
        if ((flags and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            ComposeSections.Placeholder(composer, 0)
        }
    }

    companion object {
        @JvmField
        val placeholder = ContentLambda(0)

        @JvmField
        val secondaryPlaceholder = ContentLambda(1)
    }
}
