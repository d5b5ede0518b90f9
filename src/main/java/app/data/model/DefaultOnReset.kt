/*
 * No-op reset callback; invoking it does nothing and returns Unit.
 */
package app.data.model

private object DefaultOnReset : () -> Unit {
    override operator fun invoke() = Unit
}
