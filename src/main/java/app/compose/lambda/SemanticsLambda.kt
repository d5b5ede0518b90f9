/*
 * Semantics block whose behaviour is chosen by mode. Modes 0 and 1 leave the receiver untouched,
 * and any other mode hands the receiver to u_2.a.
 */
package app.compose.lambda

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import b2.u_2
import kotlin.jvm.internal.Lambda

class SemanticsLambda(
    private val mode: Int,
) : Lambda<Unit>(1), (SemanticsPropertyReceiver) -> Unit {

    override fun invoke(receiver: SemanticsPropertyReceiver) {
        applySemantics(receiver)
    }

    fun applySemantics(receiver: SemanticsPropertyReceiver) {
        when (mode) {
            0 -> {}
            1 -> {}
            else -> u_2.a(receiver)
        }
    }

    /**
     * Shared instances, so callers need not allocate one per use; EMPTY and EMPTY_ALT behave
     * identically.
     */
    companion object {
        val EMPTY = SemanticsLambda(0)
        val EMPTY_ALT = SemanticsLambda(1)
        val MERGE_ALL = SemanticsLambda(2)
    }
}
