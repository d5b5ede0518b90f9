/*
 * Sets up the game day screen's runtime wiring: lifecycle and back-press callbacks go to the view
 * model, and navigation, URL, deep link, analytics and user dependencies are supplied as
 * composition locals. Three activity-result launchers are also registered here. The collected
 * state sizes a pager, GameDayEventHandler handles view model actions, and AppUtils.MatchPager
 * receives the state, the pager and setAction together.
 */
package app.gameday.state

import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.compose.rememberNavController
import app.analytics.compose.AnalyticsTracker
import app.analytics.compose.LocalAnalyticsTracker
import app.common.ContextLauncher
import app.compose.ColorUtils
import app.events.CollectEvents
import app.nav.LocalUserProvider
import app.nav.LocalContextLauncher
import app.nav.LocalDeepLinkNavigator
import app.nav.LocalNavRouter
import app.nav.LocalUrlLauncher
import app.nav.LocalMainActivity
import app.nav.LocalNavController
import app.nav.LocalUrlProvider
import app.navigation.DeepLinkNavigator
import app.navigation.NavRouter
import app.navigation.UrlLauncher
import app.ui.effects.LifecycleCallbackEffect
import app.ui.lifecycle.LifecycleObserverEffect
import app.ui.theme.LayoutColors
import app.util2.AppUtils
import com.pl.nrl.game_day.GameDayActivity
import com.pl.nrl.game_day.GameDayViewModel

@Composable
fun GameDayScreenContent(
    activity: GameDayActivity,
    viewModel: GameDayViewModel
) {
    // All three callbacks wrap the same view model and differ only in the integer passed with it.
    LifecycleObserverEffect(onEvent = ViewModelCallback(viewModel, 0))
    LifecycleCallbackEffect(onEvent = ViewModelCallback(viewModel, 1))
    BackHandler(onBack = ViewModelCallback(viewModel, 2))
    // Remembered once, so LocalNavController and NavRouter share the same controller instance.
    val navController = rememberNavController()
    // Everything the game day screen reads from composition locals is provided here
    CompositionLocalProvider(
        LocalNavController provides navController,
        LocalNavRouter provides NavRouter(navController),
        LocalUrlLauncher provides UrlLauncher(activity),
        LocalDeepLinkNavigator provides DeepLinkNavigator(activity),
        LocalAnalyticsTracker provides AnalyticsTracker(activity.analyticsProvider),
        LocalContextLauncher provides ContextLauncher(LocalContext.current),
        LocalUrlProvider provides activity.urlProvider,
        LocalMainActivity provides activity,
        LocalUserProvider provides activity.userProvider
    ) {
        // Read inside the provider block, so these resolve to the instances provided just above.
        val urlLauncher = LocalUrlLauncher.current
        val deepLinkNavigator = LocalDeepLinkNavigator.current
        val scope = rememberCoroutineScope()
        // Launchers must be registered during composition, so they are created here and handed to
        // the event handler to launch later.
        val firstResultLauncher = rememberLauncherForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            Links(scope, activity, viewModel, 1)
        )
        val secondResultLauncher = rememberLauncherForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            Links(scope, activity, viewModel, 2)
        )
        // Unlike the first two, this Links takes the view model before the activity and has no
        // integer.
        val thirdResultLauncher = rememberLauncherForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            Links(scope, viewModel, activity)
        )
        ColorUtils.SetStatusBarColor(LayoutColors.SystemBar)
        // The `as` cast throws ClassCastException if the state flow emits anything other than
        // GameDayState.
        val state = viewModel.getStateFlow().collectAsState().value as GameDayState
        // initialPage applies only when the pager state is first remembered; the page count
        // follows the size of the visible page list.
        val pagerState = rememberPagerState(initialPage = state.selectedPageIndex()) {
            state.visiblePages().size
        }
        // Events from actionFlow go to GameDayEventHandler, which holds all three launchers and
        // the pager state.
        CollectEvents(
            viewModel.actionFlow,
            onEvent = GameDayEventHandler(
                activity,
                urlLauncher,
                deepLinkNavigator,
                firstResultLauncher,
                secondResultLauncher,
                thirdResultLauncher,
                pagerState
            )
        )
        AppUtils.MatchPager(state, pagerState, viewModel::setAction)
    }
}
