/*
 * A do-nothing semantics block: invoking it leaves the receiver unchanged, and DEFAULT holds one
 * shared instance.
 */
package app.filter

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

class EmptySemanticsSetter : Function1<SemanticsPropertyReceiver, Unit> {

    // Adds no semantics properties.
    override operator fun invoke(p: SemanticsPropertyReceiver) {
    }

    companion object {
        val DEFAULT: EmptySemanticsSetter = EmptySemanticsSetter()
    }
}
