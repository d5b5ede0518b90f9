/*
 * Display data for one side: light and dark badge URLs, name, optional position and optional tint.
 */
package app.match.card

import androidx.compose.ui.graphics.Color

data class Team(
  val logoUrlLight: String,
  val logoUrlDark: String,
  val name: String,
  val position: String? = null,
  val logoTint: Color? = null,
)
