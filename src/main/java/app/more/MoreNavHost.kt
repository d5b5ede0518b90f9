package app.more

import android.content.Intent
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import app.actions.ActivityResultHandler
import app.actions.ControlEvent
import app.actions.GoBack
import app.actions.GoToEditAccount
import app.actions.GoToEditFavourites
import app.actions.GoToHideScores
import app.actions.GoToLogin
import app.actions.GoToLogout
import app.actions.GoToNotifications
import app.actions.GoToRegister
import app.actions.HideScoresAdapter
import app.actions.HideScoresState
import app.actions.MoreState
import app.actions.NavigateTo
import app.auth.AuthSessionManager
import app.events.CollectEvents
import app.nav.LocalMainActivity
import app.nav.LocalNavController
import app.nav.LocalNavRouter
import app.nav.LocalUrlLauncher
import app.nav.LocalUrlProvider
import app.nav.LocalUserProvider
import com.pl.nrl.more.screens.HideScoresViewModel
import com.pl.nrl.more.screens.MoreViewModel
import components.Components
import navigation.NoOpEvent
import navigation.ScoresHiddenEvent
import net.openid.appauth.EndSessionRequest
import paging.Action
import ui.ScreenParts

/**
 * The More screen's graph over the provided nav controller: the menu, the notifications routes that deep links open
 * (navigation/MoreRoutes: notifications, notifications/competition/{id}, notifications/team/{id}) and hide_scores.
 * The menu is the given Components.MoreScreen over MoreViewModel's state: its taps go to the view model, whose effects
 * open what they name. The notifications screens and their view models are nowhere in the tree, so their routes draw nothing.
 */
@Composable
fun MoreNavHost() {
    NavHost(LocalNavController.current, startDestination = MORE_ROUTE) {
        composable(MORE_ROUTE) {
            val model: MoreViewModel = hiltViewModel()
            val state by model.getStateFlow().collectAsState()
            val effects = rememberMoreEffects(model)
            CollectEvents(model.actionFlow) { effects(it) }
            Components.MoreScreen(state as MoreState, { model.dispatch(it as Action) }, currentComposer, 0)
        }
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
 * Carries out the menu's effects as the given MoreEffectHandler does (it stays out: its launchers' type and launchIntent
 * are nowhere, and lk.m_2.J2, which picks the browser for a link, is found nowhere): back closes the activity, log in
 * and sign up open the session's sign-in (ActivityResultHandler takes the results), log out its end-session request,
 * the account pages open in a custom tab with the access token, a link in a custom tab, notifications and hide scores
 * their routes.
 */
@Composable
private fun rememberMoreEffects(model: MoreViewModel): (Any?) -> Unit {
    val activity = LocalMainActivity.current
    val session = LocalUserProvider.current
    val urls = LocalUrlLauncher.current
    val config = LocalUrlProvider.current
    val router = LocalNavRouter.current
    val scope = rememberCoroutineScope()
    val login = rememberLauncherForActivityResult(StartActivityForResult(), ActivityResultHandler(scope, model, session, 0))
    val logout = rememberLauncherForActivityResult(StartActivityForResult(), ActivityResultHandler(scope, model, session, 1))
    val register = rememberLauncherForActivityResult(StartActivityForResult(), ActivityResultHandler(scope, model, session, 2))
    return { effect ->
        when (effect) {
            GoBack.instance -> activity.finish()
            GoToLogin.instance -> session.getLoginIntent()?.let(login::launch)
            GoToRegister.instance -> session.getSignupIntent()?.let(register::launch)
            GoToLogout.instance -> endSessionIntent(session)?.let(logout::launch)
            GoToEditAccount.instance ->
                activity.startActivity(urls.buildCustomTabIntent(config.baseUrl() + "/account", session.getAuthState().accessToken).intent)
            GoToEditFavourites.instance -> activity.startActivity(
                urls.buildCustomTabIntent(config.baseUrl() + "/account/edit-favourites", session.getAuthState().accessToken).intent)
            is NavigateTo -> urls.openUrlInCustomTab(effect.navigationEntity.url)
            GoToNotifications.instance -> router.navigateToRoute(NoOpEvent)
            GoToHideScores.instance -> router.navigateToRoute(ScoresHiddenEvent)
        }
    }
}

/** The session's end-session request (the last authorization's configuration, else the discovered one), or null. */
private fun endSessionIntent(session: AuthSessionManager): Intent? {
    val state = session.getAuthState()
    val configuration = state.pendingResponse?.request?.configuration ?: state.config ?: return null
    return try {
        session.authService.getEndSessionRequestIntent(
            EndSessionRequest.Builder(configuration).setPostLogoutRedirectUri(Uri.parse("com.example.app://logout")).build())
    } catch (e: Exception) {
        null
    }
}
