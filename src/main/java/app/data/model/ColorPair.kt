/*
 * Holds a light and a dark color for one item and returns the one matching the system theme when
 * composed.
 */
package app.data.model

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.betting.RemoteBettingConfig

data class ColorPair(
    val colorLight: Color,
    val colorDark: Color
) {
    constructor(colorLight: Int, colorDark: Int) : this(Color(colorLight), Color(colorDark))

    /**
     * Both colors come from the remote team-color lookup for the same value. The second argument
     * is false for the light color and true for the dark one.
     */
    constructor(value: Long?, remoteConfig: RemoteBettingConfig) : this(
        remoteConfig.getTeamColor(value, false, true),
        remoteConfig.getTeamColor(value, true, true)
    )

    @Composable
    fun resolveColor(): Color {
        return if (isSystemInDarkTheme()) {
            colorDark
        } else {
            colorLight
        }
    }
}
