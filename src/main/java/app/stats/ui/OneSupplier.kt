/*
 * Function object that returns the constant 1 on every call.
 */
package app.stats.ui

/**
 * Always supplies 1.
 */
object OneSupplier : () -> Int {

  override fun invoke(): Int =
      1
}
