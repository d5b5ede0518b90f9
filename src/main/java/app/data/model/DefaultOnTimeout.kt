/*
 * No-op timeout callback; invoking it does nothing and returns Unit.
 */
package app.data.model

private object DefaultOnTimeout : () -> Unit {
    override operator fun invoke() = Unit
}
