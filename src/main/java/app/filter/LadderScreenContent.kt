/*
 * One class plays two roles depending on which constructor built it: a composable header with
 * competition, season and round selectors above an option list, and a handler for ladder screen
 * effects. Both constructors store their arguments in the same nine untyped slots, so a given slot
 * means something different in each role. The composable invoke() may be called only on instances
 * from the first constructor, and the effect invoke(scope, effect) only on instances from the
 * second, because each one casts the slots as its own constructor filled them.
 */
package app.filter

import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.auth.AuthSessionManager
import com.pl.nrl.ladder.screens.LadderViewModel
import components.CompetitionSelector
import components.OptionSelector
import components.RoundSelector
import components.SeasonSelector
import effects.CloseFollowupTutorial
import effects.DismissTutorial
import app.ladder.screen.ForceLiveToggleOff
import app.ladder.screen.GoToExternalUrl
import app.ladder.screen.GoToLogin
import app.ladder.screen.GoToMore
import app.ladder.screen.GoToSignup
import app.ladder.screen.GoToUrl
import effects.LadderEffect
import app.ladder.screen.LiveLadderToggleAfterSignIn
import app.ladder.screen.SeenLadderFollowupTutorial
import effects.ToggleLiveLadder
import kotlinx.coroutines.CoroutineScope
import app.model.CacheableRequest
import app.model.Competition
import app.navigation.DeepLinkNavigator
import app.navigation.UrlLauncher
import sheets.launchSignup
import theme.DarkBackground
import theme.LightBackground

/**
 * Kind 0 draws the competition, season and round selectors followed by the option list.
 * Kind 1 handles the ladder screen's effects.
 */
class LadderScreenContent private constructor(
  val kind: Int,
  val source: Any?,
  val action: Any?,
  val label: Any?,
  val entries: Any?,
  val handler: Any?,
  val value: Any?,
  val secondaryAction: Any?,
  val target: Any?,
  val finalAction: Any?,
) : (CoroutineScope, LadderEffect) -> Unit {

  /**
   * Fills the slots in the order that the composable invoke() reads them, with the competition in
   * source and onRoundClick in finalAction.
   */
  constructor(
    competition: Competition,
    onCompetitionClick: () -> Unit,
    title: String,
    items: List<Any?>,
    onSelect: (Any?) -> Unit,
    season: Long?,
    onSeasonClick: () -> Unit,
    round: CacheableRequest?,
    onRoundClick: () -> Unit,
  ) : this(0, competition, onCompetitionClick, title, items, onSelect, season, onSeasonClick, round, onRoundClick)

  /**
   * The signup launcher goes to label, the context to entries, the tutorial flag to handler, the
   * live-ladder flag to value, the login launcher to secondaryAction, the view model to target and
   * the auth manager to finalAction.
   */
  constructor(
    navigator: DeepLinkNavigator,
    urlLauncher: UrlLauncher,
    loginLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    authSessionManager: AuthSessionManager,
    signupLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    context: Context,
    tutorialVisible: MutableState<Boolean>,
    liveLadderEnabled: MutableState<Boolean>,
    model: LadderViewModel,
  ) : this(
    1, navigator, urlLauncher, signupLauncher, context, tutorialVisible, liveLadderEnabled,
    loginLauncher, model, authSessionManager,
  )

  /**
   * The casts below assume the first constructor's layout; on an effect-handler instance, the cast
   * of source to Competition fails with ClassCastException.
   */
  @Suppress("UNCHECKED_CAST")
  @Composable
  operator fun invoke() {
    val competition = source as Competition
    val onCompetitionClick = action as () -> Unit
    val title = label as String
    val items = entries as List<Any?>
    val onSelect = handler as (Any?) -> Unit
    val season = value as Long?
    val onSeasonClick = secondaryAction as () -> Unit
    val round = target as CacheableRequest?
    val onRoundClick = finalAction as () -> Unit
    // The vertical padding is on the column, and each row adds its own 16.dp horizontal padding,
    // so the option list below can reach the full width.
    Column(
      modifier = Modifier
        .fillMaxWidth()
        .background(color = if (isSystemInDarkTheme()) DarkBackground else LightBackground)
        .padding(vertical = 16.dp),
      verticalArrangement = Arrangement.spacedBy(4.dp),
      horizontalAlignment = Alignment.Start
    ) {
      CompetitionSelector(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
        competition = competition,
        backgroundColor = Color(MaterialTheme.colorScheme.k().toULong()),
        onClick = { onCompetitionClick() }
      )
      Row(
        modifier = Modifier.padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp)
      ) {
        // A null season shows an empty label; otherwise the number is printed as is, so a season
        // of 7 shows "7".
        SeasonSelector(
          Modifier.weight(1f),
          season?.toString() ?: "",
          Color(MaterialTheme.colorScheme.k().toULong()),
          { onSeasonClick() }
        )
        RoundSelector(
          modifier = Modifier.weight(1f),
          round = round,
          backgroundColor = Color(MaterialTheme.colorScheme.k().toULong()),
          onClick = { onRoundClick() }
        )
      }
      // This adds 6.dp on top of the column's 4.dp spacing between children before the option
      // list.
      Spacer(modifier = Modifier.height(6.dp))
      OptionSelector(
        title = title,
        options = items,
        onSelect = onSelect
      )
    }
  }

  /**
   * Reads the second constructor's layout, so the slot names here do not match their roles; for
   * example, label holds the signup launcher and target holds the view model.
   */
  @Suppress("UNCHECKED_CAST")
  override fun invoke(scope: CoroutineScope, effect: LadderEffect) {
    // There is no else branch, so an effect that matches none of these conditions is ignored.
    // Singleton effects are compared with ==, and effects that carry data are matched with is.
    when {
      effect == GoToMore.INSTANCE -> (source as DeepLinkNavigator).navigateToMore()
      effect is GoToUrl -> (action as UrlLauncher).open(effect.url)
      effect is GoToExternalUrl -> (action as UrlLauncher).openExternal(effect.url)
      // The login intent is built by the auth manager each time this effect arrives and is started
      // through the login launcher.
      effect == GoToLogin.INSTANCE -> (secondaryAction as ManagedActivityResultLauncher<Intent, ActivityResult>)
        .launch((finalAction as AuthSessionManager).loginIntent())
      effect == GoToSignup.INSTANCE -> launchSignup(
        label as ManagedActivityResultLauncher<Intent, ActivityResult>,
        entries as Context,
        (finalAction as AuthSessionManager).signupRequest()
      )
      // This only hides the tutorial; unlike CloseFollowupTutorial, it sends nothing to the view
      // model.
      effect == DismissTutorial -> (handler as MutableState<Boolean>).value = false
      // The local toggle is updated before the view model receives ToggleLiveLadder, so the UI
      // shows the new value even before the model reacts.
      effect is LiveLadderToggleAfterSignIn -> {
        val enabled = effect.enabled
        (value as MutableState<Boolean>).value = enabled
        (target as LadderViewModel).onAction(ToggleLiveLadder(enabled, true))
      }
      // The tutorial is hidden, and the view model is told through SeenLadderFollowupTutorial that
      // it was seen.
      effect == CloseFollowupTutorial -> {
        (handler as MutableState<Boolean>).value = false
        (target as LadderViewModel).onAction(SeenLadderFollowupTutorial)
      }
      // This turns the toggle off in local state only; no action goes to the view model.
      effect == ForceLiveToggleOff -> (value as MutableState<Boolean>).value = false
    }
  }
}
