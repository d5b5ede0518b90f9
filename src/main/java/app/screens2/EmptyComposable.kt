/*
 * Two no-op composables for slots that need content but draw nothing.
 */
package app.screens2

import androidx.compose.runtime.Composable

typealias EmptyComposable = @Composable () -> Unit

val EmptyComposable1: EmptyComposable = {}

val EmptyComposable2: EmptyComposable = {}
