/*
 * Renders the fullscreen player body from a ScreenState. When an error is set it shows an error
 * view with retry. Otherwise it shows a swipe-to-refresh container that holds either the player or
 * a fallback image with a no-stream message. Retry, swipe and player events all go to the single
 * onRefresh event callback through small adapter objects.
 */
package app.videoplayer.fullscreen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.common.ActionTrigger
import app.common.imageUrl
import app.entity.ImageSize
import app.events.PlayerEventForwarder
import app.ui.common.NetworkImage
import app.util.NrlSwipeRefresh
import app.util.TeamStatComparison
import app.util.adjustTextStyle
import app.videoplayer.ui.PlayerRefreshContent
import com.symetia.nrl.R

class NrlSwipeRefreshLambda(
    private val state: ScreenState,
    private val onRefresh: (FullscreenEvent) -> Unit
) {
    @Composable
    operator fun invoke(padding: PaddingValues) {
        val error = state.error
        // An error takes precedence over loading, so the retry view shows even while isLoading is
        // true.
        if (error != null) {
            // Because it is keyed on onRefresh, the adapter is created once and reused across
            // recompositions until the callback changes.
            val onRetry = remember(onRefresh) { ActionTrigger(28, onRefresh) }
            TeamStatComparison(error, onRetry = onRetry)
        } else {
            val loading = state.isLoading
            val onSwipe = remember(onRefresh) { ActionTrigger(29, onRefresh) }
            // The refresh indicator follows isLoading, and the black background is drawn inside
            // the caller's padding because padding comes before background in the modifier chain.
            NrlSwipeRefresh(
                loading,
                onSwipe,
                Modifier
                    .fillMaxSize()
                    .padding(padding)
                    .background(Color.Black, RectangleShape),
            ) {
                SwipeRefreshContent()
            }
        }
    }

    // Shows the player when a stream is available, otherwise the image with an error message
    @Composable
    private fun BoxScope.SwipeRefreshContent() {
        val video = state.video
        // A video with no first stream, or no video at all, goes to the image fallback branch.
        if (video?.firstStream != null) {
            val onPlayerEvent = remember(onRefresh) { PlayerEventForwarder(13, onRefresh) }
            PlayerRefreshContent(video, Modifier.fillMaxSize(), true, true, false, onEvent = onPlayerEvent)
        } else {
            Box {
                // This is null when there is no video or the video has no label, and then only the
                // message is drawn.
                val backgroundUrl = video?.label?.let { imageUrl(it, ImageSize.LARGE) }
                if (backgroundUrl != null) {
                    NetworkImage(backgroundUrl, Modifier.fillMaxWidth())
                }
                // The message sits centred over the image on a half-transparent panel.
                val errorText = stringResource(R.string.video_error_no_stream)
                Text(
                    text = errorText,
                    modifier = Modifier
                        .background(MaterialTheme.colorScheme.a().copy(alpha = 0.5f), RectangleShape)
                        .padding(16.dp)
                        .align(Alignment.Center),
                    color = MaterialTheme.colorScheme.d(),
                    textAlign = TextAlign.Center,
                    style = adjustTextStyle(MaterialTheme.typography.k),
                )
            }
        }
    }
}
