/*
 * Builds the fullscreen video player's composable content in two layers, chosen by a private kind
 * flag. The outer layer (kind 1) remembers a nav controller, provides navigation, analytics, URL,
 * user and host-activity locals from the activity, and then composes an inner instance (kind 0)
 * inside them. The inner layer passes view-model effects to FullscreenActivityLambda, intercepts
 * back presses, sets the status bar colour, and binds the collected screen state to a handler that
 * sends events back to the view model.
 */
package app.videoplayer.fullscreen

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.compose.rememberNavController
import app.analytics.events.EventReporter
import app.analytics.events.LocalEventReporter
import app.common.HandleEffects
import app.compose.locals.LocalCompatBridge
import app.compose.locals.LocalDeepLinkNavigator
import app.compose.locals.LocalHostActivity
import app.compose.locals.LocalNavController
import app.compose.locals.LocalRouter
import app.compose.locals.LocalUrlProvider
import app.compose.locals.LocalUserProvider
import app.navigation.DeepLinkNavigator
import app.navigation.NavRouter
import app.stats.ui.MatchUpsDispatcher
import app.ui.common.SetStatusBarColor
import app.util.CompatBridge
import app.util.bindAction
import com.pl.nrl.videos.screens.videoplayer.fullscreen.VideoPlayerFullscreenActivity
import com.pl.nrl.videos.screens.videoplayer.fullscreen.VideoPlayerFullscreenViewModel

class FullscreenContentLambda private constructor(
    private val kind: Int,
    private val activity: VideoPlayerFullscreenActivity,
    private val viewModel: VideoPlayerFullscreenViewModel,
) {
    /**
     * Activity-first argument order creates the outer layer, which sets the providers.
     */
    constructor(activity: VideoPlayerFullscreenActivity, viewModel: VideoPlayerFullscreenViewModel) :
        this(1, activity, viewModel)

    /**
     * View-model-first argument order creates the inner layer, which expects the locals to be
     * provided already.
     */
    constructor(viewModel: VideoPlayerFullscreenViewModel, activity: VideoPlayerFullscreenActivity) :
        this(0, activity, viewModel)

    @Composable
    operator fun invoke() {
        when (kind) {
            0 -> {
                HandleEffects(viewModel.effects, onEffect = FullscreenActivityLambda(activity))
                // Back handling is always enabled, so a system back press goes to the dispatcher
                // instead of the default back behaviour.
                BackHandler(true, MatchUpsDispatcher(viewModel, 11))
                SetStatusBarColor()
                // Reading the value here subscribes this composition to the state, so each new
                // state recomposes and rebinds the content.
                val value = viewModel.state.collectAsState().value
                bindAction(value, SetActionReference(viewModel))
            }
            else -> {
                // Provides the app-wide dependencies to the screen content
                val navController = rememberNavController()
                val context = LocalContext.current
                CompositionLocalProvider(
                    LocalNavController provides navController,
                    LocalRouter provides NavRouter(navController),
                    LocalDeepLinkNavigator provides DeepLinkNavigator(activity),
                    LocalEventReporter provides EventReporter(activity.analyticsProvider),
                    LocalCompatBridge provides CompatBridge(context),
                    LocalUrlProvider provides activity.urlProvider,
                    LocalHostActivity provides activity,
                    LocalUserProvider provides activity.userProvider,
                ) {
                    // Built with the view model first, so this is the kind 0 layer, and it reads
                    // the locals provided just above.
                    FullscreenContentLambda(viewModel, activity)()
                }
            }
        }
    }
}
