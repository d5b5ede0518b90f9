/*
 * Renders header content into a Compose composer, chosen by variant. The second argument must be a
 * Composer and the third a Number holding flags; the first is ignored. Variant 0 emits the title
 * and bottom callbacks, each with its own top-bar icon, and places a call on a 4f-sized modifier
 * between them. Any other variant hands both callbacks to the login and signup button row.
 */
package app.compose.lambdas

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.ui.buttons.AuthButtons

class HeaderContentLambda(
    private val titleContent: () -> Unit,
    private val bottomContent: () -> Unit,
    private val variant: Int
) : Function3<Any?, Any?, Any?, Unit> {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        // These casts throw ClassCastException if the caller passes any other types.
        val composer = p2 as Composer
        val flags = (p3 as Number).toInt()
        // Nothing changed and the composer may skip this group.
        if ((flags and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        when (variant) {
            0 -> {
                di.i0_2.z(titleContent, null, false, null, null, TopBarIcons.startIcon, composer, 196608, 30)

                androidx.compose.foundation.layout.a.d(
                    androidx.compose.foundation.layout.e_2.l(Modifier, 4f),
                    composer,
                    6
                )

                di.i0_2.z(bottomContent, null, false, null, null, TopBarIcons.endIcon, composer, 196608, 30)
            }

            else -> {
                // titleContent goes in as the first button action and bottomContent as the second.
                AuthButtons.LoginSignupButtons(titleContent, bottomContent, 0f, false, composer, 0, 12)
            }
        }
    }
}
