/*
 * Picks the More screen's content by n: zero shows MoreNavHost and handles the launch deep link,
 * while other values show MoreContentLambda in the app theme with a remembered nav controller.
 */
package app.deeplink

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.navigation.compose.rememberNavController
import app.more.MoreContentLambda
import app.more.MoreNavHost
import app.nav.LocalNavRouter
import app.ui.ComposeSections
import com.pl.nrl.more.MoreActivity

@Composable
fun MoreScreenContent(n: Int, activity: MoreActivity) {
    when (n) {
        0 -> {
            val events = LocalNavRouter.current
            MoreNavHost()
            // Keyed on Unit, so the intent is handled once per entry into composition, not on
            // every recomposition.
            LaunchedEffect(Unit) {
                DeepLinkHandler(activity, events).handle()
            }
        }

        else -> {
            val navHostController = rememberNavController()
            ComposeSections.AppTheme(
                content = MoreContentLambda(19, activity, navHostController)
            )
        }
    }
}
