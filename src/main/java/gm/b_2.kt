/*
 * Provides Compose image helpers on an abstract base class's companion: a remote-image loader with
 * placeholder, click and loading callbacks, a pull-to-refresh list wrapper, a result unwrapper and
 * a thumbnail that can fall back to a tinted drawable. ShowImage either draws a placeholder at
 * once or builds a Coil request whose URL width and target size come from one remembered size
 * state. It then hands every load state to SubcomposeImageContent. ShowThumbnail keeps a
 * remembered pair of URL and flag, passes it to its request listener and chooses between drawable
 * and network image from it.
 */
package gm

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.e_2
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.d0_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.a
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.compose.lambda.ImageSuccessLambda
import app.data.model.ColorPlaceholder
import app.navigation.ImageCallback
import coil.compose.SubcomposeAsyncImage
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import coil.size.Dimension
import com.google.accompanist.placeholder.PlaceholderDefaults
import com.google.accompanist.placeholder.material.color
import com.symetia.nrl.R
import data.result.DataResult
import data.result.Failure
import data.result.Success
import dl.d_2
import settings.SubcomposeImageContent
import j1.q_2
import placeholder.CoroutineUtils
import app.heroes.SwipeRefreshLambda
import sections.ComposeSections
import sizing.boundSizeToConfigurationBound
import theme.ChangePasswordLabel

/**
 * All the shown members live in the companion, so callers use them without an instance of this
 * abstract class.
 */
abstract class b_2 : d_2, dl.b_2, ImageCallback {

    companion object {

        var loaded = false

        @Composable
        fun ShowImage(
            imageUrl: String,
            modifier: Modifier = Modifier,
            placeholder: CoroutineUtils = ColorPlaceholder(
                q_2.b(
                    d0_2.a_3.current.g(),
                    0.5f
                )
            ),
            colorPlaceholder: ColorPlaceholder = ColorPlaceholder(PlaceholderDefaults.color()),
            contentScale: ContentScale = w1.k_2.a,
            alignment: Alignment = e1.a.l,
            caption: String? = null,
            filter: ColorFilter? = null,
            showPlaceholder: Boolean = false,
            useCrossFade: Boolean = true,
            hasShimmer: Boolean = true,
            addHeightWidthToParam: Boolean = true,
            alpha: Float = 1f,
            onLoading: () -> Unit = {},
            onImageSuccess: () -> Unit = {},
            onImageError: ((Throwable?, Any?) -> Unit) = { throwable, request ->
                throwable?.printStackTrace()
            },
            onLongClick: () -> Unit = {},
            onClick: (() -> Unit)? = null,
            onDoubleClick: () -> Unit = {},
        ) {

            // Starts as createSize(2000, 2000) and survives recomposition; the same state object
            // feeds the URL width, the request size and boundSizeToConfigurationBound, so any
            // write to it changes the next request.
            val size = remember {
                mutableStateOf(createSize(2000, 2000))
            }

            // In placeholder mode no request is built; hasShimmer only picks which of two
            // placeholder composables receives colorPlaceholder's color and the caller's modifier.
            if (showPlaceholder) {
                if (hasShimmer) {
                    showBannerContent(colorPlaceholder.color, modifier)
                } else {
                    StatValueText(colorPlaceholder.color, modifier)
                }
            } else {

                val imageRequest = ImageRequest.Builder(LocalContext.current).apply {

                    crossfade(useCrossFade)

                    // Requests the image at the measured pixel width when it is known.
                    data(
                        data = if (addHeightWidthToParam) {
                            "$imageUrl?width=${
                                when (val width = size.value.width) {
                                    is Dimension.Pixels -> width.px
                                    else -> 1080
                                }
                            }"
                        } else {
                            // With addHeightWidthToParam false the URL goes unchanged, while the
                            // true branch turns img.png with a 640 px width into img.png?width=640
                            // and any non-pixel width into img.png?width=1080.
                            imageUrl
                        }
                    )

                    // Coil gets the same remembered size as its target, so the decode size and the
                    // width query parameter come from one value.
                    size(size.value)
                }.build()

                // Clicks are enabled only when a handler was supplied, so a null onClick leaves
                // the image non-clickable rather than clickable with a no-op.
                val kebabToSeed = onClick != null

                // Keyed on onClick so the fallback lambda is rebuilt only when the handler
                // changes; clickable needs a non-null callback even when disabled.
                val resetTagName: () -> Unit = remember(
                    onClick
                ) {
                    onClick ?: {}
                }

                // The clickable is added inside composed, after whatever modifiers the caller
                // passed, with role left null.
                val contentData = modifier
                    .composed {
                        clickable(
                            enabled = kebabToSeed,
                            role = null,
                            onClick = resetTagName
                        )
                    }

                // remember has no key, so this is built once from the shared size state with the
                // argument 3 and is not rebuilt when other parameters change.
                val createBackStack = remember {
                    boundSizeToConfigurationBound(size, 3)
                }

                // Each load state is drawn by SubcomposeImageContent, which gets every loading,
                // success, error, gesture and placeholder argument; this call only supplies the
                // request, modifiers and drawing options.
                SubcomposeAsyncImage(
                    model = imageRequest,
                    contentDescription = caption,
                    modifier = a.m(
                        contentData,
                        createBackStack
                    ),
                    alignment = alignment,
                    contentScale = contentScale,
                    alpha = alpha,
                    colorFilter = filter,
                    content = {
                        SubcomposeImageContent(
                            onLoading,
                            hasShimmer,
                            colorPlaceholder,
                            onImageSuccess,
                            onDoubleClick,
                            placeholder,
                            caption,
                            onLongClick,
                            onImageError
                        )
                    }
                )
            }
        }

