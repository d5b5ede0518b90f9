package app.theme

import androidx.compose.ui.graphics.Color

/** Background of the small "live"-style labels. */
val LabelBackground = Color(0xFFE4002B)
