/*
 * Semantics blocks chosen by variant: 0, 3 and any unlisted variant hand the receiver to b2.u_2.b,
 * while 1 and 2 set nothing.
 */
package app.ui2

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

class SemanticsVisibilitySetter(
    private val variant: Int
) : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(p0: SemanticsPropertyReceiver) {
        when (variant) {
            0 -> b2.u_2.b(p0)
            1 -> {
                // clearAndSetSemantics with no properties
            }
            2 -> {
                // semantics with no properties
            }
            else -> b2.u_2.b(p0)
        }
    }

    /**
     * One shared instance per variant; HIDDEN and HIDDEN_DEFAULT behave the same.
     */
    companion object {
        val HIDDEN = SemanticsVisibilitySetter(0)
        val CLEAR_AND_SET = SemanticsVisibilitySetter(1)
        val EMPTY = SemanticsVisibilitySetter(2)
        val HIDDEN_DEFAULT = SemanticsVisibilitySetter(3)
    }
}
