package app.compose

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalView

object ColorUtils {
    /** Paints the window's status bar in [color] (a packed Compose colour) after each composition. */
    @Composable
    fun SetStatusBarColor(color: Long) {
        val view = LocalView.current
        SideEffect { (view.context as? Activity)?.window?.statusBarColor = Color(color.toULong()).toArgb() }
    }
}
