/*
 * Effect supplier that returns CloseScreen on every call.
 */
package app.videoplayer.fullscreen

object EmptyActionLambda : () -> FullscreenEffect {
    override fun invoke(): FullscreenEffect {
        return CloseScreen
    }
}
