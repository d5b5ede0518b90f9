/*
 * A single shared function object whose invoke does nothing, usable as an empty callback.
 */
package app.match.card

object NoOpActionFive : () -> Unit {
    override fun invoke() {}
}
