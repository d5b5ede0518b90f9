/*
 * Returns an enter transition built from a tween of 700 with no delay, whatever the event. The
 * argument must be an EventForwarder or the cast throws.
 */
package androidx.navigation.compose

import app.animation.EventForwarder
import app.animation.Transitions
import app.compose.ComposableLambdas
import kotlin.jvm.internal.Lambda

class s_2(arity: Int) : Lambda<Any?>(arity), (Any?) -> Any? {
    override fun invoke(event: Any?): Any? {
        event as EventForwarder
        return Transitions.enter(ComposableLambdas.tweenSpec(700, 0, null, 6), 2)
    }

    companion object {
        @JvmField
        val instance = s_2(1)
    }
}
