// Stand-in for an obfuscated class of steps that R8 outlined from inlined Compose layout code (Layout/ReusableComposeNode).
@file:Suppress("UNCHECKED_CAST")

package pa

import t0.l_2

object l_2 {
    /** Updater.set: a node property is applied when inserting or when the value differs from the remembered one */
    @JvmStatic
    fun set(composer: l_2, value: Any?, block: Function2<*, *, *>) {
        if (composer.M || composer.F() != value) {
            composer.n0(value)
            composer.real.apply(value, block as Function2<Any?, Any?, Unit>)
        }
    }

    /** the composite key hash of a new or changed node: remembered, then applied with the setter */
    @JvmStatic
    fun p(hash: Int, composer: l_2, value: Int, block: Function2<*, *, *>) {
        composer.n0(hash)
        composer.real.apply(value, block as Function2<Any?, Any?, Unit>)
    }

    /** the ends of a layout: end(isNode) for each flag in turn */
    @JvmStatic
    fun u(composer: l_2, vararg isNode: Boolean) {
        for (node in isNode) composer.u(node)
    }

    /** the modifier materializer invoked with its updater, then the content group started */
    @JvmStatic
    fun s(composer: l_2, materializer: Any, updaterComposer: l_2, changed: Int, key: Int) {
        // a ComposableLambdaStandIn is also a Function2, which Kotlin's cast to a function type takes for its arity
        if (materializer is t0.ComposableLambdaStandIn) materializer.invoke(t0.s2_2(updaterComposer), composer, changed)
        else (materializer as Function3<Any?, Any?, Any?, Any?>).invoke(t0.s2_2(updaterComposer), composer, changed)
        composer.b0(key)
    }
}
