/*
 * No-op dismiss callback, visible module-wide; invoking it does nothing.
 */
package app.data.model

internal object DefaultOnDismiss : () -> Unit {
    override operator fun invoke() = Unit
}
