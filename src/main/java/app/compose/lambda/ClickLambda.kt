/*
 * Wraps a one-argument action and its argument as a no-argument function. Modes 0 and 1 skip the
 * call when the argument is null, while any other mode always calls the action.
 */
package app.compose.lambda

import app.model.NamedRecord
import kotlin.jvm.internal.Lambda

class ClickLambda : Lambda<Unit>, Function0<Unit> {
    private val mode: Int
    private val arg: NamedRecord?
    private val action: (NamedRecord?) -> Unit

    constructor(arg: NamedRecord?, action: (NamedRecord?) -> Unit, mode: Int) : super(0) {
        this.mode = mode
        this.arg = arg
        this.action = action
    }

    /**
     * Uses mode 2, so invoke always calls action, even with a null argument.
     */
    constructor(action: (NamedRecord?) -> Unit, arg: NamedRecord?) : this(arg, action, 2)

    override fun invoke() {
        when (mode) {
            0, 1 -> if (arg != null) action(arg)
            else -> action(arg)
        }
    }
}
