package app.theme

import androidx.compose.ui.graphics.Color

/** Background of the small "live"-style labels. */
val LabelBackground = Color(0xFFE4002B)

/** Tab text colours: selected and unselected, on light and on dark surfaces. */
val Navy = Color(0xFF0A1F44)
val NavyMuted = Color(0x990A1F44)
val OnDarkSurface = Color(0xFFFFFFFF)
val MutedText = Color(0x99FFFFFF)
