/*
 * No-argument action that does nothing and returns Unit when invoked.
 */
package ui.videoplayer

object UnitAction: Function0<Unit> {
    override fun invoke() = Unit
}
