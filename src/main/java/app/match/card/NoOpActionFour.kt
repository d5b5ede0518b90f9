/*
 * A single shared callback object; calling it has no effect and returns Unit.
 */
package app.match.card

object NoOpActionFour : () -> Unit {
    override fun invoke() {}
}
