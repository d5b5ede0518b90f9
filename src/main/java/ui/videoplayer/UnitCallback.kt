/*
 * Another no-argument function object whose invocation does nothing at all.
 */
package ui.videoplayer

object UnitCallback: Function0<Unit> {
    override fun invoke() = Unit
}
