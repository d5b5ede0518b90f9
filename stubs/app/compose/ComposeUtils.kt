// Stand-in for the Compose runtime helpers that the decompiled restart lambdas call through an R8-merged class
// (androidx.compose.runtime.updateChangedFlags, RecomposeScopeImplKt, ComposableLambdaKt, Updater.set, mutableStateOf,
// snapshotFlow, CompositionLocalProvider): the one ComposeUtils of the app.* callers (app.format.ComposeUtils is another
// class: the stats screens' number formats).
@file:Suppress("UNCHECKED_CAST")

package app.compose

import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProvidedValue
import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.currentComposer
import kotlinx.coroutines.flow.Flow
import t0.ComposableLambdaHelpers
import t0.ComposableLambdaStandIn
import t0.ToStandIn
import t0.compose
import t0.l_2

object ComposeUtils {
    /** updateChangedFlags: a restarted call's "changed" bits (same -> different is kept, static -> same) */
    @JvmStatic
    fun updateChangedFlags(flags: Int): Int = jb.i_2.g1(flags)

    /** the same helper under the name the screens2 callers use */
    @JvmStatic
    fun changedFlags(flags: Int): Int = jb.i_2.g1(flags)

    private val h = ComposableLambdaHelpers()
    @JvmStatic fun composableLambda(composer: Any, key: Int, block: Any): ComposableLambdaStandIn = h.composableLambda(composer, key, block)
    @JvmStatic fun setNodeValue(composer: Any, value: Any?, block: Function2<*, *, *>) = h.setNodeValue(composer, value, block)
    @JvmStatic fun invalidApplier(): Nothing = h.invalidApplier()
    @JvmStatic fun <T> mutableStateOf(value: T, policy: SnapshotMutationPolicy<*>): MutableState<T> = jb.i_2.U0(value, policy)
    @JvmStatic fun <T> snapshotFlow(block: () -> T): Flow<T> = androidx.compose.runtime.snapshotFlow(block)

    /** CompositionLocalProvider(*values, content) */
    @JvmStatic fun provideLocals(values: Array<*>, content: Any, composer: Any, changed: Int) = l_2.any(composer).compose {
        CompositionLocalProvider(*(values as Array<ProvidedValue<*>>)) { ToStandIn(content).invoke(currentComposer, 0) }
    }
}
