/*
 * No-op cancel callback; invoking it does nothing and returns Unit.
 */
package app.data.model

private object DefaultOnCancel : () -> Unit {
    override operator fun invoke() = Unit
}
