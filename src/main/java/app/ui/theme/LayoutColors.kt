package app.ui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

object LayoutColors {
    /** The system bars' colour (packed): the theme's primary, as the match centre paints its status bar. */
    val SystemBar: Long
        @Composable get() = MaterialTheme.colorScheme.primary.value.toLong()
}