        /**
         * Passes the list and callback to SwipeRefreshLambda with the argument 1, isRefreshing as
         * isRefresh, and safeBrowseArgs fixed to false.
         */
        @Composable
        fun ShowImageList(
            list: List<Any>,
            isRefreshing: Boolean,
            onRefreshing: (Any) -> Unit
        ) = ComposeSections.RefreshSection(
            isRefresh = isRefreshing,
            safeBrowseArgs = false, content = SwipeRefreshLambda(list, onRefreshing, 1)
        )

        /**
         * This when is an expression with no else branch, so Success and Failure must cover every
         * DataResult; callers get null for any Failure.
         */
        fun DataResult<*>.unwrapResult() = when (this) {
            is Success -> data
            is Failure -> null
        }

        @Composable
        fun ShowThumbnail(
            modifier: Modifier = Modifier,
            url: String,
            alignment: Alignment = e1.a.l,
            placeHolderContentScale: ContentScale,
            contentScale: ContentScale
        ) {

            val initialValueLambda = {
                Pair(url, false)
            }

            // remember has no key, so the pair keeps the first composition's URL even after url
            // changes; in this code only ImageSuccessLambda, which receives the state, can replace
            // it.
            val loadingState = remember {
                mutableStateOf(
                    initialValueLambda()
                )
            }

            // The drawable shows only while the stored URL equals the current one and the flag is
            // true: state (a.png, true) with url a.png shows it, while the same state with url
            // b.png loads b.png.
            if (url == loadingState.value.first && loadingState.value.second) {

                // The tint follows isSystemInDarkTheme, picking one of two colours.
                val cCompany = if (isSystemInDarkTheme()) {
                    q_2.b
                } else {
                    ChangePasswordLabel
                }

                val colorFilter = ColorFilter.tint(cCompany)

                Image(
                    painter = painterResource(R.drawable.player_placeholder),
                    contentDescription = null,
                    colorFilter = colorFilter,
                    modifier = modifier,
                    alignment = alignment,
                    contentScale = placeHolderContentScale
                )
            } else {

                val imageRequest = ImageRequest.Builder(LocalContext.current).apply {

                    data(url)

                    // Sets a 100 millisecond fade, whereas ShowImage only switches crossfade on or
                    // off.
                    crossfade(100)

                    // The listener is built with the state and the current url, tying this
                    // request's outcome to the URL it was made for.
                    listener(
                        ImageSuccessLambda(loadingState, url)
                    )
                }.build()

                // Only the network image gets the extra 8 dp top padding on the caller's modifier;
                // the drawable branch uses the modifier as given.
                Image(
                    painter = rememberAsyncImagePainter(imageRequest),
                    contentDescription = null,
                    modifier = e_2.c(
                        modifier.padding(top = 8.dp),
                        1f
                    ),
                    alignment = alignment,
                    contentScale = contentScale
                )
            }
        }
    }
}
