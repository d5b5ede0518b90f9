/*
 * A function object over SemanticsPropertyReceiver whose effect depends on mode. invoke sends
 * every mode to applySemantics, and only modes other than 0 and 1 call u_2.a there. The companion
 * holds three shared instances, with modes 0, 1 and 2.
 */
package app.compose.lambdas

import b2.u_2
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import kotlin.jvm.internal.Lambda

class SemanticsBlock(val mode: Int) : Lambda<Unit>(1), Function1<SemanticsPropertyReceiver, Unit> {

    // Modes 0 and 1 leave the receiver untouched; any other mode applies u_2.a.
    fun applySemantics(semantics: SemanticsPropertyReceiver) {
        when (mode) {
            0 -> {}
            1 -> {}
            else -> u_2.a(semantics)
        }
    }

    override fun invoke(receiver: SemanticsPropertyReceiver) {
        // All three branches make the same call, so mode matters only inside applySemantics.
        when (mode) {
            0 -> applySemantics(receiver)
            1 -> applySemantics(receiver)
            else -> applySemantics(receiver)
        }
    }

    companion object {
        val clearAndSetInstance = SemanticsBlock(0)
        val semanticsInstance = SemanticsBlock(1)
        /**
         * Mode 2 makes this the only preset that reaches u_2.a.
         */
        val mergedSemanticsInstance = SemanticsBlock(2)
    }
}
