/*
 * A shared callback that does nothing, used as the default for bet taps.
 */
package app.match.card

internal val NOOP: () -> Unit = {}
