// Stand-in for an obfuscated holder of ComposableLambdaKt helpers (androidx.compose.runtime.internal), as di names it.
package di

import t0.ComposableLambdaHelpers
import t0.ComposableLambdaStandIn
import t0.composeValue
import kotlinx.coroutines.launch

object ComposableLambdas {
    private val helpers = ComposableLambdaHelpers()
    @JvmStatic fun composableLambda(key: Int, block: Any, tracked: Boolean): ComposableLambdaStandIn = helpers.composableLambda(key, block, tracked)
    @JvmStatic fun composableLambda(composer: Any, key: Int, block: Any): ComposableLambdaStandIn = helpers.composableLambda(composer, key, block)
    @JvmStatic fun set(composer: Any, value: Any?, block: Function2<*, *, *>) = helpers.set(composer, value, block)
    @JvmStatic fun invalidApplier(): Nothing = helpers.invalidApplier()
    /** rememberNavController(*navigators) */
    @JvmStatic fun rememberKeyHolder(navigators: Array<androidx.navigation.Navigator<*>>, composer: Any): androidx.navigation.NavHostController =
        t0.l_2.any(composer).composeValue { androidx.navigation.compose.rememberNavController(*navigators) }
    /** kotlinx.coroutines' launch as compiled with its defaults (context null: none; start 0: DEFAULT; mask: which were defaulted). */
    @JvmStatic fun launch(scope: kotlinx.coroutines.CoroutineScope, context: kotlin.coroutines.CoroutineContext?, start: Int,
        block: suspend (kotlinx.coroutines.CoroutineScope) -> Unit, mask: Int): kotlinx.coroutines.Job =
        scope.launch(context ?: kotlin.coroutines.EmptyCoroutineContext, kotlinx.coroutines.CoroutineStart.entries[start], block)
}
