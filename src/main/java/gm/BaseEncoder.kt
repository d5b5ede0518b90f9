package gm

import android.text.format.DateUtils
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import app.nav.LocalScreenNavigator
import app.nav.LocalVideoNavigator
import app.nav.LocalWebNavigator
import com.pl.nrl.videos.screens.VideosFeaturedViewModel
import com.symetia.nrl.R
import di.CollectEvents
import di.isTabletLayout
import dl.StructureEncoder
import dl.ValueEncoder
import eh.charsetName
import fg.ClientCall
import fg.WrappedRequest
import app.model.Video2
import app.navigation.Navigator
import io.ktor.utils.io.ByteReadChannel
import java.nio.charset.Charset
import jb.ErrorView
import jb.OnResumeEffect
import jb.RefreshableBox
import jb.withAppFont
import app.heroes.handleNavigationEvent
import app.network.body.WrappedCall
import app.network.body.WrappedResponse
import app.article.screen.VideosFeaturedBody
import videos.featured.VideosFeaturedEvent
import videos.featured.VideosFeaturedState
import videos.featured.VideosPager
import tg.MediaType

abstract class BaseEncoder : ValueEncoder, StructureEncoder, Navigator {

    companion object {
        @JvmField
        var enabled: Boolean = true

        /**
         * Resolves a view model from [owner], using [factory] when given and otherwise the
         * owner's default factory if it has one.
         */
        @JvmStatic
        @Composable
        fun <VM : ViewModel> obtainViewModel(
            modelClass: Class<VM>,
            owner: ViewModelStoreOwner,
            factory: ViewModelProvider.Factory?,
            extras: CreationExtras,
        ): VM {
            // The branch order sets precedence: an explicit factory wins, then the owner's default
            // factory with the given extras, and only an owner with neither falls back to the
            // one-argument constructor, which does not receive the passed extras.
            val provider = if (factory != null) {
                ViewModelProvider(owner.viewModelStore, factory, extras)
            } else if (owner is HasDefaultViewModelProviderFactory) {
                ViewModelProvider(owner.viewModelStore, owner.defaultViewModelProviderFactory, extras)
            } else {
                ViewModelProvider(owner)
            }
            // The provider returns the instance already held in the owner's store for this class
            // when there is one, so repeated calls across recompositions give back the same view
            // model instead of building a new one.
            return provider[modelClass]
        }

        @JvmStatic
        @Composable
        fun VideosFeaturedContent(
            state: VideosFeaturedState,
            pagerState: PagerState,
            onEvent: (VideosFeaturedEvent) -> Unit,
        ) {
            // Computed once per composition and captured by both the ScreenViewed and PageChanged
            // events, so each event reports the layout in effect when it was built.
            val isTablet = isTabletLayout()
            // Fires on every resume, not only on first composition, so returning to the screen
            // reports another view.
            OnResumeEffect(onResume = { onEvent(VideosFeaturedEvent.ScreenViewed(isTablet)) })
            // Keyed on selectedPage, so the animation restarts only when the state's selected page
            // changes; for example, going from 0 to 2 animates to page 2, while a recomposition
            // that keeps 2 does not run it again.
            LaunchedEffect(state.selectedPage) {
                pagerState.animateScrollToPage(state.selectedPage)
            }
            // Also runs on first composition, so the starting page is reported too. getOrNull
            // yields null when the index is past the list, e.g. an empty video list at page 0
            // sends PageChanged(null, isTablet).
            LaunchedEffect(pagerState.currentPage) {
                onEvent(
                    VideosFeaturedEvent.PageChanged(
                        state.videos.getOrNull(pagerState.currentPage),
                        isTablet,
                    )
                )
            }
            // Copied to a local so the else branch can smart-cast it to non-null for ErrorView.
            val error = state.error
            if (error == null) {
                // A pull gesture sends Refresh, while the spinner follows state.isRefreshing, so
                // it stays visible until the state clears that flag.
                RefreshableBox(
                    isRefreshing = state.isRefreshing,
                    onRefresh = { onEvent(VideosFeaturedEvent.Refresh) },
                    modifier = Modifier
                        .fillMaxSize()
                        .background(MaterialTheme.colorScheme.background),
                ) {
                    VideosPager(state, pagerState, onEvent)
                }
            } else {
                // An error replaces the whole pager and sends Retry rather than Refresh.
                ErrorView(error, onRetry = { onEvent(VideosFeaturedEvent.Retry) })
            }
        }

        /** Adds the charset parameter only to "text" content types. */
        @JvmStatic
        fun MediaType.withCharsetIfText(charset: Charset): MediaType =
            if (contentType.lowercase() == "text") withCharsetName(charsetName(charset)) else this

        @JvmStatic
        @Composable
        fun FeaturedScaffold(onEvent: (VideosFeaturedEvent) -> Unit) {
            // The scaffold's inner padding is handed to the body so the content can keep clear of
            // whatever the scaffold reserves.
            Scaffold { innerPadding ->
                VideosFeaturedBody(innerPadding, onEvent)
            }
        }

        /** Copies this call, replacing the response body with [content]. */
        @JvmStatic
        fun ClientCall.withContent(content: ByteReadChannel): WrappedCall {
            // The client is read into a local and shared by the new call, so the copy talks
            // through the same client as the original.
            val currentClient = client
            // The call must exist before its request and response, because both wrappers are built
            // around it and point back to it.
            val call = WrappedCall(currentClient)
            call.request = WrappedRequest(call, request)
            // Only the body is swapped: the new content is paired with the original response, and
            // the original call is not changed.
            call.response = WrappedResponse(call, content, response)
            return call
        }

        @JvmStatic
        @Composable
        fun SplashScreen() {
            // Children are drawn in order, so the faint backdrop sits under the centred logo
            // column.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(MaterialTheme.colorScheme.background),
                contentAlignment = Alignment.Center,
            ) {
                // Cropped to fill the screen while keeping its aspect ratio, at 10% opacity; the
                // null description leaves it out of accessibility services.
                Image(
                    painter = painterResource(R.drawable.bg_splash),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop,
                    alpha = 0.1f,
                )
                // wrapContentSize lets the column take only its content's size so the Box's centre
                // alignment applies to the whole group.
                Column(
                    modifier = Modifier.wrapContentSize(),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // Tinted with onBackground so the logo follows the theme's contrast colour
                    // against the background set above.
                    Image(
                        painter = painterResource(R.drawable.ic_logo_nrl),
                        contentDescription = null,
                        modifier = Modifier.size(104.dp, 40.dp),
                        colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onBackground),
                    )
                    Spacer(Modifier.height(64.dp))
                    // The only element with readable text on the splash; the heading semantics let
                    // accessibility navigation jump to it.
                    Text(
                        text = stringResource(R.string.powered_by),
                        modifier = Modifier.semantics { heading() },
                        color = MaterialTheme.colorScheme.onBackground,
                        style = MaterialTheme.typography.bodySmall.withAppFont(),
                    )
                    Spacer(Modifier.height(16.dp))
                    Image(
                        painter = painterResource(R.drawable.ic_logo_symetia),
                        contentDescription = null,
                        modifier = Modifier.size(48.dp),
                    )
                }
            }
        }

        @JvmStatic
        @Composable
        fun VideoCard(
            modifier: Modifier = Modifier,
            video: Video2,
            compact: Boolean,
            highlightTitle: Boolean = true,
            showTitle: Boolean = true,
        ) {
            Box(modifier = modifier) {
                // formatElapsedTime takes seconds and pads to minutes and seconds, e.g. 125
                // becomes "02:05" and 3725 becomes "1:02:05".
                PostMedia(video.imageUrl, video.phase, DateUtils.formatElapsedTime(video.duration), true)
                // The Box scope is passed as the first argument. When showTitle is false the last
                // argument is null and highlightTitle has no effect.
                PostItem(
                    this,
                    video.title,
                    video.description,
                    video.sponsor,
                    video.publishDate,
                    compact,
                    video.phase,
                    if (showTitle) toAnnotatedText(video, highlightTitle) else null,
                )
            }
        }

        @JvmStatic
        @Composable
        fun VideosFeaturedScreen(model: VideosFeaturedViewModel = hiltViewModel()) {
            // Composition locals can only be read in composable code, so the navigators are
            // captured here for the non-composable event handler below.
            val videoNavigator = LocalVideoNavigator.current
            val webNavigator = LocalWebNavigator.current
            val screenNavigator = LocalScreenNavigator.current
            CollectEvents(model.navigationEvents) { event ->
                handleNavigationEvent(event, videoNavigator, webNavigator, screenNavigator)
            }
            // Each emission of uiState triggers recomposition with the new value.
            val state = model.uiState.collectAsState()
            // The page count lambda reads state.value whenever it is asked, so the pager follows
            // the video list size without the pager state being recreated.
            val pagerState = rememberPagerState { state.value.videos.size }
            VideosFeaturedContent(state.value, pagerState, model::onEvent)
        }
    }
}
