/*
 * Provides row-scoped top bar slot content chosen by id. Ids 1 and 2 draw the ic_logo_symetia
 * drawable with no description, while ids 0, 3 and any other value emit nothing.
 */
package app.compose.lambdas

import androidx.compose.foundation.layout.e_2
import androidx.compose.material3.c1_2
import androidx.compose.foundation.layout.RowScope
import com.symetia.nrl.R
import jb.i_2
import kotlin.jvm.internal.Lambda
import app.article.ui.Composer
import app.article.ui.ComposerImpl

class TopBarContent(val id: Int) : Lambda<Unit>(3), Function3<RowScope, Composer, Int, Unit> {

    companion object {
        @JvmField
        val emptyActions = TopBarContent(0)
        @JvmField
        val navigationTopBarLogo = TopBarContent(1)
        @JvmField
        val centerAlignedTopAppBarLogo = TopBarContent(2)
        @JvmField
        val emptyActions2 = TopBarContent(3)
    }

    override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
        // Only ids 1 and 2 use this modifier; they pad it through a.u with 12f and mask 11, then
        // apply e_2.i with 24f.
        val modifier = e1.m_2.c
        // Skip when nothing changed since the last composition.
        if ((changed and 0x51) == 16) {
            val impl = composer as ComposerImpl
            if (impl.C()) {
                impl.V()
                return
            }
        }
        when (id) {
            1 -> c1_2.a(
                i_2.V0(R.drawable.ic_logo_symetia, composer), null,
                e_2.i(
                    androidx.compose.foundation.layout.a.u(modifier, 0.0f, 0.0f, 12f, 0.0f, 11),
                    24f
                ), 0L, composer, 440, 8
            )
            2 -> c1_2.a(
                i_2.V0(R.drawable.ic_logo_symetia, composer), null,
                e_2.i(
                    androidx.compose.foundation.layout.a.u(modifier, 0.0f, 0.0f, 12f, 0.0f, 11),
                    24f
                ), 0L, composer, 440, 8
            )
        }
    }
}
