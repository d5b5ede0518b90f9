/*
 * Provides another shared, stateless callback whose invocation has no effect.
 */
package app.ads

object NothingAction : () -> Unit { override fun invoke() { } }
