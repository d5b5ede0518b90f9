/*
 * Carries out one-off view effects, dispatching on each effect's identity or type. Page changes
 * launch a seek coroutine on the given scope, and URL and deep-link effects go to the two
 * navigators. The sign-up, sign-in and favourites effects build an intent and start it through a
 * matching ActivityResultLauncher.
 */
package app.gameday.state

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import app.model.MatchTab
import app.navigation.DeepLinkNavigator
import app.navigation.UrlLauncher
import com.pl.nrl.game_day.GameDayActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class EffectHandler(
    private val activity: GameDayActivity,
    private val navigator: UrlLauncher,
    private val teamNavigator: DeepLinkNavigator,
    private val calendarLauncher: ActivityResultLauncher<Intent>,
    private val ticketLauncher: ActivityResultLauncher<Intent>,
    private val favouritesLauncher: ActivityResultLauncher<Intent>,
    private val seekHandler: StateHolder
) : Function2<CoroutineScope, ViewEvent, Unit> {
    override fun invoke(scope: CoroutineScope, effect: ViewEvent) {
        when {
            // Idle closes the screen by finishing the activity.
            effect == ViewEvent.Idle -> activity.finish()
            effect is OnPageChanged -> {
                scope.launch {
                    // Seeking suspends, so it runs in its own coroutine and invoke returns at
                    // once.
                    SeekCoroutine(seekHandler, effect).run()
                }
            }
            effect is GoToUrl -> navigator.openUrlInCustomTab(effect.url)
            // Opens the match on the TeamLists tab.
            effect is GoToPeltaVio -> teamNavigator.openPeltaVio(
                effect.matchId,
                MatchTab.TeamLists
            )
            effect is GoToVideo -> teamNavigator.openVideo(effect.videoId)
            effect == ViewEvent.SignUp -> {
                val intent = activity.getLoginStatus().getSignupIntent()
                // The sign-up intent goes through calendarLauncher, and the sign-in intent below
                // goes through ticketLauncher.
                calendarLauncher.launch(intent)
            }
            effect == ViewEvent.SignIn -> {
                val intent = activity.getLoginStatus().getAuthIntent()
                ticketLauncher.launch(intent)
            }
            effect == ViewEvent.EditFavourites -> {
                val provider = activity.urlProvider
                val baseUrl = provider.baseUrl()
                val cfg = activity.getLoginStatus().getSession()
                // Builds a custom-tab intent for the favourites page under the provider's base
                // URL, passing the session's access token; for a base of B the page is
                // B/account/edit-favourites.
                val intent = navigator.buildCustomTabIntent(
                    "$baseUrl/account/edit-favourites",
                    cfg.getAccessToken()
                ).intent
                favouritesLauncher.launch(intent)
            }
            // NoOp and any other effect are ignored.
            effect == ViewEvent.NoOp -> Unit
            else -> Unit
        }
    }
}
