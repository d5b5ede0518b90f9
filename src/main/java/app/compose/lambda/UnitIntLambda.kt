/*
 * A no-op (Int) -> Unit function; INSTANCE is a shared copy created with arity 1.
 */
package app.compose.lambda

import kotlin.jvm.internal.Lambda

class UnitIntLambda(arity: Int) : Lambda<Unit>(arity), Function1<Int, Unit> {

    companion object {
        @JvmField
        val INSTANCE = UnitIntLambda(1)
    }

    override fun invoke(p: Int) {
        // The value is ignored.
    }
}
