// Stand-in for the Compose runtime helpers that the decompiled restart lambdas call through an R8-merged class
// (androidx.compose.runtime.updateChangedFlags, CompositionLocalProvider): the one ComposeUtils of the app.* callers (app.format.ComposeUtils is another
// class: the stats screens' number formats).
@file:Suppress("UNCHECKED_CAST")

package app.compose

import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidedValue
import androidx.compose.runtime.currentComposer
import t0.ToStandIn
import t0.compose
import t0.l_2

object ComposeUtils {
    /** updateChangedFlags: a restarted call's "changed" bits (same -> different is kept, static -> same) */
    @JvmStatic
    fun updateChangedFlags(flags: Int): Int = jb.i_2.g1(flags)

    /** CompositionLocalProvider(*values, content) */
    @JvmStatic fun provideLocals(values: Array<*>, content: Any, composer: Any, changed: Int) = l_2.any(composer).compose {
        CompositionLocalProvider(*(values as Array<ProvidedValue<*>>)) { ToStandIn(content).invoke(currentComposer, 0) }
    }
}
