// Stand-in for the steps that R8 outlined from inlined Compose layout code (Layout / ReusableComposeNode), as outlines
// names them: the same steps as pa.l_2's.
package outlines

import t0.l_2

object ComposerOutlines {
    /** the composite key hash of a new or changed node: remembered, then applied with the setter */
    @JvmStatic fun applyCompositeKeyHash(hash: Int, composer: l_2, value: Int, block: Function2<*, *, *>) = pa.l_2.p(hash, composer, value, block)
    /** the modifier materializer invoked with its updater, then the content group [key] started */
    @JvmStatic fun invokeContent(composer: l_2, materializer: Any, updaterComposer: l_2, changed: Int, key: Int) =
        pa.l_2.s(composer, materializer, updaterComposer, changed, key)
    /** the ends of a layout: end(isNode) for each flag in turn */
    @JvmStatic fun endGroups(composer: l_2, vararg isNode: Boolean) = pa.l_2.u(composer, *isNode)
}
