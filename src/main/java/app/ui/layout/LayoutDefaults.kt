package app.ui.layout

import androidx.compose.ui.graphics.Color

/** Shared values of the card layouts. */
object LayoutDefaults {
    /** The tint of a team logo that stands for a team not known yet (TBC). */
    val TEAM_TINT: Color = Color.Gray
}
