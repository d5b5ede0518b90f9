package app.videoplayer.fullscreen

import paging.Action

/** An event of the full-screen player, sent to its view model. */
abstract class FullscreenEvent : Action
