/*
 * Navigation destination content that renders the matches screen and ignores the back stack entry
 * it receives.
 */
package app.compose

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.util2.MatchesScreen

val NrlComposableLambda: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    MatchesScreen()
}
