/*
 * Builds the same exit transition as t_2: a tween of 700 with no delay. The EventForwarder
 * argument is only cast.
 */
package androidx.navigation.compose

import app.animation.EventForwarder
import app.animation.Transitions
import app.compose.ComposableLambdas
import kotlin.jvm.internal.Lambda

class w_2(arity: Int) : Lambda<Any?>(arity), (Any?) -> Any? {
    override fun invoke(event: Any?): Any? {
        event as EventForwarder
        return Transitions.exit(ComposableLambdas.tweenSpec(700, 0, null, 6), 2)
    }

    companion object {
        @JvmField
        val instance = w_2(1)
    }
}
