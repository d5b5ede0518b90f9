/*
 * Draws the home screen's navigation bar, its navigation rail or a feed item, picked by variant.
 * The generic invoke routes variants 0 and 1 to the typed overload and renders FeedItem directly
 * for any other variant. Every branch skips to the group end instead of rendering when the flags
 * masked with 0x51 equal 16 and the composer is skipping.
 */
package app.heroes

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.util2.AppUtils

class HomeNavLambda(private val variant: Int) : Function3<Any?, Any?, Any?, Unit> {

    fun invoke(p1: Boolean, p2: Composer, p3: Int) {
        val modifier = Modifier
        when (variant) {
            // Renders unless skipping is allowed. Flags 16 mask to 16 and may skip, while flags 0
            // or 17 mask to 0 or 17 and always render.
            0 -> if ((p3 and 0x51) != 16 || !p2.skipping) {
                AppUtils.NavigationBar(
                    "home",
                    1,
                    androidx.compose.foundation.layout.a.u(modifier, 0f, 16f, 0f, 0f, 13),
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    p2,
                    438,
                    1016
                )
            } else {
                p2.skipToGroupEnd()
            }

            else -> if ((p3 and 0x51) != 16 || !p2.skipping) {
                // The rail takes the same "home" string but 2 instead of 1 as its second argument,
                // and its own pair of trailing flag values.
                AppUtils.NavigationRail(
                    "home",
                    2,
                    androidx.compose.foundation.layout.a.u(modifier, 0f, 16f, 0f, 0f, 13),
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    p2,
                    438,
                    504
                )
            } else {
                p2.skipToGroupEnd()
            }
        }
    }

    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        when (variant) {
            // Variants 0 and 1 must receive a Boolean as their first argument, or the cast throws.
            0, 1 -> invoke(p1 as Boolean, p2 as Composer, (p3 as Number).toInt())

            else -> {
                val composer = p2 as Composer
                val flags = (p3 as Number).toInt()
                if ((flags and 0x51) != 16 || !composer.skipping) {
                    AppUtils.FeedItem(composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }

    companion object {
        @JvmField
        val navigationBar = HomeNavLambda(0)

        @JvmField
        val navigationRail = HomeNavLambda(1)

        @JvmField
        val feedItem = HomeNavLambda(2)
    }
}
