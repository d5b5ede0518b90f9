package app.more

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import app.actions.ControlEvent
import app.actions.HideScoresAdapter
import app.actions.HideScoresState
import app.nav.LocalNavController
import app.nav.LocalNavRouter
import app.navigation.NavRoute
import com.pl.nrl.more.screens.HideScoresViewModel
import com.symetia.nrl.R
import navigation.NoOpEvent
import navigation.ScoresHiddenEvent
import ui.ScreenParts

/**
 * The More screen's graph over the provided nav controller: the menu, the notifications routes that deep links open
 * (navigation/MoreRoutes: notifications, notifications/competition/{id}, notifications/team/{id}) and hide_scores.
 * The notifications screens and their view models are nowhere in the tree, so their routes draw nothing.
 */
@Composable
fun MoreNavHost() {
    NavHost(LocalNavController.current, startDestination = MORE_ROUTE) {
        composable(MORE_ROUTE) { MoreMenu() }
        composable(NoOpEvent.toRoute()) {}
        composable("notifications/competition/{id}") {}
        composable("notifications/team/{id}") {}
        composable(ScoresHiddenEvent.toRoute()) {
            val model: HideScoresViewModel = hiltViewModel()
            val state by model.getStateFlow().collectAsState()
            val onEvent = HideScoresAdapter(model)
            ScreenParts.HideScoresScreen(state as HideScoresState, { onEvent(it as ControlEvent) }, currentComposer, 0)
        }
    }
}

/** The menu's start route (nothing in the tree names it). */
const val MORE_ROUTE = "more"

/**
 * The menu: a row per More destination, each opening its route as MoreEffectHandler does for GoToNotifications and
 * GoToHideScores (the given menu composable, components.Components.MoreScreen, is nowhere).
 */
@Composable
private fun MoreMenu() {
    val router = LocalNavRouter.current
    Column(Modifier.fillMaxSize()) {
        MenuRow(stringResource(R.string.more_notifications), router::navigateToRoute, NoOpEvent)
        MenuRow(stringResource(R.string.more_hide_score), router::navigateToRoute, ScoresHiddenEvent)
    }
}

@Composable
private fun MenuRow(text: String, open: (NavRoute) -> Unit, route: NavRoute) {
    Text(
        text,
        Modifier.fillMaxWidth().clickable { open(route) }.padding(16.dp),
        style = MaterialTheme.typography.bodyLarge,
    )
    HorizontalDivider()
}
