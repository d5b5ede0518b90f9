/*
 * caseIndex selects among unrelated behaviours for the single argument. invoke casts that argument
 * by case: 3 compares it with label, and 8 stores label into a g6.z_2. Cases 0–2, 4–7 and 9–13
 * fill a SemanticsPropertyReceiver through applySemantics. Every other index, negatives included,
 * goes to addFunctions on a cj.o_2. A wrong argument type throws ClassCastException at the cast.
 */
package app.layout

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

class SemanticsLambda(@JvmField val label: String, @JvmField val caseIndex: Int) :
    kotlin.jvm.internal.Lambda<Any>(1), (Any?) -> Any {
    /**
     * Indexes without a branch of their own, including 9–13, fall to else and set only the label.
     */
    fun applySemantics(w: SemanticsPropertyReceiver) {
        when (caseIndex) {
            0 -> {
                b2.u_2.c(w, label)
                b2.u_2.e(w, 5)
            }
            1 -> {
                b2.u_2.c(w, label)
                b2.u_2.e(w, 5)
            }
            2 -> {
                b2.u_2.c(w, label)
            }
            4 -> {
                b2.u_2.c(w, label)
                b2.u_2.e(w, 5)
            }
            5 -> {
                b2.u_2.c(w, label)
            }
            6 -> {
                b2.u_2.c(w, label)
            }
            7 -> {
                // Case 7 builds a sentence from the upper-cased label: "gold" gives "Currently
                // GOLD on the ladder."
                val statusCap = label.uppercase()
                b2.u_2.c(w, "Currently $statusCap on the ladder.")
            }
            else -> {
                b2.u_2.c(w, label)
            }
        }
    }

    /**
     * Handles 14–28 by number, and any other index reached from invoke, such as 29 or -1, takes
     * else with its own argument pattern.
     */
    fun addFunctions(o: cj.o_2) {
        when (caseIndex) {
            14 -> o.a(label, cj.i_2.b, cj.i_2.b)
            15 -> o.a(label, cj.i_2.b)
            16 -> {
                o.a(label, cj.i_2.b)
                o.a(label, cj.i_2.b)
            }
            17 -> {
                o.a(label, cj.i_2.b)
                o.b(label, cj.i_2.b)
            }
            18 -> {
                o.a(label, cj.i_2.b)
                o.a(label, cj.i_2.b)
                o.b(label, cj.i_2.b)
            }
            19 -> {
                o.b(label, cj.i_2.b)
            }
            20 -> {
                o.a(label, cj.i_2.b, cj.i_2.b)
                o.c(sj.c_2.BOOLEAN)
            }
            21 -> {
                o.b(label, cj.i_2.b, cj.i_2.b)
            }
            22 -> {
                o.b(label, cj.i_2.b, cj.i_2.b)
            }
            23 -> {
                o.a(label, cj.i_2.b, cj.i_2.b)
            }
            24 -> {
                o.a(label, cj.i_2.b, cj.i_2.b, cj.i_2.b)
            }
            25 -> {
                o.a(label, cj.i_2.b)
                o.a(label, cj.i_2.b)
                o.b(label, cj.i_2.a)
            }
            26 -> {
                o.a(label, cj.i_2.b)
                o.a(label, cj.i_2.b)
                o.b(label, cj.i_2.a)
            }
            27 -> {
                o.a(label, cj.i_2.b)
                o.a(label, cj.i_2.b)
                o.a(label, cj.i_2.b)
                o.c(sj.c_2.BOOLEAN)
            }
            28 -> {
                o.a(label, cj.i_2.b, cj.i_2.b, cj.i_2.b, cj.i_2.b)
            }
            else -> {
                o.b(label, cj.i_2.b, cj.i_2.c)
            }
        }
    }

    override fun invoke(o: Any?): Any {
        when (caseIndex) {
            // A null argument compares unequal to label and gives false instead of throwing.
            3 -> return (o as String?) == label
            8 -> {
                val errorMsg = o as g6.z_2
                // Mutates the passed object in place; the result is just Unit.
                errorMsg.b = label
                return Unit
            }
            in 0..2, in 4..7, in 9..13 -> {
                applySemantics(o as SemanticsPropertyReceiver)
                return Unit
            }
            else -> {
                addFunctions(o as cj.o_2)
                return Unit
            }
        }
    }
}
