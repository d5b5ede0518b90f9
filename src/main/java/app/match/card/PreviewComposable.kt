/*
 * Preview body that draws a match card with blank teams in pre-match mode.
 */
package app.match.card

import androidx.compose.runtime.Composable

internal val PREVIEW: @Composable () -> Unit = {
  MatchCard(
    home = Team("", "", "", ""),
    away = Team("", "", "", ""),
    mode = Pre("", ""),
  )
}
