package app.videos.events

import paging.Action

/** Load the match videos again (after an error). */
object VideosRetryEvent : Action
