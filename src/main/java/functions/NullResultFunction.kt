package functions

/**
 * A zero-argument function object that always returns null.
 */
object NullResultFunction : Function0<Nothing?> {
    override fun invoke(): Nothing? = null
}
