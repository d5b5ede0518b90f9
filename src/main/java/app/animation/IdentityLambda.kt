/*
 * Shared function that returns its argument unchanged, null included.
 */
package app.animation

import kotlin.jvm.internal.Lambda

class IdentityLambda(arity: Int) : Lambda<Any?>(arity), Function1<Any?, Any?> {
    companion object {
        @JvmField
        val Identity = IdentityLambda(1)
    }

    override fun invoke(value: Any?): Any? {
        return value
    }
}
