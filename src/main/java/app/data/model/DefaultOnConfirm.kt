/*
 * No-op confirm callback; invoking it does nothing and returns Unit.
 */
package app.data.model

private object DefaultOnConfirm : () -> Unit {
    override operator fun invoke() = Unit
}
