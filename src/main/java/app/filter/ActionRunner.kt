package app.filter

class ActionRunner(
    val callback: (() -> Unit)?,
    val flag: Int
) : () -> Unit {

    override operator fun invoke() {
        runAction()
    }

    fun runAction() {
        // Any flag other than 15, 16 or 20 requires a non-null callback. A null one throws
        // NullPointerException.
        when (flag) {
            // Only these kinds allow a missing callback.
            15, 16, 20 -> callback?.invoke()
            else -> callback!!.invoke()
        }
    }
}
