package app.videos.player

import app.videoplayer.fullscreen.FullscreenEvent

/** The full-screen player is to be closed (back pressed). */
object FullscreenCloseEvent : FullscreenEvent()
