/*
 * Event callback that passes each fullscreen event straight to the view model's setAction.
 */
package app.videoplayer.fullscreen

import com.pl.nrl.videos.screens.videoplayer.fullscreen.VideoPlayerFullscreenViewModel

class SetActionReference(
    private val viewModel: VideoPlayerFullscreenViewModel
) : (FullscreenEvent) -> Unit {
    override fun invoke(event: FullscreenEvent) {
        viewModel.setAction(event)
    }
}
