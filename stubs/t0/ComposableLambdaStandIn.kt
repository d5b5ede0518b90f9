// Helper of the Compose stand-ins (no obfuscated counterpart): a composable lambda that both sides can call.
// The decompiled code calls its lambdas with the l_2 stand-in, the real Compose with its Composer: each side's
// composer is turned into the other's on the way through.
@file:Suppress("UNCHECKED_CAST")

package t0

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambda

/** Calls a decompiled lambda (that takes l_2) with the real Composer turned into the stand-in. */
class ToStandIn(private val block: Any) : kotlin.jvm.internal.FunctionBase<Any?>,
    Function2<Any?, Any?, Any?>, Function3<Any?, Any?, Any?, Any?>, Function4<Any?, Any?, Any?, Any?, Any?> {
    /** the block's arity, which Kotlin's casts to a function type check (else the first FunctionN implemented: 2) */
    override val arity: Int = when (block) {
        is kotlin.jvm.internal.FunctionBase<*> -> block.arity
        is Function2<*, *, *> -> 2
        is Function3<*, *, *, *> -> 3
        else -> 4
    }
    private fun arg(a: Any?): Any? = if (a is Composer) l_2.of(a) else a
    override fun invoke(p1: Any?, p2: Any?): Any? = (block as Function2<Any?, Any?, Any?>).invoke(arg(p1), p2)
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = (block as Function3<Any?, Any?, Any?, Any?>).invoke(p1, arg(p2), p3)
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? =
        (block as Function4<Any?, Any?, Any?, Any?, Any?>).invoke(p1, p2, arg(p3), p4)
}

/** A real ComposableLambda that the decompiled code may call with l_2 and Compose with its Composer. */
class ComposableLambdaStandIn(@JvmField val real: ComposableLambda) : a1.b_2, lambda.ComposableLambda, composition.LambdaInstance,
    Function2<Any?, Any?, Any?>, Function3<Any?, Any?, Any?, Any?>, Function4<Any?, Any?, Any?, Any?, Any?> {
    private fun c(a: Any?): Composer = if (a is l_2) a.real else a as Composer
    override fun invoke(p1: Any?, p2: Any?): Any? = real.invoke(c(p1), p2 as Int)
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = real.invoke(p1, c(p2), p3 as Int)
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? = real.invoke(p1, p2, c(p3), p4 as Int)

    companion object {
        /** composableLambda(composer, key, tracked, block) with a decompiled block */
        @JvmStatic
        fun of(composer: l_2, key: Int, tracked: Boolean, block: Any): ComposableLambdaStandIn =
            ComposableLambdaStandIn(composableLambda(composer.real, key, tracked, ToStandIn(block)))
    }
}

/** The helpers of ComposableLambdaKt and the inlined node updates, as the decompiled code's ComposableLambdas objects call them */
open class ComposableLambdaHelpers {
    /** composableLambdaInstance(key, tracked, block) */
    fun composableLambda(key: Int, block: Any, tracked: Boolean): ComposableLambdaStandIn =
        ComposableLambdaStandIn(androidx.compose.runtime.internal.composableLambdaInstance(key, tracked, ToStandIn(block)))
    /** composableLambda(composer, key, tracked = true, block): remembered in the composition */
    fun composableLambda(composer: Any, key: Int, block: Any): ComposableLambdaStandIn =
        ComposableLambdaStandIn.of(l_2.any(composer), key, true, block)
    /** Updater.set on the node being built */
    fun set(composer: Any, value: Any?, block: Function2<*, *, *>) = pa.l_2.set(l_2.any(composer), value, block)
    fun invalidApplier(): Nothing = throw IllegalStateException("Invalid applier")
}

/** Calls a real @Composable from the decompiled side: the body runs in the composer that the stand-in wraps. */
fun l_2.compose(body: @androidx.compose.runtime.Composable () -> Unit) {
    (body as Function2<Composer, Int, Unit>).invoke(real, 1)
}

/** As compose, for a @Composable that gives a value. */
fun <T> l_2.composeValue(body: @androidx.compose.runtime.Composable () -> T): T {
    var result: Any? = null
    compose { result = body() }
    return result as T
}
