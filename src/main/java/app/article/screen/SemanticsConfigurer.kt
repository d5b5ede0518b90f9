/*
 * Semantics callback whose kind selects between doing nothing and returning null, or applying a
 * receiver call and returning Unit.
 */
package app.article.screen

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

class SemanticsConfigurer(val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> null
        else -> {
            // p1 must be a SemanticsPropertyReceiver, or the cast throws.
            b2.u_2.a(p1 as SemanticsPropertyReceiver)
            Unit
        }
    }

    companion object {
        /**
         * CLEAR_SEMANTICS and SEMANTICS_CONFIG both take the non-zero branch, so they behave
         * identically.
         */
        val NO_OP = SemanticsConfigurer(0)
        val CLEAR_SEMANTICS = SemanticsConfigurer(1)
        val SEMANTICS_CONFIG = SemanticsConfigurer(2)
    }
}
