// Stand-in for the steps that R8 outlined from inlined Compose layout code (Layout / ReusableComposeNode), as outlines
// names them: the same steps as pa.l_2's.
package outlines

import t0.l_2

object ComposerOutlines {
    /** the ends of a layout: end(isNode) for each flag in turn */
    @JvmStatic fun endGroups(composer: l_2, vararg isNode: Boolean) = pa.l_2.u(composer, *isNode)
}
