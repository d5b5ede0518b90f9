/*
 * Provides a shared, stateless callback whose invocation has no effect.
 */
package app.ads

object NoopAction : () -> Unit { override fun invoke() {} }
