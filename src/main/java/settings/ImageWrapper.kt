/*
 * Captures every image setting and callback at construction and forwards them to ShowImage when
 * invoked. It holds no state beyond these constructor values, so each composition renders the same
 * arguments.
 */
package settings

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.graphics.ColorFilter
import image.ShowImage
import app.data.model.ColorPlaceholder
import util.CoroutineUtils

private class ImageWrapper(
    private val url: String,
    private val modifier: Modifier,
    private val fallback: CoroutineUtils,
    private val colorPlaceholder: ColorPlaceholder,
    private val contentScale: ContentScale,
    private val alignment: Alignment,
    private val contentDescription: String,
    private val colorFilter: ColorFilter?,
    private val visible: Boolean,
    private val crossfade: Boolean,
    private val clipToBounds: Boolean,
    private val enabled: Boolean,
    private val alpha: Float,
    private val onLoading: Function0<Unit>,
    private val onSuccess: Function0<Unit>,
    private val onError: @Composable () -> Unit,
    private val onClick: Function0<Unit>,
    private val onLongClick: Function0<Unit>,
    private val onDoubleClick: Function0<Unit>,
) {

    @Composable
    operator fun invoke() {
        // Arguments are passed by position, so their order must match ShowImage's parameter list.
        // Reordering either side would silently swap same-typed values, such as the four Boolean
        // flags or the Function0 callbacks onLoading, onSuccess, onClick, onLongClick and
        // onDoubleClick.
        ShowImage(
            url,
            modifier,
            fallback,
            colorPlaceholder,
            contentScale,
            alignment,
            contentDescription,
            colorFilter,
            visible,
            crossfade,
            clipToBounds,
            enabled,
            alpha,
            onLoading,
            onSuccess,
            onError,
            onClick,
            onLongClick,
            onDoubleClick,
        )
    }

}
