/*
 * No-op skip callback; invoking it does nothing and returns Unit.
 */
package app.data.model

private object DefaultOnSkip : () -> Unit {
    override operator fun invoke() = Unit

}
