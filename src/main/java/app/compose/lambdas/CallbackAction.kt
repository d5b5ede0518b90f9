/*
 * Supplies seven shared zero-argument callbacks for the AbstractEncoder calls in AppBarIcons.
 */
package app.compose.lambdas

import kotlin.jvm.internal.Lambda

// Every instance is a callback that does nothing.
class CallbackAction(id: Int) : Lambda<Unit>(0), Function0<Unit> {

    /**
     * The constructor does not keep its id, so these seven objects behave the same and differ only
     * as distinct instances.
     */
    companion object {
        @JvmField
        val iconAction = CallbackAction(0)
        @JvmField
        val footerAction = CallbackAction(1)
        @JvmField
        val buttonsFirstAction = CallbackAction(2)
        @JvmField
        val buttonsSecondAction = CallbackAction(3)
        @JvmField
        val titledSectionAction = CallbackAction(4)
        @JvmField
        val showTitledSectionAction = CallbackAction(5)
        @JvmField
        val headerAction = CallbackAction(6)
    }

    override fun invoke() {}
}
