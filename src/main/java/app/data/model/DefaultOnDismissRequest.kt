/*
 * No-op dismiss-request callback; invoking it does nothing and returns Unit.
 */
package app.data.model

private object DefaultOnDismissRequest : () -> Unit {
    override operator fun invoke() = Unit
}
