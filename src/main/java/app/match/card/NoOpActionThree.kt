/*
 * A single shared callback object; calling it has no effect and returns Unit.
 */
package app.match.card

object NoOpActionThree : () -> Unit {
    override fun invoke() {}
}
