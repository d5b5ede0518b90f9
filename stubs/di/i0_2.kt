// Stand-in for an obfuscated class of Compose and coroutine helpers (merged by R8): only the members that the code calls.
@file:Suppress("UNCHECKED_CAST")

package di

import androidx.compose.ui.res.stringResource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import t0.ComposableLambdaStandIn
import t0.composeValue
import t0.l_2
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

object i0_2 {
    /** Updater.set on the node being built */
    @JvmStatic
    fun I2(composer: l_2, value: Any?, block: Function2<*, *, *>) = pa.l_2.set(composer, value, block)

    /** invalidApplier(): a layout node outside a UI composition */
    @JvmStatic
    fun H1(): Nothing = throw IllegalStateException("Invalid applier")

    /** composableLambda(composer, key, tracked = true, block) */
    @JvmStatic
    fun N0(composer: l_2, key: Int, block: Any): ComposableLambdaStandIn = ComposableLambdaStandIn.of(composer, key, true, block)

    /** composableLambdaInstance(key, tracked = true, block) */
    @JvmStatic
    fun O0(key: Int, block: Any): ComposableLambdaStandIn =
        ComposableLambdaStandIn(androidx.compose.runtime.internal.composableLambdaInstance(key, true, t0.ToStandIn(block)))

    /** stringResource(id) */
    @JvmStatic
    fun N2(id: Int, composer: l_2): String = composer.composeValue { stringResource(id) }

    /** CoroutineScope.launch with the defaults that the mask names (1 context, 2 start) */
    @JvmStatic
    fun S1(scope: CoroutineScope, context: CoroutineContext?, start: Int, block: Any, mask: Int): Job {
        val ctx = if (mask and 1 != 0 || context == null) EmptyCoroutineContext else context
        val st = if (mask and 2 != 0) CoroutineStart.DEFAULT else CoroutineStart.entries[start]
        return scope.launch(ctx, st, block as suspend CoroutineScope.() -> Unit)
    }
}
