// Stand-in for the obfuscated LayoutKt (androidx.compose.ui.layout): l(modifier) is a Layout node's modifier materializer.
@file:Suppress("UNCHECKED_CAST")

package androidx.compose.ui.layout

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize
import t0.ComposeInternals
import t0.l_2
import t0.s2_2

object a {
    /** modifierMaterializerOf(modifier): invoked with (s2_2 updater, composer, changed), sets the materialized modifier */
    @JvmStatic
    fun l(modifier: Modifier): t0.ComposableLambdaStandIn =
        t0.ComposableLambdaStandIn(composableLambdaInstance(-1586257396, true, t0.ToStandIn(Materializer(modifier))))

    private class Materializer(private val modifier: Modifier) : Function3<s2_2, l_2, Int, Unit> {
        override fun invoke(updater: s2_2, composer: l_2, changed: Int) {
            val real: Composer = composer.real
            val materialized = real.materialize(modifier)
            real.startReplaceableGroup(509942095)
            pa.l_2.set(updater.composer, materialized, ComposeInternals.SET_MODIFIER)
            real.endReplaceableGroup()
        }
    }
}
