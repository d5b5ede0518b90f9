package app.videoplayer.fullscreen

/** What the full-screen player's view model asks its activity to do. */
sealed class FullscreenEffect

/** Close the full-screen player. */
object CloseScreen : FullscreenEffect()
