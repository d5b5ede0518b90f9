/*
 * Acts as one function whose result depends on index: 0 applies u_2.a to a semantics receiver, 1
 * and 2 give null, and others test a Stat.
 */
package app.lazylist

import app.model.Stat
import b2.u_2
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

internal class SemanticsLambda(private val index: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (index) {
            0 -> {
                val receiver = p1 as SemanticsPropertyReceiver
                u_2.a(receiver)
                Unit
            }
            1, 2 -> null
            else -> {
                val stat = p1 as Stat
                val ordinal = stat.type.ordinal
                // True only for the enum constants at ordinals 2 and 4.
                ordinal == 2 || ordinal == 4
            }
        }
    }
}
