package app.videoplayer.fullscreen

import androidx.compose.runtime.Composable
import com.pl.nrl.videos.screens.videoplayer.fullscreen.VideoPlayerFullscreenActivity
import kotlinx.coroutines.CoroutineScope

class FullscreenActivityLambda(
    private val activity: VideoPlayerFullscreenActivity
) : (CoroutineScope, FullscreenEffect) -> Unit {
    // Effect handler: closes the activity when the screen asks to be closed
    override fun invoke(scope: CoroutineScope, effect: FullscreenEffect) {
        // Every effect other than CloseScreen is ignored here.
        if (effect == CloseScreen) {
            activity.finish()
        }
    }

    /**
     * A separate overload, so the same object can also render the activity's screen content.
     */
    @Composable
    operator fun invoke() {
        activity.ScreenContent()
    }
}
