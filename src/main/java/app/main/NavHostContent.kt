/*
 * Builds the activity's navigation UI according to kind. Kind 1 creates a remembered nav
 * controller and stores it on the activity. It then provides that controller, a router, URL and
 * deep-link helpers, an event reporter, a context launcher, URL and user providers, and the
 * activity as composition locals. Inside those locals it renders kind 0, which shows the nav host
 * for the stored controller. Any other kind shows plain content.
 */
package app.main

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.compose.rememberNavController
import app.analytics.EventReporter
import app.analytics.LocalEventReporter
import app.common.ContextLauncher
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
import com.pl.nrl.main.MainActivity

class NavHostContent(val activity: MainActivity, val kind: Int) {
	@Composable
	operator fun invoke() {
		when (kind) {
			0 -> {
				activity.showNavHost(activity.mainNavController)
			}
			1 -> {
				val navController = rememberNavController()
				// Assigned before ProvideLocals so the locals and the nested kind-0 call read this
				// same controller.
				activity.mainNavController = navController
				ProvideLocals(
					arrayOf(
						LocalNavController provides activity.mainNavController,
						LocalNavRouter provides NavRouter(activity.mainNavController),
						LocalUrlLauncher provides UrlLauncher(activity),
						LocalDeepLinkNavigator provides DeepLinkNavigator(activity),
						LocalEventReporter provides EventReporter(activity.analyticsProvider),
						LocalContextLauncher provides ContextLauncher(LocalContext.current),
						LocalUrlProvider provides activity.urlProvider,
						LocalUserProvider provides activity.userProvider,
						LocalMainActivity provides activity
					)
				) {
					NavHostContent(activity, 0)()
				}
			}
			else -> {
				activity.showContent()
			}
		}
	}
}
