/*
 * Builds the Compose UI for a PeltaVioActivity and its view model. It first provides navigation,
 * URL, deep link, analytics, context and user dependencies as composition locals. Then, inside
 * that scope, it collects the view model's state and its one-off actions. State goes to the
 * summary tabs renderer, which sends user actions back through viewModel::setAction. Actions from
 * actionFlow go to renderEvents together with the activity and the locals read inside the
 * provider.
 */
package app.peltavio

import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.compose.rememberNavController
import analytics.compose.EventSender
import app.analytics.events.LocalEventSender
import app.compose.ColorUtils
import app.events.CollectEvents
import app.nav.LocalMainActivity
import app.nav.LocalUrlProvider
import app.nav.LocalUserProvider
import app.nav.LocalContextLauncher
import app.nav.LocalDeepLinkNavigator
import app.nav.LocalNavController
import app.nav.LocalNavRouter
import app.nav.LocalUrlLauncher
import app.navigation.DeepLinkNavigator
import app.navigation.NavRouter
import app.navigation.UrlLauncher
import app.common.ContextLauncher
import app.util2.AppUtils
import com.pl.nrl.match_center.PeltaVioActivity
import com.pl.nrl.match_center.PeltaVioViewModel

internal class PeltaVioContent(
    private val activity: PeltaVioActivity,
    private val viewModel: PeltaVioViewModel,
) {

    /**
     * As an operator, invoke lets the owner call the instance as a composable function, content().
     */
    @Composable
    internal operator fun invoke() {
        // Remembered, so it survives recomposition. NavRouter wraps this same controller, so both
        // locals share one back stack.
        val navController = rememberNavController()
        // Provides navigation, analytics and session dependencies to the match center screen.
        CompositionLocalProvider(
            LocalNavController provides navController,
            LocalNavRouter provides NavRouter(navController),
            LocalUrlLauncher provides UrlLauncher(activity),
            LocalDeepLinkNavigator provides DeepLinkNavigator(activity),
            LocalEventSender provides EventSender(activity.analyticsProvider),
            LocalContextLauncher provides ContextLauncher(LocalContext.current),
            LocalUrlProvider provides activity.navigator,
            LocalMainActivity provides activity,
            LocalUserProvider provides activity.userProvider,
        ) {
            ColorUtils.SetStatusBarColor(androidx.compose.material3.d0_2.a_3.current.a())
            // Each emission of the state flow triggers recomposition. The by delegate reads the
            // latest value.
            val state by viewModel.getStateFlow().collectAsState()
            val coroutineScope = rememberCoroutineScope()
            // These locals are read inside the provider block, so they resolve to the instances
            // created above, not to outer defaults.
            val deepLinkNavigator = LocalDeepLinkNavigator.current
            val urlLauncher = LocalUrlLauncher.current
            // The cast throws if LocalMainActivity holds anything other than a ComponentActivity.
            val componentActivity = LocalMainActivity.current as ComponentActivity
            CollectEvents(viewModel.actionFlow) { event ->
                renderEvents(event, activity, deepLinkNavigator, urlLauncher, componentActivity)
            }
            // Hands the current state and a composition-bound scope to the renderer. It uses
            // setAction as the callback that sends user actions back into the view model.
            AppUtils.renderSummaryTabs(state, coroutineScope, viewModel::setAction)
        }
    }

}
