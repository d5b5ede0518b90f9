package com.pl.nrl.videos.screens

import app.videos.VideosState
import javax.inject.Inject
import paging.Action
import paging.BaseViewModel
import paging.ScreenState
import videos.featured.VideosEvent

/** The videos tab: what its screens ask to open (an article, a video, a topic list) goes out as an effect. */
class VideosViewModel @Inject constructor() : BaseViewModel() {

    override fun getUiState(): ScreenState = VideosState()

    override suspend fun handleAction(action: Action) {
        if (action is VideosEvent) launchTask { action }
    }
}
