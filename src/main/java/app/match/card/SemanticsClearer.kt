/*
 * Hands the semantics receiver and the title of ctaSource.cta to u_2.c; invoke simply forwards to
 * applySemantics.
 */
package app.match.card

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import b2.u_2

class SemanticsClearer(val ctaSource: Cta, val mode: Int) :
    (SemanticsPropertyReceiver) -> Unit {
    fun applySemantics(w: SemanticsPropertyReceiver) {
        u_2.c(w, ctaSource.cta.title)
    }

    override fun invoke(sem: SemanticsPropertyReceiver) {
        applySemantics(sem)
    }
}
