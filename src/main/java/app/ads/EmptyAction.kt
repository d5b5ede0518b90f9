/*
 * Supplies one shared callback that does nothing, for parameters that require a function.
 */
package app.ads

object EmptyAction : () -> Unit { override fun invoke() { } }
