package app.more

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavHostController
import app.analytics.EventReporter
import app.analytics.LocalEventReporter
import app.common.ContextLauncher
import app.deeplink.MoreScreenContent
import app.nav.LocalContextLauncher
import app.nav.LocalDeepLinkNavigator
import app.nav.LocalMainActivity
import app.nav.LocalNavController
import app.nav.LocalNavRouter
import app.nav.LocalUrlLauncher
import app.nav.LocalUrlProvider
import app.nav.LocalUserProvider
import app.navigation.DeepLinkNavigator
import app.navigation.NavRouter
import app.navigation.UrlLauncher
import app.ui.ProvideLocals
import com.pl.nrl.more.MoreActivity

/**
 * The More screen's content lambda of the merged composable lambdas (kind 19, as lambdas/ComposableLambda's kind 19
 * sets it out): the activity's navigation locals around [navController] (the same nine that the main screen's
 * NavHostContent provides), then MoreScreenContent's mode 0 (the graph and the deep link) inside them.
 */
fun MoreContentLambda(kind: Int, activity: MoreActivity, navController: NavHostController): @Composable () -> Unit = {
    when (kind) {
        19 -> ProvideLocals(
            arrayOf(
                LocalDeepLinkNavigator provides DeepLinkNavigator(activity),
                LocalNavController provides navController,
                LocalNavRouter provides NavRouter(navController),
                LocalUrlLauncher provides UrlLauncher(activity),
                LocalEventReporter provides EventReporter(activity.analyticsProvider),
                LocalUrlProvider provides activity.urlProvider,
                LocalContextLauncher provides ContextLauncher(LocalContext.current),
                LocalMainActivity provides activity,
                LocalUserProvider provides activity.userProvider,
            )
        ) {
            MoreScreenContent(0, activity)
        }
    }
}
