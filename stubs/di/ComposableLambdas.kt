// Stand-in for an obfuscated holder of ComposableLambdaKt helpers (androidx.compose.runtime.internal), as di names it.
package di

import t0.ComposableLambdaHelpers
import t0.ComposableLambdaStandIn

object ComposableLambdas {
    private val h = ComposableLambdaHelpers()
    @JvmStatic fun composableLambda(key: Int, block: Any, tracked: Boolean): ComposableLambdaStandIn = h.composableLambda(key, block, tracked)
    @JvmStatic fun composableLambda(composer: Any, key: Int, block: Any): ComposableLambdaStandIn = h.composableLambda(composer, key, block)
    @JvmStatic fun lambdaInstance(key: Int, block: Any, tracked: Boolean): ComposableLambdaStandIn = h.lambdaInstance(key, block, tracked)
    @JvmStatic fun create(key: Int, block: Any, tracked: Boolean): ComposableLambdaStandIn = h.create(key, block, tracked)
    @JvmStatic fun createComposableLambda(key: Int, block: Any, tracked: Boolean): ComposableLambdaStandIn = h.createComposableLambda(key, block, tracked)
    @JvmStatic fun set(composer: Any, value: Any?, block: Function2<*, *, *>) = h.set(composer, value, block)
    @JvmStatic fun setNodeValue(composer: Any, value: Any?, block: Function2<*, *, *>) = h.setNodeValue(composer, value, block)
    @JvmStatic fun end(composer: Any, vararg isNode: Boolean) = h.end(composer, *isNode)
    @JvmStatic fun invalidApplier(): Nothing = h.invalidApplier()
}
