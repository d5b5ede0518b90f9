package app.gameday.state

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.pager.PagerState
import app.model.MatchTab
import app.navigation.DeepLinkNavigator
import app.navigation.UrlLauncher
import com.pl.nrl.game_day.GameDayActivity
import com.pl.nrl.game_day.GameDayViewModel
import gameday.GameDayEffect
import gameday.GameDayEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** The game day screen's callbacks into its view model: 0 when the screen pauses (the timer stops), 1 when it resumes, 2 on back (close). */
internal class ViewModelCallback(private val viewModel: GameDayViewModel, private val kind: Int) : () -> Unit {
    override fun invoke() {
        viewModel.dispatch(
            when (kind) {
                0 -> GameDayEvent.DialogOpened
                1 -> GameDayEvent.DialogCancelled
                else -> GameDayEvent.CloseClicked
            }
        )
    }
}

/**
 * The results of the screens that the game day opens: kind 1 (sign-up) and 2 (sign-in) hand an OK result's data to the
 * session; kind 0 refreshes the session's tokens on any result.
 */
internal class Links(
    private val scope: CoroutineScope,
    private val activity: GameDayActivity,
    private val viewModel: GameDayViewModel,
    private val kind: Int,
) : (ActivityResult) -> Unit {
    constructor(scope: CoroutineScope, viewModel: GameDayViewModel, activity: GameDayActivity) : this(scope, activity, viewModel, 0)

    override fun invoke(result: ActivityResult) {
        val session = activity.userProvider
        when {
            kind == 0 -> scope.launch { ConfigLoadCoroutine(activity).run() }
            result.resultCode != Activity.RESULT_OK -> Unit
            kind == 1 -> scope.launch { session.handleSignupIntent(result.data) }
            else -> scope.launch { session.handleAuthIntent(result.data) }
        }
    }
}

/**
 * Carries out one effect of the game day's view model: finish and close leave, a page scroll moves the pager, links open
 * in a custom tab, highlights open the video, the team list opens the match centre's team lists, the account buttons
 * open sign-up (first launcher) and sign-in (second). The others name screens that are nowhere in the tree.
 */
internal class GameDayEventHandler(
    private val activity: GameDayActivity,
    private val urlLauncher: UrlLauncher,
    private val deepLinkNavigator: DeepLinkNavigator,
    private val signUpLauncher: ActivityResultLauncher<Intent>,
    private val signInLauncher: ActivityResultLauncher<Intent>,
    private val favouritesLauncher: ActivityResultLauncher<Intent>,
    private val pagerState: PagerState,
) : suspend (Any?) -> Unit {
    override suspend fun invoke(effect: Any?) {
        when (effect) {
            GameDayEffect.Finish, GameDayEffect.Close -> activity.finish()
            is GameDayEffect.ScrollToPage -> pagerState.animateScrollToPage(effect.page)
            is GameDayEffect.OpenLink -> urlLauncher.openUrlInCustomTab(effect.url)
            is GameDayEffect.OpenTipping -> urlLauncher.openUrlInCustomTab(effect.url)
            is GameDayEffect.OpenFantasy -> urlLauncher.openUrlInCustomTab(effect.url)
            is GameDayEffect.OpenHighlights -> deepLinkNavigator.openVideo(effect.id)
            is GameDayEffect.OpenTeamList -> deepLinkNavigator.openPeltaVio(effect.match.id, MatchTab.TeamLists)
            GameDayEffect.OpenAccountPrimary -> activity.userProvider.getSignupIntent()?.let { signUpLauncher.launch(it) }
            GameDayEffect.OpenAccountSecondary -> activity.userProvider.getLoginIntent()?.let { signInLauncher.launch(it) }
            else -> Unit
        }
    }
}
