/*
 * Boolean callback that ignores its argument and does nothing.
 */
package ui.videoplayer

object BooleanIgnorer: Function1<Boolean, Unit> {
    override fun invoke(
        event: Boolean,
    ) = Unit
}
