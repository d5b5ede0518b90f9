/*
 * Chooses what to draw inside a Coil subcompose image from the painter's current state. Loading
 * shows a color placeholder, Success draws the image between two callbacks, and Empty and Error
 * both draw ImageFallback. Any other state draws nothing.
 */
package settings

import androidx.compose.runtime.Composable
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageContent
import coil.compose.SubcomposeAsyncImageScope
import image.ImageFallback
import image.StatValueText
import image.showBannerContent
import app.data.model.ColorPlaceholder
import util.CoroutineUtils

private class SubcomposeImageContent(
    private val onLoading: Function0<Unit>,
    private val crossfade: Boolean,
    private val colorPlaceholder: ColorPlaceholder,
    private val beforeSuccess: Function0<Unit>,
    private val afterSuccess: Function0<Unit>,
    private val fallback: CoroutineUtils,
    private val contentDescription: String,
    private val onEmpty: Function0<Unit>,
    private val contentScope: @Composable () -> Unit,
) {

    @Composable
    operator fun invoke(scope: SubcomposeAsyncImageScope) {
        // Callbacks run inside composition, so they fire again on each recomposition while the
        // state holds, not just once.
        when (scope.painter.state) {
            is AsyncImagePainter.State.Loading -> {
                onLoading()
                // Both branches receive colorPlaceholder.color. crossfade only selects
                // showBannerContent over StatValueText.
                when (crossfade) {
                    true -> showBannerContent(colorPlaceholder.color)
                    else -> StatValueText(colorPlaceholder.color)
                }
            }

            is AsyncImagePainter.State.Success -> {
                // beforeSuccess and afterSuccess run around the image content.
                beforeSuccess()
                scope.SubcomposeAsyncImageContent()
                afterSuccess()
            }

            // Empty is an object, so it is matched by equality rather than by type.
            AsyncImagePainter.State.Empty -> {
                ImageFallback(fallback, contentDescription)
                onEmpty()
            }

            is AsyncImagePainter.State.Error -> {
                // Unlike Empty, errors follow the fallback with the supplied composable content
                // instead of a plain callback.
                ImageFallback(fallback, contentDescription)
                contentScope()
            }

            else -> {}
        }
    }
}
