/*
 * Chooses the match-ups screen's composable by mode. Mode 0 fills the screen with a theme-colored
 * box holding an icon button that finishes the activity through MatchUpsDispatcher with id 0, and
 * any other mode renders activity.MatchUpsScreen().
 */
package app.stats.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.pl.nrl.stats.MatchUpsActivity

/**
 * Content of the match-ups screen, chosen by [mode].
 */
class MatchUpsScreenContent(
  private val activity: MatchUpsActivity,
  private val mode: Int,
) {

  val content: @Composable () -> Unit = {
    when (mode) {
      0 -> Box(
        modifier = Modifier.fillMaxSize().background(color = MaterialTheme.colorScheme.k()),
        contentAlignment = e1.a.h,
      ) {
        // Binding dispatch directly skips invoke, so a click only finishes the activity and
        // returns nothing.
        IconButton(
          onClick = MatchUpsDispatcher(activity, 0)::dispatch,
          modifier = Modifier.align(e1.a.j),
          content = IconContent.content,
        )
      }
      else -> activity.MatchUpsScreen()
    }
  }
}
