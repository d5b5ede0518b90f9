/*
 * Supplies one shared function that takes a t1.l_2 and ignores it.
 */
package app.ui.selection

import kotlin.jvm.internal.Lambda

class NoOpLambda(arity: Int) : Lambda<Unit>(arity), Function1<t1.l_2, Unit> {

    override fun invoke(icon: t1.l_2) {
    }

    companion object {
        @JvmField
        val INSTANCE = NoOpLambda(1)
    }
}
