// Stands for the scope of navigation-compose's enter/exit transition lambdas (AnimatedContentTransitionScope over the
// back stack entries) and its slide helpers, whose names are obfuscated: d is the SlideDirection (0 Left, 1 Right, 2 Up, 3 Down, 4 Start, 5 End).
package app.animation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.AnimatedContentTransitionScope.SlideDirection
import androidx.navigation.NavBackStackEntry

typealias ThumbnailLoadRequest = AnimatedContentTransitionScope<NavBackStackEntry>

private fun direction(d: Int) = listOf(SlideDirection.Left, SlideDirection.Right, SlideDirection.Up, SlideDirection.Down, SlideDirection.Start, SlideDirection.End)[d]

fun ThumbnailLoadRequest.enterTransition(d: Int) = slideIntoContainer(direction(d))

fun ThumbnailLoadRequest.exitTransition(d: Int) = slideOutOfContainer(direction(d))
