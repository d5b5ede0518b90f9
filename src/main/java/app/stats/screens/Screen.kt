package app.stats.screens

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import androidx.navigation.navDeepLink
import navigation.Destination

/**
 * Registers [destination] under its path, with its deep link and its arguments (each typed by its default value,
 * which it keeps), showing [content].
 */
fun NavGraphBuilder.screen(destination: Destination, content: @Composable (NavBackStackEntry) -> Unit) {
    composable(
        destination.path(),
        destination.arguments().map { (name, value) ->
            navArgument(name as String) {
                type = when (value) {
                    is Long -> NavType.LongType
                    is Int -> NavType.IntType
                    else -> NavType.StringType
                }
                nullable = value == null
                defaultValue = value
            }
        },
        listOfNotNull(destination.uriPattern()?.let { pattern -> navDeepLink { uriPattern = pattern } }),
    ) { content(it) }
}
